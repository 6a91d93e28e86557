/*
 * Shows a hot-topic card in a news list and, when tapped, asks the channel to refresh and sends a
 * click statistic. The constructor inflates the card layout, builds the click handler from the
 * card context, and routes clicks on both the whole item and its root container to the same
 * onClick. bind stores the card and fills the hint text. onClick reads the impression id from the
 * stored card.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.ChannelItemClickHandler;
import unnamed.ItemViewHolder3;
import unnamed.StatEvent;
import unnamed.TitleCard;

@NBSInstrumented
public class EditorHotTopicCardViewHolder extends ItemViewHolder3<TitleCard> implements View.OnClickListener {

    private ChannelItemClickHandler actionHandler;
    private TextView hintView;
    private TitleCard item = null;

    public EditorHotTopicCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_hotnews);
        // Built once per holder from the context's channel view, Android context and card info,
        // and reused for every card bound later.
        actionHandler = new ChannelItemClickHandler(context.channelView, context.context, context.cardInfo);
        initViews();
        itemView.setOnClickListener(this);
    }

    private void initViews() {
        hintView = (TextView) findView(R.id.hint_text_view);
        findView(R.id.root_container).setOnClickListener(this);
    }

    @Override
    public void bind(TitleCard card) {
        this.item = card;
        updateHintText();
    }

    /**
     * The hint keeps whatever text it already had when logMeta is null or the title is empty.
     */
    private void updateHintText() {
        if (item.logMeta != null) {
            if(!TextUtils.isEmpty(item.title)){
                hintView.setText(item.title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (actionHandler != null) {
            actionHandler.refreshChannel();
        }
        // item is null only when a click arrives before bind; an empty impression id is sent in
        // that case.
        String impid = (item != null) ? item.impId : "";
        new StatEvent.StatEventBuilder(801).page(17).card(80).impId(impid).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}

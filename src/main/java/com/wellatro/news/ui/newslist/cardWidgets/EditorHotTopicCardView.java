/*
 * Inflates card_hotnews into this FrameLayout and shows a TitleCard's title as a hint. A tap
 * anywhere on the card asks the optional ChannelItemClickHandler to refresh the channel, then
 * sends a stat event carrying the card's channel id.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.ChannelItemClickHandler;
import unnamed.NewsItem;
import unnamed.StatEvent;
import unnamed.TitleCard;

@NBSInstrumented
public class EditorHotTopicCardView extends FrameLayout implements View.OnClickListener {

    private TitleCard cardData = null;
    private TextView hintView;
    private ChannelItemClickHandler actionHelper;

    public EditorHotTopicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public EditorHotTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public EditorHotTopicCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, inflate returns this FrameLayout, so the whole card is the click
        // target.
        inflater.inflate(R.layout.card_hotnews, this).setOnClickListener(this);
    }

    public void setActionHelper(ChannelItemClickHandler handler){
        this.actionHelper = handler;
    }

    public void setItemData(NewsItem item) {
        // The cast throws for any item that is not a TitleCard. The hint view is looked up again
        // on each call.
        cardData = (TitleCard) item;
        initViews();
        bindHint();
    }

    private void initViews() {
        hintView = (TextView) findViewById(R.id.hint_text_view);
    }

    private void bindHint() {
        // The hint keeps its current text when the card, its meta or its title is missing.
        if (cardData == null || cardData.logMeta == null || TextUtils.isEmpty(cardData.title))
            return;

        hintView.setText(cardData.title);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a handler, the tap only sends the stat event.
        if(actionHelper != null) {
            actionHelper.refreshChannel();
        }
        // Falls back to an empty channel id when no card has been set, so the event is still sent.
        String channelId = (cardData != null) ? cardData.channelId : "";
        new StatEvent.StatEventBuilder(801).setPageId(17).setActionId(80).setChannelId(channelId).send();
        NBSEventTraceEngine.onClickEventExit();
    }
}

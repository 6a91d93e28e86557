/*
 * Renders a bar in the feed that marks where the last refresh left off. Tapping its text asks the
 * feed's refresh presenter to reload, and records a channel stat event and an analytics event. The
 * CardContext given at construction is shared with the feed and provides the adapter and card info
 * at tap time. bind only sets the label, falling back to a string resource when the card's
 * description is empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;
import unnamed.DescriptionCard2;
import unnamed.FeedAdapter;
import unnamed.ItemViewHolder3;
import unnamed.StatEvent;
import unnamed.TextUtils2;

/**
 * 下拉刷新后置顶的最后一次位置，如果用户点击则直接刷新到曝光的当前位置
 */
@NBSInstrumented
public class LastRefreshPosViewHolder extends ItemViewHolder3<DescriptionCard2> implements View.OnClickListener {
    private TextView textView;
    /**
     * Read only when the text is tapped, never during bind. It must carry an adapter and cardInfo
     * by then.
     */
    private CardContext refreshInfo;

    public LastRefreshPosViewHolder(ViewGroup parentView, CardContext refreshInfo) {
        super(parentView, R.layout.card_news_last_read_pos_item_ns);
        this.refreshInfo = refreshInfo;
        initViews();
    }

    private void initViews() {
        textView = (TextView) findView(R.id.text);
        // Only the text view listens for taps, so touches elsewhere on the item do nothing.
        textView.setOnClickListener(this);
    }

    @Override
    public void bind(DescriptionCard2 card) {
        String title = card.getDescription();
        if (!TextUtils2.isEmpty(title)) {
            textView.setText(title);
        } else {
            // An empty or missing description shows the default last-refresh text from resources.
            textView.setText(getContext().getText(R.string.last_refresh_pos1));
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the text view's id is handled; any other id just closes the trace.
        switch (view.getId()) {
            case R.id.text:
                refreshToLastPos();
                break;
            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void refreshToLastPos() {
        // The reload runs only for a FeedAdapter. With any other adapter, the stat and analytics
        // events below are still sent.
        if(refreshInfo.adapter instanceof FeedAdapter) {
            refreshInfo.adapter.getRefreshPresenter().refreshData();
        }
        Context context = getContext();
        if (context != null) {
            if (TextUtils2.isEmpty(ClientInfoManager.getInstance().sessionId)) {}
            // refreshInfo.cardInfo.source must be non-null here. The stat event goes out only
            // when the channel is found and the activity is not finishing.
            Channel channel = ChannelGroupManager.getInstance().findChannel(refreshInfo.cardInfo.source.channelId);
            if(context instanceof HipuBaseAppCompatActivity && !((HipuBaseAppCompatActivity)context).isFinishing()) {
                if (channel != null) {
                    // The event carries the channel's fromId, id and name, plus the current
                    // session id.
                    new StatEvent.StatEventBuilder(302).subType(17)
                            .action("refresh_clickbar").fromId(channel.fromId).channelId(channel.channelId)
                            .channelName(channel.name)
                            .sessionId(ClientInfoManager.getInstance().sessionId)
                            .submit();
                }
            }
        }
        // Sent on every tap, even when the context is null or the reload was skipped.
        Analytics.onEvent(getContext(), "refreshByLastPos");
    }

}

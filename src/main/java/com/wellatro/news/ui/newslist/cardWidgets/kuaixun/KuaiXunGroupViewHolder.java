/*
 * Shows a group card with its channel name and the titles of its first three items, and turns taps
 * into a statistics event followed by opening that group's channel. bind stores the card both in
 * newsItem and in the base class's card field, and it keeps the item list that onClick indexes
 * into, so bind must run before any tap is handled. Taps on the four background areas and on the
 * root layout go through countTitleLines, which sends the event and then calls initViews to launch
 * the channel. The feedback icon instead opens a DislikePopup, and the chosen reason is handed to
 * the feedback handler and logged.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.CardClickHandler;
import unnamed.CardContext;
import unnamed.CardGroup;
import unnamed.Channel;
import unnamed.ChannelItemClickHandler;
import unnamed.ArticleNavigator;
import unnamed.DislikePopup;
import unnamed.NewsItem;
import unnamed.StatEvent;

@NBSInstrumented
public class KuaiXunGroupViewHolder extends
        NewsBaseViewHolder<CardGroup> implements View.OnClickListener {

    /**
     * Receives the reason picked in the dislike popup. It is built from the same CardContext as
     * the base class's click handler.
     */
    private ChannelItemClickHandler feedbackHelper;
    private CardGroup newsItem;

    private YdConstraintLayout rootLayout;
    private TextView groupTitleView;
    private TextView messageView1;
    private TextView messageView2;
    private TextView messageView3;
    private TextView moreView;
    private YdImageView feedbackIcon;

    private View backgroundView1;
    private View backgroundView2;
    private View backgroundView3;
    private View backgroundView4;
    /**
     * Items of the bound card. bind and onClick read them only at indexes 0 to 2.
     */
    private List<NewsItem> kuaiXunItems;

    public KuaiXunGroupViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_kuaixun_group, CardClickHandler.create(context));
        feedbackHelper = ChannelItemClickHandler.create(context);

        rootLayout = (YdConstraintLayout) findView(R.id.clRootView);
        groupTitleView = (TextView) findView(R.id.title);
        messageView1 = (TextView) findView(R.id.message1);
        messageView2 = (TextView) findView(R.id.message2);
        messageView3 = (TextView) findView(R.id.message3);
        moreView = (TextView) findView(R.id.more);
        feedbackIcon = (YdImageView) findView(R.id.ivFeedBack);
        backgroundView1 = findView(R.id.background1);
        backgroundView2 = findView(R.id.background2);
        backgroundView3 = findView(R.id.background3);
        backgroundView4 = findView(R.id.background4);

        // All six clickable views share this holder as their listener, so onClick tells them apart
        // only by view id.
        backgroundView1.setOnClickListener(this);
        backgroundView2.setOnClickListener(this);
        backgroundView3.setOnClickListener(this);
        backgroundView4.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        feedbackIcon.setOnClickListener(this);
    }

    @Override
    public void bind(CardGroup card) {
        newsItem = card;
        // Also set on the base class, so its own logic works on the same card.
        super.card = card;
        groupTitleView.setText(card.channel.name);
        kuaiXunItems = card.getItems();

        // Needs at least three items; a shorter list makes get throw IndexOutOfBoundsException.
        messageView1.setText(kuaiXunItems.get(0).title);
        messageView2.setText(kuaiXunItems.get(1).title);
        messageView3.setText(kuaiXunItems.get(2).title);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Areas 1 to 3 log the docId of the matching item, while area 4 and the root log an empty
        // docId. All five then open the same channel.
        switch (view.getId()) {
            case R.id.background1:
                countTitleLines(kuaiXunItems.get(0).docId);
                break;
            case R.id.background2:
                countTitleLines(kuaiXunItems.get(1).docId);
                break;
            case R.id.background3:
                countTitleLines(kuaiXunItems.get(2).docId);
                break;
            case R.id.background4:
            case R.id.clRootView:
                countTitleLines("");
                break;
            case R.id.ivFeedBack:
                showPopupMenu(feedbackIcon.getRootView(), feedbackIcon);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void countTitleLines(String url) {
        // Builds and sends a statistics event that carries the given docId. The channel opens only
        // after send returns.
        new StatEvent.Builder(2502)
                .pageId(17)
                .cardId(1045)
                .docId(url).send();
        initViews();
    }

    private void initViews() {
        // The channel is built from the group channel alone; fromId repeats channelId.
        Channel channel = new Channel();
        channel.channelId = newsItem.channel.channelId;
        channel.fromId = channel.channelId;
        channel.name = newsItem.channel.name;
        // The holder's context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        ArticleNavigator.launchNormalChannel
                ((Activity) getContext(), channel, "");
        // After the launch, all three message titles are colored as read.
        applyTextColor(messageView1, true);
        applyTextColor(messageView2, true);
        applyTextColor(messageView3, true);
    }

    private void showPopupMenu(View parent, View clickTarget) {
        DislikePopup popup = new DislikePopup(getContext(), newsItem);
        popup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason dislikeReason) {
                // Marks the chosen reason not visible before passing it to the feedback handler. A
                // second statistics event carrying the card's logMeta follows.
                dislikeReason.visible = false;
                feedbackHelper.handleFeedback(parent, newsItem, dislikeReason);
                new StatEvent.Builder(28)
                        .pageId(17)
                        .cardId(1045)
                        .logMeta(newsItem.logMeta).send();
            }
        });

        // Anchored on the icon's root view, with the icon itself as the tap target.
        popup.show(parent, clickTarget);
    }

}

/*
 * Shows a fast-news group as one card: a channel title, the titles of the group's first three
 * items, a fourth tappable area and a feedback icon. setItemData stores the group and its item
 * list, and the click handlers read both, so it must run before any click. Taps on the root or on
 * any background log a stat event with a doc id and open the group's channel. The feedback icon
 * opens a dislike popup, and the chosen reason goes to the ChannelItemClickHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.CardGroup;
import unnamed.ChannelItemClickHandler;
import unnamed.ArticleNavigator;
import unnamed.Channel;
import unnamed.ColorUtils;
import unnamed.DislikePopup;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.StatEvent;

/**
 * fast news card view
 */
@NBSInstrumented
public class KuaiXunGroupCardView extends NewsBaseCardView {
    private final Context context;
    private ChannelItemClickHandler actionHelper;
    private YdConstraintLayout rootLayout;
    private TextView titleView;
    private TextView message1View;
    private TextView message2View;
    private TextView message3View;
    private TextView moreView;
    private View background1;
    private View background2;
    private View background3;
    private View background4;
    private YdImageView feedbackImage;
    private NewsItem item;
    private List<NewsItem> items;
    private int position;

    public KuaiXunGroupCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void setActionHelper(ChannelItemClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_kuaixun_group, this);
        rootLayout = (YdConstraintLayout) findViewById(R.id.clRootView);
        titleView = (TextView) findViewById(R.id.title);
        message1View = (TextView) findViewById(R.id.message1);
        message2View = (TextView) findViewById(R.id.message2);
        message3View = (TextView) findViewById(R.id.message3);
        moreView = (TextView) findViewById(R.id.more);
        feedbackImage = (YdImageView) findViewById(R.id.ivFeedBack);

        background1 = findViewById(R.id.background1);
        background2 = findViewById(R.id.background2);
        background3 = findViewById(R.id.background3);
        background4 = findViewById(R.id.background4);

        background1.setOnClickListener(this);
        background2.setOnClickListener(this);
        background3.setOnClickListener(this);
        background4.setOnClickListener(this);

        rootLayout.setOnClickListener(this);
        feedbackImage.setOnClickListener(this);

        // Tints the more row's drawables once at construction; onThemeChanged repeats this on each
        // theme switch.
        updateTheme();
    }

    @Override
    protected void onThemeChanged(boolean isNightMode) {
        updateTheme();
    }

    private void updateTheme() {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        int textColorRes = isNightMode ? R.color.text_night_main : R.color.black_222222;
        int textColor = getContext().getResources().getColor(textColorRes);

        ColorUtils.tintCompoundDrawables(moreView, textColor);
    }

    public void setItemData(NewsItem item, int position) {
        this.item = item;
        titleView.setText(item.channel.name);
        // The item must be a CardGroup with at least three items; with fewer, these reads throw
        // IndexOutOfBoundsException.
        items = ((CardGroup) item).getItems();
        message1View.setText(items.get(0).title);
        message2View.setText(items.get(1).title);
        message3View.setText(items.get(2).title);

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base handling runs for every click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            // Root and fourth-background taps log an empty doc id; the first three backgrounds log
            // the doc id of the matching item.
            case R.id.clRootView:
            case R.id.background4:
                reportItemAction("");
                break;
            case R.id.ivFeedBack:
                showFeedbackDialog(feedbackImage.getRootView(), feedbackImage);
                break;
            case R.id.background1:
                reportItemAction(items.get(0).docId);
                break;
            case R.id.background2:
                reportItemAction(items.get(1).docId);
                break;
            case R.id.background3:
                reportItemAction(items.get(2).docId);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reportItemAction(String docId) {
        new StatEvent.Builder(2502).page(17).cardType(1045).docId(docId).send();
        openItemDetail();
    }

    private void openItemDetail() {
        // Builds a new Channel from the group's channel id, which is also used as fromId, and its
        // name. The context must be an Activity, since it is cast without a check.
        Channel channel = new Channel();
        channel.channelId = item.channel.channelId;
        channel.fromId = channel.channelId;
        channel.name = item.channel.name;
        ArticleNavigator.launchNormalChannel(((Activity) context), channel, "");

        // After launching, all three message lines are passed to applyTextColor with true.
        applyTextColor(message1View, true);
        applyTextColor(message2View, true);
        applyTextColor(message3View, true);
    }

    private void showFeedbackDialog(final View anchor, final View view) {
        DislikePopup dislikePopup = new DislikePopup(context, item);
        dislikePopup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                // The chosen reason is marked not visible before it is handed on. The handler is
                // called without a null check, so setActionHelper must already have run; a stat
                // event with the item's log metadata follows.
                reason.visible = false;
                actionHelper.handleFeedback(anchor, item, reason);
                new StatEvent.Builder(28).page(17).cardType(1045).logMeta(item.logMeta).send();
            }
        });
        dislikePopup.show(anchor, view);
    }
}

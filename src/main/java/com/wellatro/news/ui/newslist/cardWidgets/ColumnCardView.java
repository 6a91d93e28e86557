/*
 * Shows an AudioListCard as a title bar over a horizontal RecyclerView of its items, inside a
 * self-inflating card view. setItemData casts the item and hands it to the optional
 * ColumnCardPresenter. It then sets up the list once and builds a fresh ColumnCardAdapter from the
 * card's items. The presenter must be set through setColumnCardViewHelper before setItemData, or
 * it neither receives the data nor reaches the adapter. A title tap logs the click, reports stats
 * and opens the channel built from the card's banner fields.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.CardStyleManager;
import unnamed.ArticleNavigator;
import unnamed.Channel;
import unnamed.ColorUtils;
import unnamed.AudioListCard;
import unnamed.ColumnCardAdapter;
import unnamed.ColumnCardPresenter;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.ScreenUtil;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.SpaceItemDecoration;
import unnamed.StatsReporter2;

public class ColumnCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup {

    AudioListCard cardData = null;
    TextView titleView;
    View titleBar;
    RecyclerView groupList;
    ImageView titleIcon;
    /**
     * Held from the constructor. The click handler checks this field rather than calling
     * getContext().
     */
    Context context;
    /**
     * Sent as the position argument of reportChannelClick. It is public, so the owner can change
     * it.
     */
    public int clickPosition = 50;

    @TargetApi(11)
    public ColumnCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ColumnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ColumnCardView(Context context) {
        // Chains with null attrs to the two-argument constructor.
        this(context, null);
        this.context = context;
    }

    /**
     * May be null. It is passed to the adapter either way.
     */
    ColumnCardPresenter helper;

    public void setColumnCardViewHelper(ColumnCardPresenter helper) {
        this.helper = helper;
    }

    public void setItemData(NewsItem listItem, int position) {
        // The cast throws for any item that is not an AudioListCard.
        cardData = (AudioListCard) listItem;
        if (helper != null) helper.setColumnData(cardData);

        findViews();
        bindAdapter();
    }

    @Override
    protected void findViews() {
        // The guard keeps setup to one run. Without it, each rebind would add another
        // SpaceItemDecoration and stack the spacing.
        if (viewsInitialized) return;
        viewsInitialized = true;
        titleIcon = (ImageView) findViewById(R.id.titleImage);
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setTextSize(DisplayUtil.getScaledTextSize(13.0f));
        titleBar = findViewById(R.id.title_bar);
        groupList = (RecyclerView) findViewById(R.id.groupList);
        ScreenUtil.getScreenWidth();
        // The list spacing uses the same CardStyleManager padding dimension that bindViews applies
        // to the title bar.
        int horizontalDividerSize = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
        groupList.addItemDecoration(new SpaceItemDecoration(horizontalDividerSize));
        // A horizontal, non-reversed layout built on the application context.
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(HipuApplication.getInstanceApplication().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void bindAdapter() {
        titleIcon.setImageDrawable(ColorUtils.tintDrawableRes(R.drawable.fm_list_icon, SkinResources.getInstance().getSecondaryColor()));
        // A new adapter is created on every bind with the current helper, so items from a previous
        // card are never kept.
        ColumnCardAdapter adapter = new ColumnCardAdapter(context, helper);
        titleView.setText(cardData.bannerName);
        adapter.setItems(cardData.getItems());
        groupList.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click is dropped when context is missing, not an Activity, or finishing.
                // Each return must still call onClickEventExit.
                if (context == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (!(context instanceof Activity)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                SearchTraceUtil.getInstance().setCurSearchEntry("channel_finance_fm");
                SearchTraceUtil.getInstance().createPendingEventId();
                Channel channel = new Channel();
                channel.name = cardData.bannerChannelName;
                channel.fromId = cardData.bannerFromId;
                channel.channelId = cardData.bannerFromId;
                channel.special = cardData.chargeable;
                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logCardClick(
                        cardData.docId,
                        cardData.docType,
                        cardData.impId,
                        cardData.pageId
                );
                realtimeLogRequest.send();
                // getPageEnumId exists only on HipuBaseAppCompatActivity, so stats are reported
                // only for that context type.
                if (context != null) {
                    if (context instanceof HipuBaseAppCompatActivity) {
                        StatsReporter2.reportChannelClick(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                                clickPosition,
                                channel,
                                cardData,
                                null,
                                null,
                                null);
                    }
                }
                ContentValues cValues = new ContentValues();
                cValues.put("chnId", channel.channelId);
                cValues.put("chnPos", "columnCard");
                // Navigation happens after logging and stats, and it passes an empty string as the
                // third argument.
                ArticleNavigator.launchNormalChannel(activity, channel, "");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_column_common;
    }

    @Override
    public void bindViews() {
        View titleBar = findViewById(R.id.title_bar);
        int horizontalPadding = (int) getResources().getDimension(CardStyleManager.getInstance().getPaddingDimenRes());
        titleBar.setPadding(horizontalPadding, titleBar.getPaddingTop(), horizontalPadding, titleBar.getPaddingBottom());
    }
}

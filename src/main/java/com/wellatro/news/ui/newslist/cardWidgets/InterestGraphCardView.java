/*
 * Shows a column banner card with a cover image, a name, a book count, an article title and a grid
 * of navigation tabs from ListNaviTabCardView. CardStyleManager inflates the layout at
 * construction. setItemData looks the views up once and binds each new ColumnBannerCard. Tapping
 * anywhere on the card reports a realtime click and opens the banner's channel, either as a search
 * result or as a normal channel. It also logs an analytics event and a stat event that carries the
 * page id and the position field.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.navi.ListNaviTabCardView;

import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelGroup2;
import unnamed.ArticleNavigator;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;
import unnamed.ColumnBannerCard;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatEvent;

/**
 * 将列表页上顶部的导航栏设置为网状
 */
@NBSInstrumented
public class InterestGraphCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleProvider {
    /**
     * Read once from NightModeManager at construction and not refreshed afterwards.
     */
    protected boolean darkMode = false;
    public boolean initialized = false;
    private ColumnBannerCard cardData = null;
    private YdNetworkImageView imageView = null;
    private TextView nameView = null;
    private TextView subscriberView = null;
    private ImageView moreView = null;
    private TextView introView = null;
    private ListNaviTabCardView naviTabView = null;

    public InterestGraphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public InterestGraphCardView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InterestGraphCardView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        darkMode = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
    }

    /**
     * The lookups and the text sizes, scaled with DisplayUtil, run once per view. The whole card,
     * not a child view, is the click target.
     */
    private void initViews() {
        if (initialized) {
            return;
        }

        initialized = true;

        imageView = (YdNetworkImageView) findViewById(R.id.image);
        nameView = (TextView) findViewById(R.id.name);
        subscriberView = (TextView) findViewById(R.id.subscriber);
        moreView = (ImageView) findViewById(R.id.clickmore);
        introView = (TextView) findViewById(R.id.introduction);
        naviTabView = (ListNaviTabCardView) findViewById(R.id.listnavitabcardview);
        // 设置字号大小
        nameView.setTextSize(DisplayUtil.toScaledSize(17f));
        subscriberView.setTextSize(DisplayUtil.toScaledSize(10f));
        introView.setTextSize(DisplayUtil.toScaledSize(13f));
        setOnClickListener(this);
    }

    /**
     * 设置变量，将cardView中的值赋值
     *
     * @param data
     */
    public void setItemData(NewsItem data) {
        // Null items and items of other types are ignored, and whatever was bound before stays on
        // screen.
        if (data == null || !(data instanceof ColumnBannerCard)) {
            return;
        }
        cardData = (ColumnBannerCard) data;
        initViews();
        bindData();
    }

    /**
     * UI绑定数据
     */
    private void bindData() {

        loadImage();

        // INVISIBLE rather than GONE keeps the space of empty fields, so the banner's layout does
        // not shift between items.
        if (TextUtils.isEmpty(cardData.bannerName)) {
            nameView.setVisibility(View.INVISIBLE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            // 暂时最多显示7个字符
            String name = cardData.bannerName;
            // Example: a 10-character name "ABCDEFGHIJ" is shown as "ABCDEFG...". A name of
            // exactly 7 characters is shown unchanged.
            if (name.length() > 7)
                name = name.substring(0, 7) + "...";
            nameView.setText(name);
            // This reapplies the 17f size set in initViews.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.toScaledSize(17f));
        }
        if (TextUtils.isEmpty(cardData.bannerBookCount)) {
            subscriberView.setVisibility(View.INVISIBLE);
        } else {
            subscriberView.setVisibility(View.VISIBLE);
            subscriberView.setText(cardData.bannerBookCount);
        }

        if (TextUtils.isEmpty(cardData.bannerArticleTitle)) {
            introView.setVisibility(INVISIBLE);
        } else {
            introView.setVisibility(VISIBLE);
            introView.setText(cardData.bannerArticleTitle);
        }

        bindNaviTabs();
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        boolean downloadImage = false;
        HipuApplication.getInstance();
        // When image download is off, the cover is hidden whatever coverUrl holds.
        downloadImage = HipuApplication.shouldDownloadImage();

        // 判断是否需要加载图片
        if (!downloadImage) {
            imageView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(cardData.coverUrl)) {
                imageView.setVisibility(View.VISIBLE);
                // 加载图片
                if (cardData.coverUrl.startsWith("http:")) {
                    imageView.setImageUrl(cardData.coverUrl, 1, true);
                } else {
                    imageView.setImageUrl(cardData.coverUrl, 1, false);
                }
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定全部的网状标签
     */
    private void bindNaviTabs() {
        // The tab view is reconfigured only when there is at least one column. With an empty list,
        // it keeps whatever it was last given.
        if (cardData.columns.size() > 0) {
            naviTabView.setInterestGraphCard();
            naviTabView.setData(cardData.columns);
        }
    }

    /**
     * Sent as the action value of the stat event built in onClick. It is public, so it can be set
     * from outside.
     */
    public int position = 43;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件

        RealtimeLogRequest logRequest = new RealtimeLogRequest(null);
        // docId is passed for both of the first two arguments, along with the card's impression
        // and page ids.
        logRequest.logCardClick(cardData.docId, cardData.docId, cardData.impId, cardData.pageId);
        logRequest.report();

        // A Channel is built on the fly from the banner, using bannerFromId as both its channel id
        // and its from id.
        Channel channel = new Channel();
        channel.name = cardData.bannerName;
        channel.channelId = cardData.bannerFromId;
        channel.fromId = cardData.bannerFromId;
        // Navigation happens only when bannerFromId is non-empty, but the logging below runs
        // either way. The group is looked up by session id, and searchable groups open search
        // results. Otherwise the channel opens normally with an empty extra argument.
        if (!TextUtils.isEmpty(channel.channelId)) {
            // A missing group takes the normal-channel branch.
            ChannelGroup2 group2 = ChannelGroupManager.getInstance().getGroup(ClientInfoManager.getInstance().sessionId);
            if (group2 != null && group2.searchable)
                ArticleNavigator.launchSearchResult((Activity) getContext(), channel);
            else
                ArticleNavigator.launchNormalChannel((Activity) getContext(), channel, "");
        }

        {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(cardData.logMeta)) {
                values.put("logmeta", cardData.logMeta);
            }
            if (!TextUtils.isEmpty(cardData.impId))
                values.put("impid", cardData.impId);
            values.put("itemid", cardData.docId);
            Analytics.logEvent(getContext(), "openNaviBanner");
        }
        // The page id comes from the hosting HipuBaseAppCompatActivity, or is 0 when the context
        // is not one. The event also carries the session, user token, extra data and impression
        // id.
        StatEvent.StatEventBuilder sb = new StatEvent.StatEventBuilder(701).withPage(getContext() instanceof HipuBaseAppCompatActivity ? ((HipuBaseAppCompatActivity) getContext()).getPageEnumId() : 0).withAction(position).withSessionId(ClientInfoManager.getInstance().sessionId).withUserToken(ClientInfoManager.getInstance().userToken).withExtra(cardData.extra).withImpId(cardData.impId);
        sb.build();

        NBSEventTraceEngine.onClickEventExit();// 统计点击事件

    }

    /**
     * Layout resource for the older card style; getNewStyleId returns the newer one.
     */
    public int getLayoutId() {
        return R.layout.card_interest_graph;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_interest_graph_ns;
    }
}

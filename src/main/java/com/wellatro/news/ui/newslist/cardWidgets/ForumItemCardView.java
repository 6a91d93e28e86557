/*
 * Card view for a forum post in the news list. It shows the title, source, reply count and time,
 * and when tapped it logs the click and opens either a web page or the news reader. setItemData
 * casts the item to CommentCard2, finds the child views on first use and fills them; clicks on the
 * whole view go to onClick, which reads the stored item. At construction the style manager
 * inflates this view's style, and bindViews applies the manager's edge padding. The title color
 * depends on both read state and night mode.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.Analytics;
import unnamed.ClickThrottle;
import unnamed.CardStyleManager;
import unnamed.CommentCard2;
import unnamed.DisplayUtil;
import unnamed.GlobalDataCache;
import unnamed.NewsItem;
import unnamed.NewsItem2;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ForumItemCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {
    /**
     * Set once initViews has found the children and attached the click listener; public, so code
     * outside the class can read or change it.
     */
    public boolean viewsInitialized = false;
    private CommentCard2 item = null;
    private TextView titleView = null;
    private TextView sourceView = null;
    private TextView replyCountView = null;
    private TextView timeView = null;
    public int defaultTextSize = 36;

    public ForumItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerThemeListener(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ForumItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerThemeListener(context);
    }

    public ForumItemCardView(Context context) {
        this(context, null);
    }

    /**
     * Has the shared style manager inflate this view's style. Both attribute constructors call it,
     * and the one-argument constructor reaches it by chaining.
     */
    private void registerThemeListener(Context context) {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_news_forum_item;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }

    private void initViews() {
        if (!viewsInitialized) {
            viewsInitialized = true;
            titleView = (TextView) findViewById(R.id.title);
            sourceView = (TextView) findViewById(R.id.source);
            replyCountView = (TextView) findViewById(R.id.replyCount);
            timeView = (TextView) findViewById(R.id.time);
            setOnClickListener(this);
        }
    }

    /**
     * Throws ClassCastException for items that are not CommentCard2. A null item passes the cast,
     * still runs initViews, and leaves the views unfilled.
     */
    public void setItemData(NewsItem baseCard) {
        item = (CommentCard2)baseCard;
        // Must run before bindData, because the first call is what finds the text views bindData
        // writes to.
        initViews();
        bindData();
    }

    private void bindData() {
        if (item != null) {
            boolean isRead = GlobalDataCache.getInstance().isRead(item.docId);
            // The title size in sp is recomputed from the scaled title size on each bind, so
            // display-size changes take effect on the next bind.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleSize(DisplayUtil.getTitleSize()));

            titleView.setText(item.title);
            sourceView.setText(item.source);

            replyCountView.setText(item.comment);
            // The cached server time is passed as the reference time for formatting the post date.
            timeView.setText(ClickThrottle.formatTime(item.date, getContext(), GlobalDataCache.getInstance().serverTime));
            setTitleColor(titleView, isRead);
        }
    }

    /**
     * Picks one of four colors, read or unread each in a day and a night variant, from the night
     * mode in effect at call time.
     */
    protected void setTitleColor(TextView textView, boolean isReaded) {
        boolean isNightTheme = NightModeManager.getInstance().isNightMode();
        if (isReaded) {
            if (isNightTheme) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightTheme) {
                textView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    /**
     * Expects setItemData to have stored a non-null item, since item is read with no null check.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ContentValues values = new ContentValues();
        // logmeta and impid are added only when non-empty, but itemid and docId are always put,
        // even when docId is null.
        if (!TextUtils.isEmpty(item.logMeta)) {
            values.put("logmeta", item.logMeta);
        }
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }

        values.put("itemid", item.docId);
        values.put("docId", item.docId);
        Analytics.onEvent(getContext(), "clickForum");
        StatsReporter2.report(3090, values);
        // A separate realtime log of the same click, built with the card's id, type, impression
        // and page and sent by dispatch.
        RealtimeLogRequest rlr = new RealtimeLogRequest(null);
        rlr.logCardClick(item.docId, item.cardType, item.impId, item.pageId);
        rlr.dispatch();

        // displayType 3 with a URL opens the web view on that URL; displayType 0 with a docId
        // opens the news reader; any other case, such as type 3 with an empty URL, only logs the
        // click.
        if (item.displayType == 3 && !TextUtils.isEmpty(item.url)) {
            Context context = getContext();
            Intent intent = new Intent(context, HipuWebViewActivity.class);
            intent.putExtra("url", item.url);
            intent.putExtra("docid", item.docId);
            intent.putExtra("logmeta", item.logMeta);
            intent.putExtra("impid", item.impId);
            context.startActivity(intent);
        } else if (item.displayType == 0 && item.docId != null) {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            NewsItem2 news = new NewsItem2();
            news.docId = item.docId;
            news.title = item.title;
            intent.putExtra("docid", item.docId);
            intent.putExtra("impid", item.impId);
            intent.putExtra("logmeta", item.logMeta);
            getContext().startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

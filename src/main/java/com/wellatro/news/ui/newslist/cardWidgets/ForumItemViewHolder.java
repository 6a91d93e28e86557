/*
 * RecyclerView-holder version of the forum post card, showing the same fields and handling taps
 * the same way as the standalone forum card view. The constructor inflates the forum layout and
 * finds the four text views at once. Clicks are taken on the channel_news_normal_item container,
 * not on the whole holder. bind stores the card and fills the views, and onClick uses that stored
 * card to build the statistics, the realtime log and the navigation intent.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.Analytics;
import unnamed.ClickThrottle;
import unnamed.CommentCard2;
import unnamed.DisplayUtil;
import unnamed.GlobalDataCache;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem2;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ForumItemViewHolder extends ItemViewHolder3<CommentCard2> implements View.OnClickListener {
    private CommentCard2 item = null;
    private TextView titleView = null;
    private TextView sourceView = null;
    private TextView replyCountView = null;
    private TextView timeView = null;
    /**
     * Public field holding 36, kept on each holder.
     */
    public int defaultTextSize = 36;

    public ForumItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_forum_item);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findView(R.id.title);
        sourceView = (TextView) findView(R.id.source);
        replyCountView = (TextView) findView(R.id.replyCount);
        timeView = (TextView) findView(R.id.time);

        // The listener is set on this container instead of on itemView.
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
    }

    @Override
    public void bind(CommentCard2 card) {
        // A null card leaves the views as the previous binding left them.
        this.item = card;
        bindData();
    }

    private void bindData() {
        if (item != null) {
            // The read flag is looked up by docId before the views are filled and decides the
            // title color at the end.
            boolean isRead = GlobalDataCache.getInstance().isRead(item.docId);
            // The size in sp comes from the scaled title size, fetched again on every bind.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleSize(DisplayUtil.getTitleSize()));

            titleView.setText(item.title);
            sourceView.setText(item.source);

            replyCountView.setText(item.comment);
            // The post date is formatted against the cached server time.
            timeView.setText(ClickThrottle.formatTime(item.date, getContext(), GlobalDataCache.getInstance().serverTime));
            setTitleColor(titleView, isRead);
        }
    }

    /**
     * Chooses among four colors, read or unread crossed with night or day, using night mode as it
     * stands at bind time.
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

    @Override
    public void onClick(View v) {
        // Needs a prior bind with a non-null card, because item is read with no null check.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ContentValues values = new ContentValues();
        // Optional keys are added only when non-empty, while itemid and docId are always put, even
        // as null.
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
        // The click is also sent as a realtime log with the card's id, type, impression and page.
        RealtimeLogRequest rlr = new RealtimeLogRequest(null);
        rlr.logCardClick(item.docId, item.cardType, item.impId, item.pageId);
        rlr.dispatch();

        // Type 3 with a URL opens the web view, type 0 with a docId opens the news reader, and
        // anything else, e.g. type 0 with a null docId, only logs.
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

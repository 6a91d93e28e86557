/*
 * Shows an itinerary card in the news feed and opens the itinerary's web page when tapped. The
 * constructor inflates a day or night layout, scales the text sizes and makes the whole item its
 * own click listener. bind stores the CheckinItem and fills the title, date and location, plus a
 * badge that counts days ahead. onClick reads the stored item, so bind must run before the first
 * tap. A tap launches the item's url through ActivityLauncher, then sends a session click report,
 * an analytics event and a realtime log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Analytics;
import unnamed.ActivityLauncher;
import unnamed.CheckinItem;
import unnamed.ClickThrottle;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

/**
 * 偶像行程单卡片，点击进入偶像行程的webview
 * ItineraryCardViewHolder
 */
@NBSInstrumented
public class ItineraryCardViewHolder extends ItemViewHolder3<CheckinItem> implements View.OnClickListener{

    /**
     * Passed as the card position in the session click report. It starts at 42, and nothing in
     * this class changes it.
     */
    public int position = 42;
    private TextView titleView;
    private TextView dateView;
    private TextView locationView;
    private TextView timeDiffView;
    /**
     * The item from the last bind. onClick reads it, so it is null until the first bind.
     */
    private CheckinItem itinerary;

    public ItineraryCardViewHolder(ViewGroup parent) {
        // getLayoutId must be static because it runs as a super-constructor argument, before the
        // instance exists. Night mode is checked only once, at creation, so a holder keeps its
        // layout if the mode changes later.
        super(parent, getLayoutId());
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findView(R.id.card_itinerary_text);
        dateView = (TextView) findView(R.id.card_itinerary_date);
        locationView = (TextView) findView(R.id.card_itinerary_location);
        timeDiffView = (TextView) findView(R.id.card_itinerary_time_diff);
        // Sizes come from DisplayUtil scaling of base values: 15 for the title and 13 for the
        // three detail lines.
        titleView.setTextSize(DisplayUtil.scaleTextSize(15));
        dateView.setTextSize(DisplayUtil.scaleTextSize(13));
        locationView.setTextSize(DisplayUtil.scaleTextSize(13));
        timeDiffView.setTextSize(DisplayUtil.scaleTextSize(13));
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(CheckinItem itinerary) {
        this.itinerary = itinerary;
        bindData();
    }

    private void bindData() {
        //标题
        if(TextUtils.isEmpty(itinerary.text)) {
            // INVISIBLE rather than GONE keeps the title's space, so the rows below it do not move
            // up.
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(itinerary.text);
        }
        //时间
        if(TextUtils.isEmpty(itinerary.date)) {
            // An empty date still shows the row, with placeholder text instead of a formatted
            // date.
            dateView.setVisibility(View.VISIBLE);
            dateView.setText("暂无");
        } else {
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(ClickThrottle.formatDate(itinerary.date));
        }
        //地点
        if(TextUtils.isEmpty(itinerary.location)) {
            locationView.setVisibility(View.VISIBLE);
            locationView.setText("暂无");
        } else {
            locationView.setVisibility(View.VISIBLE);
            // Long locations are cut to 30 characters plus "...". A 35-character location shows
            // its first 30 characters followed by the dots, 33 in all. A location of exactly 30
            // characters is left whole.
            int maxLength = 30;
            String locationStr = itinerary.location;
            if (locationStr.length() > maxLength) {
                locationStr = locationStr.substring(0,maxLength) + "...";
            }
            locationView.setText(locationStr);
        }
        // 时间前后对比
        long diffDates = ClickThrottle.daysFromNow(itinerary.date);
        if(diffDates >= 0 && diffDates <= 5) {
            timeDiffView.setVisibility(View.VISIBLE);
            // Inside the 0..5 range the three branches cover every value, so the empty default is
            // always replaced.
            String timeDiff = "";
            if(diffDates >= 2) {
                timeDiff = diffDates + "天后";
            } else if (diffDates == 1) {
                timeDiff = "明天";
            } else if (diffDates == 0){
                timeDiff = "今天";
            }
            timeDiffView.setText(timeDiff);
        } else {
            timeDiffView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty url only skips opening the page. The click report, analytics event and
        // realtime log below are still sent on every click.
        if(!TextUtils.isEmpty(this.itinerary.url)) {
            // The launch intent carries the item's url, impId and source, and is started from the
            // holder's context.
            Intent i = ActivityLauncher.getInstance().from(getContext()).
                    url(this.itinerary.url).impId(this.itinerary.impId).source(this.itinerary.source).build();
            getContext().startActivity(i);
        }
        Context context = v.getContext();
        // The session report needs a page id, so it is sent only from a HipuBaseAppCompatActivity.
        // It uses this holder's position, the current session id and user token, and the tag
        // "detail".
        if (context != null && context instanceof HipuBaseAppCompatActivity) {
            StatsReporter2.reportCardClickWithSession(((HipuBaseAppCompatActivity)context).getPageEnumId(), position, itinerary,
                    ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken,
                    "detail");
        }
        Analytics.onEvent(getContext(), "clickIdolJourneyDetail");
        //realtime log
        RealtimeLogRequest mLog = new RealtimeLogRequest(null);
        mLog.logCardClick(this.itinerary.docId, this.itinerary.cardType, this.itinerary.impId, this.itinerary.extraLog);
        mLog.dispatch();
        NBSEventTraceEngine.onClickEventExit();
    }

    private static int getLayoutId() {
        // The night layout is chosen when night mode is on; otherwise the day layout is used.
        return NightModeManager.getInstance().isNightMode() ? R.layout.card_itinerary_nt : R.layout.card_itinerary;
    }
}

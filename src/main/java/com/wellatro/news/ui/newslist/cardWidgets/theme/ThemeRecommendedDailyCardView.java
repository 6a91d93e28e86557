/*
 * Card that shows a title and, when tapped, submits a click event and opens
 * HotThemeAndMyThemeActivity. Only the root layout gets the click listener. A throttle check can
 * drop a tap before anything is reported or opened.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickThrottle;
import unnamed.NewsItem;
import unnamed.SimpleCard3;
import unnamed.StatEvent;

@NBSInstrumented
public class ThemeRecommendedDailyCardView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private YdTextView descriptionView;

    private YdRelativeLayout rootLayout;

    private SimpleCard3 cardData;

    public ThemeRecommendedDailyCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_theme_recommended_daily, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        rootLayout = (YdRelativeLayout) findViewById(R.id.rlRootView);
        rootLayout.setOnClickListener(this);
    }

    public void setItemData(NewsItem data) {
        // The NewsItem must be a SimpleCard3, and the text shown comes from its displayInfo.title.
        cardData = (SimpleCard3) data;
        //展示列表的描述
        descriptionView.setText(cardData.displayInfo.title);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each path closes the click trace exactly once, either inside the throttled branch or in
        // default.
        switch (v.getId()){
            case R.id.rlRootView:
                // When ClickThrottle.isFastClick(1000L) reports a fast click, the tap only closes
                // the trace: no event is sent and nothing opens.
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onClickEventExit();
                    break;
                }
                // The event is submitted before the activity is started, so it is recorded even if
                // the launch then throws.
                new StatEvent.StatEventBuilder(801).
                        page(17).
                        card(1039).submit();
                Intent intent = new Intent();
                intent.setClass(context, HotThemeAndMyThemeActivity.class);
                context.startActivity(intent);
                // falls through to close the click trace
            default:
                NBSEventTraceEngine.onClickEventExit();
                break;
        }
    }
}

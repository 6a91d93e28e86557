/*
 * Shows the daily recommended themes card: each bind sets the description text, and a tap anywhere
 * on the root layout logs a click event and opens HotThemeAndMyThemeActivity. Views are looked up
 * once, in the constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickThrottle;
import unnamed.ItemViewHolder3;
import unnamed.SimpleCard3;
import unnamed.StatEvent;

@NBSInstrumented
public class ThemeRecommendedDailyCardViewHolder extends ItemViewHolder3<SimpleCard3>
        implements View.OnClickListener {

    private YdTextView descriptionText; //副标题

    public ThemeRecommendedDailyCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_recommended_daily);
        initViews();
    }

    private void initViews() {
        descriptionText = (YdTextView) findView(R.id.tvDescription);

        YdRelativeLayout rlRootView = (YdRelativeLayout) findView(R.id.rlRootView);
        // Only the root layout gets this listener, so onClick handles just its id; any other id
        // falls to the empty default and only closes the trace.
        rlRootView.setOnClickListener(this);
    }

    @Override
    public void bind(SimpleCard3 card) {
        descriptionText.setText(card.displayInfo.description);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rlRootView:
                // ignore repeated clicks within one second
                if (ClickThrottle.isFastClick(1000L)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                new StatEvent.EventBuilder(801)
                        .setPage(17)
                        .setCard(1039)
                        .send();
                // The intent uses the holder's own context and adds no extra flags or extras.
                Intent intent = new Intent();
                intent.setClass(getContext(), HotThemeAndMyThemeActivity.class);
                getContext().startActivity(intent);

                break;
            default:
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Footer view shown when a discovery list has finished loading: each of its three constructors
 * inflates the load-finish layout into this view and makes the second bottom title tappable. A tap
 * on that title asks the NavibarLauncher supplied through setActionHelper to open the navibar
 * group from the hosting activity; with no launcher set, the tap does nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.NavibarLauncher;

@NBSInstrumented
public class DiscoveryLoadingFinishCardView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private NavibarLauncher actionHelper;


    public DiscoveryLoadingFinishCardView(Context context) {
        super(context);
        initView();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflate the layout
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_load_finish, this, true);
        this.titleView = (TextView) findViewById(R.id.bottom_title_2);
        titleView.setOnClickListener(this);
    }

    /**
     * Must be called before a tap for the title to respond; until then actionHelper is null and
     * onClick skips the launch.
     */
    public void setActionHelper(NavibarLauncher actionHelper) {
        this.actionHelper = actionHelper;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.bottom_title_2:
                if (actionHelper != null) {
                    // The view's context is cast to Activity, so this view has to be inflated with
                    // an Activity context, not an application context, or the cast throws.
                    actionHelper.openNavibarGroup((Activity) view.getContext());
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

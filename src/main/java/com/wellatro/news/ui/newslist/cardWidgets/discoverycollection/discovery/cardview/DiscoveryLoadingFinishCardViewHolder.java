/*
 * RecyclerView holder form of the load-finish footer: it inflates the same layout, creates its own
 * NavibarLauncher, and opens the navibar group from the hosting activity when the second bottom
 * title is tapped. bind shows nothing from the card, since the footer's content comes from the
 * layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.DiscoveryLoadingFinishCard;
import unnamed.ItemViewHolder3;
import unnamed.NavibarLauncher;

@NBSInstrumented
public class DiscoveryLoadingFinishCardViewHolder extends ItemViewHolder3<DiscoveryLoadingFinishCard> implements View.OnClickListener {
    private TextView titleView;
    private NavibarLauncher actionHelper;

    public DiscoveryLoadingFinishCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.discovery_load_finish);
        // The launcher is made here rather than injected, so the title works as soon as the holder
        // exists.
        this.actionHelper = new NavibarLauncher();
        this.titleView = (TextView) findView(R.id.bottom_title_2);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_title_2:
                if (actionHelper != null) {
                    // The item view's context is cast to Activity, so the list must be built with
                    // an Activity context.
                    actionHelper.openNavibarGroup((Activity) v.getContext());
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * The footer has no data-driven content, so there is nothing to bind.
     */
    @Override
    public void bind(DiscoveryLoadingFinishCard data) {

    }
}

/*
 * RecyclerView holder version of the theme list card: the constructor creates the presenter from
 * the card context and wires the header, horizontal list, spacing and adapter at once, so bind
 * only refreshes content. bind fills the header and passes every theme to the adapter, then
 * rebuilds page snapping when data.version differs from the last version bound, and plays the
 * one-time scroll hint while the shared preference flag is unset.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;

import unnamed.CardContext;
import unnamed.ItemViewHolder3;
import unnamed.OffsetPagerSnapHelper;
import unnamed.PrefHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeEntryCardPresenter;
import unnamed.ThemeListCard;

@NBSInstrumented
public class ThemeCenterListCardViewHolder extends ItemViewHolder3<ThemeListCard> implements View.OnClickListener {
    public static final int channelDividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_kuaishou_divider);
    protected ThemeSepcialHeaderView header;
    protected ThemeCardAdapter adapter;
    private TouchEventDealSelfRecyclerView recyclerView;
    private ThemeEntryCardPresenter actionHelper;

    protected ThemeListCard data;

    public ThemeCenterListCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.layout_themecenter_cardview);
        // Created here because bind calls setCardConfig on it without a null check.
        actionHelper = ThemeEntryCardPresenter.createFromParams(cardContext);

        header = (ThemeSepcialHeaderView) findView(R.id.header);
        header.setOnClickListener(this);

        recyclerView = (TouchEventDealSelfRecyclerView) findView(R.id.rvList);
        adapter = new ThemeCardAdapter(getContext());
        recyclerView.addItemDecoration(new SpaceItemDecoration(channelDividerSize, ThemeBaseViewHolder.screenSpacing, channelDividerSize));
        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachRecyclerView(recyclerView);

        // Clicks on the whole item reach onClick, but only the header id triggers an action.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(ThemeListCard data) {
        this.data = data;

        header.setIconImage(this.data.themeInfo.iconUrl, -2, -2, false)
                .setTitle(this.data.themeInfo.title, true)
                .setGetAllText(true, this.data.themeInfo.footerTip);

        actionHelper.setCardConfig(this.data);
        adapter.setData(this.data, 0, this.data.themes.size(), actionHelper);

        updateFlingAnimation();
    }

    /**
     * RecyclerView reuses holders across cards, so this tracks the version last bound to this
     * holder; -1 makes the first bind set up snapping.
     */
    private int lastVersion = -1;
    private void updateFlingAnimation() {
        final int av = data.version;
        if(lastVersion != av) { // 不同版本才更新动画效果
            // Clearing first is required because attaching a SnapHelper to a list that already has
            // a fling listener throws IllegalStateException.
            recyclerView.setOnFlingListener(null);
            OffsetPagerSnapHelper snapHelper = new OffsetPagerSnapHelper();
            int horizontalOffset = ThemeBaseViewHolder.screenSpacing - channelDividerSize;
            snapHelper.setOffset(horizontalOffset);
            snapHelper.setSnapToEnd(true);
            snapHelper.attachToRecyclerView(recyclerView);

            // Same key as ThemeCenterListCardView, so whichever card binds first plays the hint
            // and both then skip it.
            boolean animated = PrefHelper.getBoolean("show_animation_in_ThemeCenterListCardView", Boolean.valueOf(false));
            if(!animated){
                animateScrollHint(recyclerView);
                PrefHelper.putBoolean("show_animation_in_ThemeCenterListCardView", true);
            }
        }
        lastVersion = av;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.header:
                if(null != actionHelper) {
                    actionHelper.onThemeClicked(getContext());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void animateScrollHint(final RecyclerView recyclerView) {
        if(recyclerView == null){
            return;
        }
        // With five themes this scrolls to position 3; with fewer than three it targets
        // themes.size().
        recyclerView.smoothScrollToPosition(Math.min(data.themes.size(), 3));

        // One-value ofInt runs 0 to 200 over 2000 ms; under the bounce curve the value first
        // exceeds 150 at about 545 ms, when the list returns to position 0 and cancelling stops
        // further callbacks.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(200);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new BounceInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                if(value > 150) {
                    recyclerView.smoothScrollToPosition(0);
                    valueAnimator.cancel();
                }
            }
        });
        valueAnimator.start();
    }
}

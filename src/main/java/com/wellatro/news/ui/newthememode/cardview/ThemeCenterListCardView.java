/*
 * Horizontal list card that shows a header and a swipeable row of themes from a ThemeListCard.
 * Each constructor records the context and night-mode flag and registers with CardStyleManager;
 * setThemeCenterActionHelper must be called before setItemData, since binding uses the presenter
 * without a null check. setItemData wires the header, adapter and layout manager on its first call
 * only, rebinds content on every call, and rebuilds page snapping when the data version changes. A
 * one-time scroll hint plays only while a shared preference flag is unset.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.NightModeManager;
import unnamed.OffsetPagerSnapHelper;
import unnamed.PrefHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeEntryCardPresenter;
import unnamed.ThemeListCard;

@NBSInstrumented
public class ThemeCenterListCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {
    /**
     * Sets the item gaps and is subtracted from the screen spacing to give the snap offset.
     */
    public static final int channelDividerSize = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_kuaishou_divider);
    protected ThemeSepcialHeaderView header;
    protected ThemeCardAdapter adapter;
    private TouchEventDealSelfRecyclerView recyclerView;
    protected boolean isNightMode = false;
    private ThemeEntryCardPresenter actionHelper;
    protected CardItem item = null;
    protected ThemeListCard data;
    protected Context context;
    /**
     * Guards initViews so the decoration, layout manager and adapter are attached only once,
     * however often data is rebound.
     */
    private boolean initialized = false;
    protected int position = 0;

    public ThemeCenterListCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        isNightMode = NightModeManager.getInstance().isNightMode();
        registerThemeListener();
    }

    private void registerThemeListener() {
        CardStyleManager.getInstance().register(this);
    }

    public void setThemeCenterActionHelper(ThemeEntryCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(CardItem item, int position) {
        // Null items and items whose data is not a ThemeListCard are ignored, leaving the previous
        // binding on screen.
        if (item == null || !(item.data instanceof ThemeListCard)) {
            return;
        }
        this.position = position;
        this.item = item;
        data = (ThemeListCard) this.item.data;
        initViews();
        bindData();
    }

    private void initViews(){
        if(initialized){
            return;
        }
        initialized = true;
        header = (ThemeSepcialHeaderView) findViewById(R.id.header);
        header.setOnClickListener(this);

        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        adapter = new ThemeCardAdapter(context);
        recyclerView.addItemDecoration(new SpaceItemDecoration(channelDividerSize, ThemeBaseViewHolder.screenSpacing, channelDividerSize));
        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachRecyclerView(recyclerView);

        setOnClickListener(this);
    }

    private void bindData() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the icon sizes itself to its image; each
        // header setter returns the header, which lets the calls chain.
        header.setIconImage(data.themeInfo.iconUrl, -2, -2, false)
                .setTitle(data.themeInfo.title, true)
                .setGetAllText(true, data.themeInfo.footerTip);

        actionHelper.setCardConfig(data);
        adapter.setData(data, 0, data.themes.size(), actionHelper);

        updateFlingAnimation();
    }

    /**
     * Starts at -1 so the first bind sets up snapping unless data.version is itself -1.
     */
    private int lastVersion = -1;
    private void updateFlingAnimation() {
        final int av = data.version;
        if(lastVersion != av) { // 不同版本才更新动画效果
            // SnapHelper.attachToRecyclerView throws IllegalStateException if a fling listener is
            // already set, so the old one is cleared before the new helper is attached.
            recyclerView.setOnFlingListener(null);
            OffsetPagerSnapHelper snapHelper = new OffsetPagerSnapHelper();
            // For example a screen spacing of 45 px and a divider of 15 px give a snap offset of
            // 30 px.
            int horizontalOffset = ThemeBaseViewHolder.screenSpacing - channelDividerSize;
            snapHelper.setOffset(horizontalOffset);
            snapHelper.setSnapToEnd(true);
            snapHelper.attachToRecyclerView(recyclerView);

            // The key is shared with ThemeCenterListCardViewHolder, so the hint plays once in
            // total across both card types, not once per card.
            boolean animated = PrefHelper.getBoolean("show_animation_in_ThemeCenterListCardView", Boolean.valueOf(false));
            if(!animated){
                animateScrollHint(recyclerView);
                PrefHelper.putBoolean("show_animation_in_ThemeCenterListCardView", true);
            }
        }
        lastVersion = av;
    }

    //------------ implements StyleableGroup---------------------------
    @Override
    public int getLayoutResId() {
        return R.layout.layout_themecenter_cardview;
    }

    @Override
    public void bindViews() {
        // Matches the header's left and right padding to the shared screen spacing while keeping
        // its top and bottom padding.
        int spacing = ThemeBaseViewHolder.screenSpacing;

        header = (ThemeSepcialHeaderView) findViewById(R.id.header);
        header.setPadding(spacing, header.getPaddingTop(), spacing, header.getPaddingBottom());
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The card body also has this listener, but only the header id is handled; other ids fall
        // through with just the trace calls.
        switch (view.getId()){
            case R.id.header:
                if(null != actionHelper) {
                    actionHelper.onThemeClicked(context);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void animateScrollHint(final RecyclerView recyclerView) {
        if(recyclerView == null){
            return;
        }
        // Scrolls ahead at most three positions, for example to position 3 when ten themes are
        // bound; the animator below then brings the row back.
        recyclerView.smoothScrollToPosition(Math.min(data.themes.size(), 3));

        // The animator only times the return: with one value it runs 0 to 200 over 2000 ms, and
        // the bounce curve first passes 150 at about 545 ms, when the list scrolls back to 0 and
        // cancel stops further callbacks.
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

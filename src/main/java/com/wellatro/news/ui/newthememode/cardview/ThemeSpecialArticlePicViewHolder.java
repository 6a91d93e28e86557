/*
 * Shows a theme card with an optional background picture, two tappable title lines taken from the
 * card's first two documents, a two-column staggered grid fed by the shared adapter, a footer tip
 * and a header. The base holder's constructor runs first and creates the header, divider and
 * adapter, so this class's own setup can hand that adapter to the grid. Whether the picture shows
 * depends on both the background URL and night mode. A local broadcast receiver, registered at
 * construction and unregistered on detach, re-applies that visibility when it is notified.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardContext;
import unnamed.LocalBroadcastHelper;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.ThemeCardClickHandler;

@NBSInstrumented
public class ThemeSpecialArticlePicViewHolder extends ThemeSpecialBaseViewHolder {

    private YdRatioImageView pictureView;
    private TextView title1View;
    private TextView title2View;
    private RecyclerView recyclerView;
    private ThemeSpecialFooterView footerView;

    public ThemeSpecialArticlePicViewHolder(ViewGroup group, CardContext cardContext) {
        super(group, R.layout.card_theme_channel_article_picture_cardview, ThemeCardClickHandler.createFromParams(cardContext));
        initViews();
    }

    /**
     * Runs from the constructor after the base setup. The receiver field is already set at this
     * point because field initialisers run before the constructor body. Title lines and the footer
     * send their taps to this class's onClick.
     */
    private void initViews() {
        pictureView = (YdRatioImageView) findView(R.id.bg_image);
        title1View = (TextView) findView(R.id.subcard_title_1);
        title1View.setOnClickListener(this);
        title2View = (TextView) findView(R.id.subcard_title_2);
        title2View.setOnClickListener(this);
        recyclerView = (RecyclerView) findView(R.id.recycle);
        footerView = (ThemeSpecialFooterView) findView(R.id.footer);
        footerView.setOnClickListener(this);

        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_article_picture_divider), 0, 0));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Paired with the unregister call in onDetached.
        LocalBroadcastHelper.register(getContext(), nightModeReceiver);
    }

    @Override
    void bindData() {
        // With no background URL the picture is simply hidden. Otherwise night mode decides its
        // visibility, and the URL is loaded even when the picture ends up hidden.
        if (TextUtils.isEmpty(cardData.themeInfo.backgroundUrl)) {
            pictureView.setVisibility(View.GONE);
        } else {
            updatePictureVisibility();
            pictureView.setImageUrl(cardData.themeInfo.backgroundUrl, 0, false);
        }

        // Reads documents 0 and 1, the same indexes the title click handlers open.
        title1View.setText(cardData.docs.get(0).title);
        title2View.setText(cardData.docs.get(1).title);
        adapter.setData(cardData, 2, 2, actionHelper);
        if (footerView != null) {
            footerView.setTipText(cardData.themeInfo.footerTip, true);
        }

        headerView.setTitle(cardData.themeInfo.title, true)
                .setToggle(!cardData.hideToggle, headerListener, cardData)
                .setMarquee(cardData.marquee.name, cardData.marquee.imageUrl);
    }

    /**
     * Hidden when night mode is on or the bound card has no background URL. Before any bind
     * cardData is null, so night mode alone decides; for example, night mode off with no card yet
     * gives VISIBLE.
     */
    private void updatePictureVisibility() {
        boolean nightMode = NightModeManager.getInstance().isNightMode();
        boolean noBackground = cardData != null && TextUtils.isEmpty(cardData.themeInfo.backgroundUrl);
        if (pictureView != null) {
            pictureView.setVisibility(nightMode || noBackground ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDetached() {
        LocalBroadcastHelper.unregister(getContext(), nightModeReceiver);
    }

    /**
     * The intent's contents are ignored and the current mode is read again from NightModeManager.
     */
    private BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-applies the picture visibility for the current night mode
            updatePictureVisibility();
        }
    };

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        // Title 1 opens document 0 at position 0 and title 2 opens document 1 at position 1. The
        // footer and the item itself fall through to the base handler, which opens document 0.
        switch (view.getId()) {
            case R.id.subcard_title_1:
                actionHelper.onCardClicked(getContext(), cardData.docs.get(0), null, 0, 300);
                break;
            case R.id.subcard_title_2:
                actionHelper.onCardClicked(getContext(), cardData.docs.get(1), null, 1, 300);
                break;

            default:
                super.onClick(view);
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}

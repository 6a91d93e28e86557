/*
 * Binds a BannerCard into the promotion layout of a recycler item. The constructor looks up the
 * child views and registers the click listeners once. bind stores the card and refreshes the title
 * and images. onClick reads the stored card to fill the stat event before it chooses between the
 * follow tab and the tutorial screen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import unnamed.BannerCard;
import unnamed.ChannelType;
import unnamed.ItemViewHolder3;
import unnamed.StatEvent;
import unnamed.UserPrefs;

/**
 * Recycler version of the promotion banner, with the same binding and click flow as
 * WellaTroHaoPromotionCardView.
 */
@NBSInstrumented
public class WellaTroHaoPromotionViewHolder extends ItemViewHolder3<BannerCard> implements View.OnClickListener {

    /**
     * Listeners are registered in the constructor, but onClick dereferences this field, so bind
     * must run with a non-null card before the first click.
     */
    private BannerCard promotionData;
    private TextView titleView;
    private YdNetworkImageView image;
    private YdNetworkImageView imageTitle;

    /**
     * Instance initializers run after the super constructor has built the item view and before the
     * constructor body, so the lookup succeeds and layout is set before the listener is added.
     */
    private View layout = findView(R.id.promotion_layout);

    public WellaTroHaoPromotionViewHolder(ViewGroup container) {
        super(container, R.layout.card_yidianhao_promotion);

        layout.setOnClickListener(this);

        titleView = (TextView) findView(R.id.promotion_title);
        image = (YdNetworkImageView) findView(R.id.promotion_image);
        imageTitle = (YdNetworkImageView) findView(R.id.promotion_image_title);

        findView(R.id.promotion_button).setVisibility(View.GONE);
        findView(R.id.promotion_button).setOnClickListener(this);
    }

    @Override
    public void bind(BannerCard item) {
        // A null item keeps the previous card and views, and clicks then still report that
        // previous card.
        if (item != null) {
            promotionData = item;
            bindData();
        }
    }

    private void bindData() {
        // Holders are recycled, so the title is hidden first and shown again only if the new card
        // has one.
        titleView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(promotionData.title)) {
            titleView.setText(promotionData.title);
            titleView.setVisibility(View.VISIBLE);
        }

        // An empty background URL leaves the image from the previous card this holder showed.
        if (!TextUtils.isEmpty(promotionData.backgroundImage)) {
            image.setImageUrl(promotionData.backgroundImage, 0, false);
        }

        imageTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(promotionData.titleImage)) {
            imageTitle.setImageUrl(promotionData.titleImage, 0, false);
            imageTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.promotion_button:
            case R.id.promotion_layout:
                boolean isGuideSuccess = UserPrefs.getInstance().isCreatorAccountGuideSuccess();
                new StatEvent.StatEventBuilder(801)
                        .setPageType(17)
                        .setActionType(705)
                        .setCardId(promotionData.cardId)
                        .setCardType(promotionData.cardType)
                        .setLocation("g181")
                        .setModule("g181")
                        .setExtra(promotionData.extra)
                        .send();
                if (isGuideSuccess) {
                    // The holder's context is cast only when it is the home activity; otherwise a
                    // user who has finished the guide gets only the stat event.
                    if (getContext() instanceof NavibarHomeActivity) {
                        ((NavibarHomeActivity) getContext()).switchToBottomTabWith(ChannelType.FOLLOW);
                    }
                } else {
                    WellaTroHaoTutorialActivity.launchActivity(getContext());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

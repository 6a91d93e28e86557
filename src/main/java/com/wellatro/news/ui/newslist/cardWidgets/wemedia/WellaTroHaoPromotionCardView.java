/*
 * Renders a promotion banner card from a BannerCard item and routes taps on it. Each constructor
 * inflates the shared promotion layout directly into this view. setItemData then looks up the
 * child views once and binds the title, the background image and the title image. A tap on the
 * banner or on the hidden button sends a stat event, then either switches the home screen to the
 * follow tab or opens the tutorial screen, depending on whether the creator account guide has
 * succeeded.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.yidianhao.tutorial.WellaTroHaoTutorialActivity;

import unnamed.BannerCard;
import unnamed.ChannelType;
import unnamed.NewsItem;
import unnamed.StatEvent;
import unnamed.UserPrefs;

@NBSInstrumented
public class WellaTroHaoPromotionCardView extends RelativeLayout implements View.OnClickListener {

    /**
     * Assigned only in setItemData, just before initViews registers the click listeners, so clicks
     * that arrive through those listeners find a card to read.
     */
    private BannerCard promotionData = null;
    private View layout = null;
    private TextView titleView = null;
    /**
     * Kept from construction because onClick either casts it to the home activity or hands it to
     * the tutorial launcher.
     */
    private Context context = null;
    private YdNetworkImageView image = null;
    private YdNetworkImageView imageTitle = null;
    /**
     * Guards initViews so the view lookups and listener registration happen once, however many
     * times setItemData is called.
     */
    private boolean initialized = false;

    public WellaTroHaoPromotionCardView(Context context) {
        super(context);
        initView(context);
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WellaTroHaoPromotionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With a non-null root, this two-argument inflate attaches the layout's views directly
        // under this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.card_yidianhao_promotion, this);
    }

    public void setItemData(NewsItem item) {
        // A null item or a non-BannerCard item is ignored, and whatever was bound before stays on
        // screen.
        if (item != null && item instanceof BannerCard) {
            promotionData = (BannerCard) item;
            initViews();
            bindData();
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            layout = findViewById(R.id.promotion_layout);
            layout.setOnClickListener(this);
            titleView = (TextView) findViewById(R.id.promotion_title);
            image = (YdNetworkImageView) findViewById(R.id.promotion_image);
            imageTitle = (YdNetworkImageView) findViewById(R.id.promotion_image_title);
            // The button is hidden, but it still gets the listener, so if it is made visible it
            // behaves the same as the banner.
            findViewById(R.id.promotion_button).setVisibility(GONE);
            findViewById(R.id.promotion_button).setOnClickListener(this);
        }
    }

    private void bindData() {
        // Visibility is reset first so that a rebind with an empty title does not leave the
        // previous card's title showing.
        titleView.setVisibility(GONE);
        if (!TextUtils.isEmpty(promotionData.title)) {
            titleView.setText(promotionData.title);
            titleView.setVisibility(VISIBLE);
        }

        // An empty background URL leaves whatever image was loaded before.
        if (!TextUtils.isEmpty(promotionData.backgroundImage)) {
            image.setImageUrl(promotionData.backgroundImage, 0, false);
        }

        imageTitle.setVisibility(GONE);
        if (!TextUtils.isEmpty(promotionData.titleImage)) {
            imageTitle.setImageUrl(promotionData.titleImage, 0, false);
            imageTitle.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.promotion_button:
            case R.id.promotion_layout:
                // The preference is read at click time, so a guide finished after binding is taken
                // into account.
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
                    // When the context is not the home activity, a user who has finished the guide
                    // only gets the stat event.
                    if (context instanceof NavibarHomeActivity) {
                        ((NavibarHomeActivity) context).switchToBottomTabWith(ChannelType.FOLLOW);
                    }
                } else {
                    WellaTroHaoTutorialActivity.launchActivity(context);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

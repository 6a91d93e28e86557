/*
 * A live-room picture card in view form. Every public constructor routes into the three-argument
 * one, which stores the context, sets the click listener and fixes the legacy-style flag.
 * findViews fills in a missing image URL from the video cover, then either hides the image frame
 * in no-image mode or sizes and loads the picture. Clicks go to the LiveRoomPresenter stored by
 * setZhiboActionHelper, mark the title as read and pass the card to getSourceTitle.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ArticleCard2;
import unnamed.CardStyleManager;
import unnamed.LiveRoomPresenter;

@NBSInstrumented
public class ZhiboPicCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    /**
     * Stored by init and used later to read the title padding dimension.
     */
    Context context;
    View imageFrame = null;
    private YdNetworkImageView image = null;
    /**
     * Holds the presenter with its concrete LiveRoomPresenter type, beside the base copy set
     * through setActionHelper.
     */
    protected LiveRoomPresenter actionHelper;

    /**
     * The view is its own click listener, and legacyStyle is fixed once here from the style manager.
     */
    private void init(Context context) {
        this.context = context;
        this.setOnClickListener(this);
        legacyStyle = !CardStyleManager.getInstance().isNewStyleSupported();
    }

    public ZhiboPicCardView(Context context) {
        this(context, null);
    }

    public ZhiboPicCardView(Context context, AttributeSet attrs) {
        // A defStyle of 0 is passed on, so every public constructor ends in the same
        // three-argument path and init runs once.
        this(context, attrs, 0);
    }

    protected ZhiboPicCardView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setZhiboActionHelper(LiveRoomPresenter helper) {
        // The base class receives the helper through setActionHelper. The local field keeps the
        // LiveRoomPresenter type, which onCardClick and getSourceTitle need here.
        super.setActionHelper(helper);
        actionHelper = helper;
    }


    @Override
    protected void findViews() {
        super.findViews();
        image = (YdNetworkImageView) findViewById(R.id.news_image);
        videoTagView = (ImageView) findViewById(R.id.video_tag);
        imageFrame = findViewById(R.id.news_image_frame);
        // Reads card, so a card must already be set when this runs. The video cover fills imageUrl
        // only when imageUrl is empty, the card is an ArticleCard2, and its videoImage is
        // non-empty. The change is written into the card object itself.
        if (TextUtils.isEmpty(card.imageUrl) && card instanceof ArticleCard2 && !TextUtils.isEmpty(((ArticleCard2) card).videoImage)) {
            card.imageUrl = ((ArticleCard2) card).videoImage;
        }
        if (isNoImageMode()) {
            // Both branches set the title's top padding. The last one to run decides the offset:
            // the title_top_padding dimension without an image, 0 with one.
            setTitleTopPadding(context.getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
            imageFrame.setVisibility(GONE);
        } else {
            resizeImageView(image);
            setTitleTopPadding(0);
            imageFrame.setVisibility(VISIBLE);
            loadCardImage(image, card.imageUrl, 3, false);
        }
    }

    private void setTitleTopPadding(int topPadding) {
        // Reads back the left, right and bottom padding and keeps them, changing only the top.
        // Does nothing when titleView is null.
        if (titleView != null) {
            titleView.setPadding(titleView.getPaddingLeft(), topPadding, titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a presenter, a click still marks the title as read, and nothing else happens
        // apart from the trace hooks.
        if (actionHelper != null) {
            actionHelper.onCardClick(card);
        }
        applyTextColor(titleView, true);
        // reportItemClick passes the card to the presenter's getSourceTitle, and is skipped when
        // no presenter is set.
        reportItemClick();
        NBSEventTraceEngine.onClickEventExit();
    }

    private void reportItemClick() {
    	if (actionHelper != null) {
    		actionHelper.getSourceTitle(card);
    	}
    }
    
    /**
     * This is the legacy layout. getNewStyleId gives the new-style layout, which
     * ZhiboPictureViewHolder also inflates.
     */
    public int getLayoutId() {
        return R.layout.card_zhibo_item;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_zhibo_item_ns;
    }

}

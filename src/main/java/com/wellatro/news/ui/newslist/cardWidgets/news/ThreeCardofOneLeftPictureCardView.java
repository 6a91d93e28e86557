/*
 * A three-image news card in view form, built on a layout with one picture on the left and two
 * more beside it. findViews adds three image lookups to the base lookups, and updateViews loads
 * the first three URLs into them or hides all three. It takes part in
 * CardStyleManager.StyleableGroup through getLayoutResId and an empty bindViews. Unlike
 * OneLeftPictureCardView, its constructors run no extra setup after the base constructor.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;

@NBSInstrumented
public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView implements CardStyleManager.StyleableGroup{
    private YdNetworkImageView firstImage;
    private YdNetworkImageView secondImage;
    private YdNetworkImageView thirdImage;
    
    public ThreeCardofOneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs,
                                             int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void findViews() {
        // The base lookups run first, then the three image slots are fetched by id.
        super.findViews();
        firstImage = (YdNetworkImageView) findViewById(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.news_third_image);
    }
    
    @Override
    protected void updateViews() {
        super.updateViews();
        // The images are all-or-nothing. With a null list, fewer than three URLs, or downloads
        // turned off, every image is hidden, so a list of two URLs shows none. Entries past index
        // 2 are ignored.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(VISIBLE);
            // Index 0 is loaded with code 9, and indices 1 and 2 with code 3, so the first image
            // is requested differently from the other two.
            loadCardImage(firstImage, card.imageUrls.get(0), 9, false);
            secondImage.setVisibility(VISIBLE);
            loadCardImage(secondImage, card.imageUrls.get(1), 3, false);
            thirdImage.setVisibility(VISIBLE);
            loadCardImage(thirdImage, card.imageUrls.get(2), 3, false);
        } else {
            firstImage.setVisibility(GONE);
            secondImage.setVisibility(GONE);
            thirdImage.setVisibility(GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_three_pictures_of_left_one_big_picture;
    }

    /**
     * Left empty; all binding for this card happens in updateViews.
     */
    @Override
    public void bindViews() {

    }

}

/*
 * A view-based form of the one-left-picture card, binding the same way as OnLeftPictureViewHolder.
 * Each two- or three-argument constructor hands the view to CardStyleManager.inflateStyle once the
 * base constructor returns. findViews then looks up the image and scales the title font, and
 * updateViews shows or hides the thumbnail. As a StyleProvider it reports two layouts: a legacy
 * one, and the new-style one that the holder form inflates.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;

@NBSInstrumented
public class OneLeftPictureCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider{
    private YdNetworkImageView image;
    
    public OneLeftPictureCardView(Context context) {
        // Delegates to the two-argument constructor, so init runs once on this path.
        this(context, null);
    }

    public OneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OneLeftPictureCardView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Runs after the base constructor has returned. The style manager receives this same
        // object, cast to ViewGroup, which is also the StyleProvider that reports the two layout
        // ids.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
    }
    
    @Override
    protected void findViews() {
        // super.findViews runs first so that the base lookups are in place before the image and
        // title are fetched here.
        super.findViews();
        image = (YdNetworkImageView) findViewById(R.id.news_image);
        TextView textView = (TextView) findViewById(R.id.news_title);
        // Uses the same scaled 17 size as the holder form, so both forms show the title at the
        // same size.
        textView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }
    
    @Override
    protected void updateViews() {
        // The base binding runs before the image is shown or hidden.
        super.updateViews();
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            image.setVisibility(VISIBLE);            
            loadCardImage(image, card.imageUrl, 9, false);
        } else {
            // GONE removes the image from layout entirely, not just from sight.
            image.setVisibility(GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
    
    /**
     * This is the legacy layout. getNewStyleId returns the new-style layout, which is the same one
     * OnLeftPictureViewHolder inflates.
     */
    public int getLayoutId() {
        return R.layout.card_one_left_picture;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_one_left_picture_ns;
    }

}

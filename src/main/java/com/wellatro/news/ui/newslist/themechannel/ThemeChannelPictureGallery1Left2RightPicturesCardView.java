/*
 * Picture gallery card laid out with the one-left, two-right image row, a title and an optional
 * summary. It fills the gallery base card's hooks: initImageViews finds the summary and the image
 * row, and updateImages resizes the title, binds the summary and decides the row. The row shows
 * only with at least three image URLs while image download is enabled. Clicks go to the gallery
 * base handler inside trace enter and exit calls, and padding comes from CardStyleManager.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryBaseCardView;

import unnamed.CardStyleManager;
import unnamed.FontSizeUtil;

/**
 * Picture Gallery card view
 */
@NBSInstrumented
public class ThemeChannelPictureGallery1Left2RightPicturesCardView extends PictureGalleryBaseCardView
        implements CardStyleManager.StyleableGroup {

    /**
     * Found in initImageViews; bindSummary needs it set before it runs.
     */
    protected TextView summaryView = null;
    private ThemeChannel1Left2RightImagesLayout imagesLayout = null;

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelPictureGallery1Left2RightPicturesCardView(Context context, AttributeSet attrs,
                                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    public void initImageViews() {
        summaryView = (TextView) findViewById(R.id.news_summary);
        imagesLayout = (ThemeChannel1Left2RightImagesLayout) findViewById(R.id.three_image);
    }

    @Override
    public void updateImages() {
        // Applies the current font size on every image update.
        titleView.setTextSize(FontSizeUtil.getFontSize());
        bindSummary();
        // The null check comes first, so size() is never called on a null list. For example, 3
        // URLs with download on show the row, while 2 URLs or download off hide it.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 &&
                HipuApplication.getInstance().shouldDownloadImage()) {
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setData(card);
        } else {
            imagesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Base click handling runs inside the trace bracket.
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_1_left_2_right_image;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * A null or empty summary hides the view, so an earlier card's summary is not left visible.
     */
    protected void bindSummary() {
        if (TextUtils.isEmpty(card.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(card.summary);
        }
    }
}

/*
 * Shows a picture-gallery news card with three equally sized pictures, taken from the first three
 * entries of the inherited card's imageUrls. Unlike the other gallery card views, it implements
 * CardStyleManager.StyleProvider: init hands the view to the style manager, and the class exposes
 * two layout ids, getNewStyleId and getLayoutId. initImageViews caches the slots. updateImages
 * then shows all three pictures with the count or hides them all.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import unnamed.CardStyleManager;

@NBSInstrumented
public class PictureGallery3EqualSizePicturesCardView extends PictureGalleryBaseCardView implements CardStyleManager.StyleProvider {
    private YdRatioImageView firstImage;
    private YdRatioImageView secondImage;
    private YdRatioImageView thirdImage;

    public PictureGallery3EqualSizePicturesCardView(Context context) {
        this(context, null);
    }

    public PictureGallery3EqualSizePicturesCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PictureGallery3EqualSizePicturesCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Runs once per construction, after super returns, from whichever of the two- or
        // three-argument constructors was used.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
    }

    @Override
    public int getNewStyleId() {
        // This _ns layout is the one that the matching view holder passes to its base class.
        return R.layout.card_news_item_imgline_ns;
    }

    public int getLayoutId() {
        // This method has no @Override, unlike getNewStyleId; the other gallery views name their
        // layout through getLayoutResId instead.
        return R.layout.card_news_item_imgline;
    }

    @Override
    public void initImageViews() {
        firstImage = (YdRatioImageView) findViewById(R.id.news_img1);
        secondImage = (YdRatioImageView) findViewById(R.id.news_img2);
        // Unlike the other gallery card views, this one does no title lookup or font scaling.
        thirdImage = (YdRatioImageView) findViewById(R.id.news_img3);
    }

    @Override
    public void updateImages() {
        // Three or more URLs with downloads on shows the first three. Anything less hides all the
        // slots and the count.
        if (card.imageUrls != null && card.imageUrls.size() >= 3 && HipuApplication.getInstance().shouldDownloadImage()) {
            firstImage.setVisibility(View.VISIBLE);
            // All three slots ask for the same 300 by 200, the 3:2 size that the mixed cards give
            // their small slots.
            firstImage.setCustomizedImageSize(300, 200);
            firstImage.setImageUrl(card.imageUrls.get(0), 5, false);

            secondImage.setVisibility(View.VISIBLE);
            secondImage.setCustomizedImageSize(300, 200);
            secondImage.setImageUrl(card.imageUrls.get(1), 5, false);

            thirdImage.setVisibility(View.VISIBLE);
            thirdImage.setCustomizedImageSize(300, 200);
            thirdImage.setImageUrl(card.imageUrls.get(2), 5, false);
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick stays between the enter and exit calls so that the trace spans it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}

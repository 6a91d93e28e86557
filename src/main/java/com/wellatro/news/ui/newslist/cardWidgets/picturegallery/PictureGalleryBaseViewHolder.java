/*
 * Holder-side base for picture-gallery cards: in its constructor it finds the picture-count label,
 * wires the card body click to itself and calls the subclass initViews. Each bind goes through
 * updateViews, which fills the count label and then hands off to updateImages. Body clicks go to
 * the action listener; other clicks go to the parent holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardClickHandler;
import unnamed.DocumentCard;

@NBSInstrumented
public abstract class PictureGalleryBaseViewHolder extends NewsBaseViewHolder<DocumentCard> {
    protected TextView pictureNumberView;

    public PictureGalleryBaseViewHolder(ViewGroup parent, int layoutRes, CardClickHandler handler) {
        super(parent, layoutRes, handler);
        
        // Subclass initViews runs inside this constructor, so subclass constructor bodies and
        // field initializers run only afterwards.
        initBaseViews();
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        if (card instanceof DocumentCard && HipuApplication.shouldDownloadImage() && pictureNumberView != null) {
            pictureNumberView.setVisibility(View.VISIBLE);
            // For example, 6 images shows the unit string with "6"; 0 or 1 shows the generic
            // more-pictures string.
            int num = card.images.length;
            if (num > 1) {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(num)));
            } else {
                pictureNumberView.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        }
        // Not an else, so turning downloads off always hides the label.
        if (!HipuApplication.shouldDownloadImage() && pictureNumberView != null) {
            pictureNumberView.setVisibility(View.GONE);
        }
        // Last, so the subclass's own visibility for the count label wins.
        updateImages();
    }

    private void initBaseViews() {
        pictureNumberView = (TextView) findView(R.id.picture_number);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);

        initViews();
    }

    public abstract void initViews();

    public abstract void updateImages();

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.channel_news_normal_item) {
            if (actionListener != null) {
                // Click first, then action; with no listener the body click only produces the
                // trace calls.
                actionListener.onCardClick(card);
            	actionListener.onCardAction(card);
            }
            // Exit is logged before returning so the early path also closes the trace.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}

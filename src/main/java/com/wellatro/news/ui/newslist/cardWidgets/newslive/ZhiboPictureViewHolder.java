/*
 * Binds a LiveCard in a list holder, using the new-style live layout and a LiveRoomPresenter as
 * its action listener. updateViews falls back to the video cover when the image URL is empty. It
 * then either hides the image frame and adds title padding in no-image mode, or sizes the image
 * and loads it. onClick notifies the presenter, marks the title as read and, through initViews,
 * asks the presenter for the source title.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.LiveCard;
import unnamed.LiveRoomPresenter;

/**
 * Holder form of the live picture card; the presenter comes from LiveRoomPresenter.create.
 */
@NBSInstrumented
public class ZhiboPictureViewHolder extends NewsBaseViewHolder<LiveCard> {

    private YdNetworkImageView image;
    private View imageFrame;

    public ZhiboPictureViewHolder(ViewGroup parent, CardContext params) {
        // The presenter made here becomes the base holder's actionListener, which onClick and
        // initViews both rely on.
        super(parent, R.layout.card_zhibo_item_ns, LiveRoomPresenter.create(params));
        image = (YdNetworkImageView) findView(R.id.news_image);
        videoTagView = (ImageView) findView(R.id.video_tag);
        imageFrame = findView(R.id.news_image_frame);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The cover URL is written into card.imageUrl itself, so the fallback stays on the card
        // object after this bind.
        if (TextUtils.isEmpty(card.imageUrl) && !TextUtils.isEmpty(card.videoImage)) {
            card.imageUrl = card.videoImage;
        }
        if (isNoImageMode()) {
            // Both branches set the top padding, so the last bind decides the title offset: the
            // title_top_padding dimension without an image, 0 with one.
            setTitlePadding(getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
            imageFrame.setVisibility(View.GONE);
        } else {
            resizeImageView(image);
            setTitlePadding(0);
            imageFrame.setVisibility(View.VISIBLE);
            loadCardImage(image, card.imageUrl, 3, false);
        }
    }

    private void setTitlePadding(int topPadding) {
        if (titleView != null) {
            // Only the top padding changes; the other sides are read back and kept. Nothing
            // happens when titleView is null.
            titleView.setPadding(titleView.getPaddingLeft(), topPadding, titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The presenter receives the card first; the title is then recolored as read, and the
        // source-title call follows.
        if (actionListener != null) {
            actionListener.onCardClick(card);
        }
        applyTextColor(titleView, true);
        initViews();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Asks the presenter for the card's source title. The cast holds while actionListener is the
     * LiveRoomPresenter passed to the base constructor.
     */
    private void initViews() {
        ((LiveRoomPresenter) actionListener).getSourceTitle(card);
    }
}

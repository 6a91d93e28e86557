/*
 * Base holder for audio article cards, generic over the ArticleItem subtype it shows. bind stores
 * the card before delegating to the base, so code run during binding can read it. A throttled
 * click on the audio root forwards the card to actionListener.onCardClick. updateViews shows or
 * hides the image and frame, loads the image when shown and colours the title by read state.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ArticleItem;
import unnamed.CardClickHandler;
import unnamed.ClickThrottle;
import unnamed.ReadStatusManager;

public class AudioBaseViewHolder<Card extends ArticleItem> extends NewsBaseViewHolder<Card> {

    protected YdNetworkImageView newsImage;
    /**
     * updateViews null-checks imageFrame but uses newsImage directly, so layouts passed in must
     * contain news_image while the frame may be absent.
     */
    private YdFrameLayout imageFrame = null;
    private LinearLayout audioRoot;
    protected Card card;

    public AudioBaseViewHolder(ViewGroup parent, int layoutResId, CardClickHandler actionListener) {
        super(parent, layoutResId, actionListener);
        initViews();
    }

    private void initViews() {
        imageFrame = (YdFrameLayout) findView(R.id.news_image_frame);
        audioRoot = (LinearLayout) findView(R.id.audioRoot);
        newsImage = (YdNetworkImageView) findView(R.id.news_image);
        audioRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Clicks that isFastClick(1000) flags return early. onClickEventExit is still
                // called first, so each enter call is matched by an exit.
                if (ClickThrottle.isFastClick(1000)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                actionListener.onCardClick(card);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // No-image mode hides both the frame and the image and skips the load entirely.
        if (isNoImageMode()) {
            if (imageFrame != null) {
                imageFrame.setVisibility(View.GONE);
            }
            newsImage.setVisibility(View.GONE);
        } else {
            if (imageFrame != null) {
                imageFrame.setVisibility(View.VISIBLE);
            }
            resizeImageView(newsImage);
            newsImage.setVisibility(View.VISIBLE);
            loadCardImage(newsImage, card.imageUrl, 4, true);
        }
        // The title colour follows the read status recorded for this card's docId.
        boolean isRead = ReadStatusManager.getInstance().isRead(card.docId);
        applyTextColor(titleView, isRead);
    }

    @Override
    public void bind(Card data) {
        // Assigned before super.bind so updateViews, isNoImageMode and the click listener see the
        // new card and not the previous one.
        card = data;
        super.bind(data);
    }

    @Override
    protected boolean isNoImageMode() {
        // Image downloads being off takes precedence. Otherwise a null or empty imageUrl, as
        // TextUtils.isEmpty treats both, counts as no image.
        if (!HipuApplication.shouldDownloadImage()) {
            return true;
        }
        return TextUtils.isEmpty(card.imageUrl);
    }
}

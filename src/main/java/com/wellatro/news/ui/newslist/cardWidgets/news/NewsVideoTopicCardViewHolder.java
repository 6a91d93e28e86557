/*
 * Binds a news item to a video-topic card in a list holder. The constructor looks up the title,
 * divider, backdrop and image views, and a one-shot layout listener sizes the backdrop to a 2:1
 * box once the row has been measured. updateViews then writes a shortened title and shows or hides
 * the image, depending on the item's URL and the application's image download setting. Clicks are
 * passed to the base holder between tracing hooks, and read-state coloring is turned off.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

@NBSInstrumented
public class NewsVideoTopicCardViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private YdNetworkImageView image;
    private View backView;

    public NewsVideoTopicCardViewHolder(ViewGroup parent, CardContext params) {
        super(parent, R.layout.card_video_item_topic, SimpleCardPresenter.create(params));
        titleView = (TextView) findView(R.id.news_title);
        middleDivider = findView(R.id.middleDivider);
        backView = findView(R.id.vBack);
        image = (YdNetworkImageView) findView(R.id.large_news_image);
        // The sizing waits for a global layout pass because itemView.getMeasuredWidth is still
        // zero before the row is measured.
        backView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backView.getLayoutParams();
                // When the backdrop has no layout params yet, fresh ones are made with a
                // MATCH_PARENT width so that the width check below replaces them.
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
                }
                // MATCH_PARENT and WRAP_CONTENT are negative, so a missing or relative width is
                // replaced with the row width, and the height is set to half of it. For a 1080 px
                // row the backdrop becomes 1080 by 540. A width already fixed in pixels is left
                // alone.
                if (lp.width <= 0) {
                    lp.width = itemView.getMeasuredWidth();
                    lp.height = lp.width / 2;
                    backView.setLayoutParams(lp);
                }
                // The listener removes itself after its first call, so the sizing happens once.
                // removeOnGlobalLayoutListener exists from API 16, and older releases need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    backView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void updateViews() {
        // super.updateViews is not called here, so the title is set only by this method. A title
        // over 24 characters keeps its first 23 and gains "...": a 30-character title shows as 26
        // characters, and one of exactly 24 stays whole.
        String title = card.title;
        if (!TextUtils.isEmpty(title) && title.length() > 24){
            title = title.substring(0, 23) + "...";
        }
        titleView.setText(title);
        // The image is removed from layout with GONE when the URL is empty or the application
        // disallows image downloads.
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            image.setVisibility(View.VISIBLE);
            loadCardImage(image, card.imageUrl, 1, false);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Left empty, so the title color does not change with read state.
     */
    @Override
    public void applyTextColor(TextView titleTV, boolean isRead) {
    }
}

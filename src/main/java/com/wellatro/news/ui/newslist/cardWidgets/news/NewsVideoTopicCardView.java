/*
 * Shows a video topic card with a shortened title over a cover image and a 2:1 background. The
 * constructors inflate its layout into the card. bindViews looks the views up once, bindData sets
 * the divider, title and cover, and onLayout sizes the background once the width is known.
 * applyTextColor is overridden empty, so the title color does not follow read status.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

@NBSInstrumented
public class NewsVideoTopicCardView extends NewsBaseCardView {
    private YdNetworkImageView coverImage = null;
    private View backView = null;

    public NewsVideoTopicCardView(Context context) {
        super(context);
        initView(context);
    }

    public NewsVideoTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with this view as the root makes the layout's children part of the card, so
     * findViewById in bindViews can find them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_video_item_topic,
                this);
        setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // give the background a 2:1 box the first time the width is known
        if (changed && this.backView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.backView.getLayoutParams();
            // Missing LayoutParams are replaced by MATCH_PARENT width and zero height, which the
            // next step then replaces with the measured size.
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            }
            // Only a width of zero or less, such as MATCH_PARENT, is replaced. Once set to pixels
            // it stays, so later width changes keep the first size. Example: left 0 and right 1080
            // give a width of 1080 and a height of 540.
            if (layoutParams.width <= 0) {
                layoutParams.width = r - l;
                layoutParams.height = layoutParams.width / 2;
                this.backView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void applyTextColor(TextView textView, boolean isRead) {
    }

    @Override
    protected void bindViews() {
        if (!titleLayoutDone) {
            titleLayoutDone = true;
            titleView = (TextView) findViewById(R.id.news_title);
            middleDivider = findViewById(R.id.middleDivider);
            // Until this runs, backView is null and onLayout leaves the background alone.
            backView = findViewById(R.id.vBack);
            coverImage = (YdNetworkImageView) findViewById(R.id.large_news_image);
        }
    }

    @Override
    protected void bindData() {
        // The first card removes its divider with GONE, which frees its space, whereas the small
        // front card uses INVISIBLE.
        if (cardItem.first) {
            middleDivider.setVisibility(View.GONE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }


        String title = card.title;
        // Titles over 24 characters are cut to their first 23 plus an ellipsis. A 30-character
        // title becomes 26 characters, while a 24-character one is kept whole.
        if (!TextUtils.isEmpty(title) && title.length() > 24) {
            title = title.substring(0, 23) + "...";
        }
        this.titleView.setText(title);
        if (!TextUtils.isEmpty(card.imageUrl)
                && HipuApplication.getInstance().shouldDownloadImage()) {
            this.coverImage.setVisibility(View.VISIBLE);
            loadCardImage(this.coverImage, card.imageUrl, 1, false);
        } else {
            this.coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}

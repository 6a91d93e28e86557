/*
 * Binds a news item to the one-left-picture list holder. The constructor inflates the new-style
 * layout and enlarges the title font, and updateViews adds the thumbnail on top of the base
 * binding. The image is shown only when the item has a URL and the application allows image
 * downloads; otherwise it is taken out of layout.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.DisplayUtil;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

@NBSInstrumented
public class OnLeftPictureViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private YdNetworkImageView image;

    public OnLeftPictureViewHolder(ViewGroup parent, CardContext params) {
        super(parent, R.layout.card_one_left_picture_ns, SimpleCardPresenter.create(params));
        initViews();
    }

    private void initViews() {
        image = (YdNetworkImageView) findView(R.id.news_image);
        TextView textView = (TextView) findView(R.id.news_title);
        // The 17 is passed through DisplayUtil.scaleFontSize rather than set directly, so the
        // final size follows that helper's scaling.
        textView.setTextSize(DisplayUtil.scaleFontSize(17.0F));
    }

    @Override
    protected void updateViews() {
        // The base binding runs first, and the image step below only changes the picture.
        super.updateViews();
        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.getInstance().shouldDownloadImage()) {
            image.setVisibility(View.VISIBLE);
            loadCardImage(image, card.imageUrl, 9, false);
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
}

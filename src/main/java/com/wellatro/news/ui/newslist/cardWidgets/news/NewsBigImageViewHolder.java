/*
 * View holder form of the big-image card. The constructor inflates the new-style layout and caches
 * the image view. updateViews repeats the card view's rule: the image loads only when a URL exists
 * and downloads are allowed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.NewsItem2;
import unnamed.SimpleCardPresenter;

public class NewsBigImageViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    private YdNetworkImageView image;

    public NewsBigImageViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_bigimage_ns, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        image = (YdNetworkImageView) findView(R.id.large_news_image);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        if (!TextUtils.isEmpty(card.imageUrl) && HipuApplication.shouldDownloadImage()) {
            image.setVisibility(View.VISIBLE);
            // With the new style on, the image view gets a 960 by 540 size before loading;
            // otherwise it loads with no size set here.
            if (CardStyleManager.getInstance().isNewStyleSupported()) {
                image.setCustomizedImageSize(960, 540);
                loadCardImage(image, card.imageUrl, 5, false);
            } else {
                loadCardImage(image, card.imageUrl, 1, false);
            }
        } else {
            image.setVisibility(View.GONE);
        }
    }
}

/*
 * Binds a QuestionCard into the question card layout through a presenter built from the card
 * context. updateViews runs the base binding first, then shows or hides the image and the summary.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.QuestionCard;
import unnamed.SimpleCardPresenter;

public class WenDaCardViewHolder extends NewsBaseViewHolder<QuestionCard> {
    private YdNetworkImageView image;
    private TextView summary;

    public WenDaCardViewHolder(ViewGroup container, CardContext cardContext) {
        super(container, R.layout.card_wenda, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        image = (YdNetworkImageView) findView(R.id.news_image);
        summary = (TextView) findView(R.id.news_summary);
    }

    @Override
    protected void updateViews() {
        super.updateViews();

        // layout type 70 shows no image
        if (TextUtils.isEmpty(card.imageUrl) || card.layoutType == 70) {
            image.setVisibility(View.GONE);
            // Without an image the summary gets 2 lines; beside an image it gets 4. The limit is
            // set even when the summary ends up hidden.
            summary.setMaxLines(2);
        } else {
            image.setVisibility(View.VISIBLE);
            loadCardImage(image, card.imageUrl, 8, false);
            summary.setMaxLines(4);
        }

        // Visibility is set on every bind, so a recycled holder never keeps a previous card's
        // summary.
        if (TextUtils.isEmpty(card.summary)) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(card.summary);
        }
    }
}

/*
 * View holder form of the compact front card. The constructor inflates card_small_front and caches
 * the divider, title, hot-flag and source-channel views once. updateViews rebinds them for each
 * card. It does not call the base updateViews, so every value shown here is set by this method
 * alone.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;

import unnamed.CardContext;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.NewsItem2;
import unnamed.ReadStatusManager;
import unnamed.SimpleCardPresenter;
import unnamed.TextFormatUtil;

public class NewsSmallFrontViewHolder extends NewsBaseViewHolder<NewsItem2> {
    private static final String TAG = NewsSmallFrontCardView.class.getSimpleName();

    protected boolean nightMode2 = false;

    protected YdNetworkImageView hotFlagImage;

    protected TextView sourceChannelView;

    public NewsSmallFrontViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_small_front, SimpleCardPresenter.create(cardContext));
        initViews();
    }

    private void initViews() {
        middleDivider = findView(R.id.middleDivider);
        titleView = (TextView) findView(R.id.news_title);
        hotFlagImage = (YdNetworkImageView) findView(R.id.hotFlag);
        sourceChannelView = (TextView) findView(R.id.sourceChannelTag);
    }

    @Override
    protected void updateViews() {
        if (middleDivider != null) {
            // The divider is hidden only at adapter position 0 rather than by a flag on the card,
            // so whatever row sits first in the adapter never shows it.
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

        if (titleView != null) {
            // The text size is read from DisplayUtil on every bind, so a changed title size takes
            // effect when rows are rebound.
            titleView.setTextSize(DisplayUtil.getTitleTextSize());
            titleView.setText(TextFormatUtil.formatTitle(card.title));

            boolean isRead = ReadStatusManager.getInstance().isRead(card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId);
            applyTextColor(titleView, isRead);
        }

        // The channel tag beats the hot flag: when both are present only the channel tag shows,
        // and when neither is present both views are hidden.
        if (card != null && card.sourceChannel != null && !TextUtils.isEmpty(card.sourceChannel.name)) {
            if (sourceChannelView != null) {
                sourceChannelView.setVisibility(View.VISIBLE);
                // The tag color comes from the channel's color string, with skin_primary_red
                // passed to ColorUtils as the second argument.
                sourceChannelView.setTextColor(ColorUtils.parseColor(card.sourceChannel.color, R.color.skin_primary_red));
                sourceChannelView.setText(card.sourceChannel.name);
            }
            if (hotFlagImage != null) {
                hotFlagImage.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(card.hotFlagUrl)) {
            if (hotFlagImage != null) {
                hotFlagImage.setVisibility(View.VISIBLE);
                hotFlagImage
                        .setDefaultImageResId(R.drawable.list_tag_recommend);
                hotFlagImage.setImageUrl(card.hotFlagUrl, 0, true);
            }
            if (sourceChannelView != null) {
                sourceChannelView.setVisibility(View.GONE);
            }
        } else {
            if (hotFlagImage != null) {
                hotFlagImage.setVisibility(View.GONE);
            }
            if (sourceChannelView != null) {
                sourceChannelView.setVisibility(View.GONE);
            }
        }
    }

}

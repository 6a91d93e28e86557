/*
 * View-holder form of the theme-channel small-image card, inflating card_themechannel_small_image
 * with a simple card presenter. bindSubViews shows the image only when downloads are allowed and
 * the card has an image URL. It then fits the summary into the height left under a title measured
 * at up to three lines, showing two lines, one line or none.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ArticleCardData;
import unnamed.CardContext;
import unnamed.ScreenUtil;
import unnamed.SimpleCardPresenter;
import unnamed.TextLayoutHelper;

public class ThemeChannelSmallViewHolder extends ThemeChannelBaseViewHolder<ArticleCardData> {

  private YdNetworkImageView imageView;

  public ThemeChannelSmallViewHolder(ViewGroup parent, CardContext context) {
    super(parent, R.layout.card_themechannel_small_image, SimpleCardPresenter.create(context));
  }

  @Override
  public void initViews() {
    // Only the image is looked up here; titleView and summaryView come from the base holder.
    imageView = (YdNetworkImageView) findView(R.id.news_image);
  }

  @Override
  public void bindSubViews() {
    if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(card.imageUrl)) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setCustomizedImageSize(300, 200);
      imageView.setImageUrl(card.imageUrl, 5, false);
    } else {
      imageView.setVisibility(View.GONE);
    }

    // Width left for the text beside the image
    int textWidth = ScreenUtil.getScreenWidth()
        - getDimenPixels(R.dimen.theme_channel_small_image_width)
        - getDimenPixels(R.dimen.news_list_padding_left)
        - getDimenPixels(R.dimen.news_list_padding_right)
        - getDimenPixels(R.dimen.theme_channel_small_image_title_space);

    // The image width is subtracted from the text width even when the image is hidden, so the text
    // column keeps the same width either way.
    int titleHeight = TextLayoutHelper.getTextHeight(titleView, 3, textWidth);
    int summaryAvailHeight = getDimenPixels(R.dimen.theme_channel_small_image_height) - titleHeight;
    summaryView.setText(card.summary);
    // Falls back from two lines to one and then hides the summary. A null or empty summary is
    // always hidden, and the view is set back to VISIBLE when a summary fits.
    if (!TextUtils.isEmpty(card.summary) && canFitLines(summaryAvailHeight, 2, textWidth)) {
      setSummaryData(2);
    } else if (!TextUtils.isEmpty(card.summary) && canFitLines(summaryAvailHeight, 1, textWidth)) {
      setSummaryData(1);
    } else {
      summaryView.setVisibility(View.GONE);
    }
  }


  /**
   * Reads from the application's resources and rounds up, so 10.5 pixels becomes 11.
   */
  private int getDimenPixels(@DimenRes int id) {
    return (int) Math.ceil(
        HipuApplication.getInstanceApplication()
            .getApplicationContext()
            .getResources().getDimension(id));
  }

  private void setSummaryData(int lines) {
    summaryView.setMaxLines(Math.min(lines, 2));
    summaryView.setText(card.summary);
    summaryView.setVisibility(View.VISIBLE);
  }

  // True when the summary with the given line count fits into the available height
  private boolean canFitLines(int availHeight, int lines, int width) {
    // The comparison is strict, so a summary that exactly fills the remaining height does not fit;
    // a budget of zero or less never fits.
    return availHeight > 0 && availHeight > TextLayoutHelper.getTextHeight(summaryView, lines, width);
  }

}

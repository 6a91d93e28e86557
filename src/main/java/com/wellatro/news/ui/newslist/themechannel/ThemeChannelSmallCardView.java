/*
 * Theme-channel card with a small image beside a title and an optional summary. bindSubViews shows
 * the image only when image downloads are allowed and the card has an image URL. It then works out
 * the width of the text column and the height left under a title measured at up to three lines.
 * The summary is shown in two lines, one line or not at all, whichever fits. Dimensions come from
 * application resources and are rounded up to whole pixels.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardStyleManager;
import unnamed.ScreenUtil;
import unnamed.TextLayoutHelper;

public class ThemeChannelSmallCardView extends ThemeChannelBaseCardView implements CardStyleManager.StyleableGroup {

  private YdNetworkImageView imageView;
  private Context context;

  public ThemeChannelSmallCardView(Context context) {
    this(context, null);
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public ThemeChannelSmallCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setContext(context);
  }

  public ThemeChannelSmallCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setContext(context);
  }

  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void findSubViews() {
    imageView = (YdNetworkImageView) findViewById(R.id.news_image);
  }

  @Override
  public void bindSubViews() {
    if (HipuApplication.shouldDownloadImage() && !TextUtils.isEmpty(itemData.imageUrl)) {
      imageView.setVisibility(VISIBLE);
      imageView.setCustomizedImageSize(300, 200);
      imageView.setImageUrl(itemData.imageUrl, 5, false);
    } else {
      imageView.setVisibility(GONE);
    }

    // Width left for the text beside the image
    int textWidth = ScreenUtil.getScreenWidth()
        - getDimenPixels(R.dimen.theme_channel_small_image_width)
        - getDimenPixels(R.dimen.news_list_padding_left)
        - getDimenPixels(R.dimen.news_list_padding_right)
        - getDimenPixels(R.dimen.theme_channel_small_image_title_space);

    // The summary gets whatever the title leaves of the image height: an image height of 200 and a
    // title height of 150 leave 50.
    int titleHeight = TextLayoutHelper.getTextHeight(titleView, 3, textWidth);
    int summaryAvailHeight = getDimenPixels(R.dimen.theme_channel_small_image_height) - titleHeight;
    // canFitLines measures summaryView itself, so the summary text is put into it before the
    // checks run.
    summaryView.setText(itemData.summary);
    // Two lines are tried first, then one. With 50 left, a two-line height of 60 fails and a
    // one-line height of 30 passes, so one line is shown. A null or empty summary is always
    // hidden.
    if (!TextUtils.isEmpty(itemData.summary) && canFitLines(summaryAvailHeight, 2, textWidth)) {
      setSummaryData(2);
    } else if (!TextUtils.isEmpty(itemData.summary) && canFitLines(summaryAvailHeight, 1, textWidth)) {
      setSummaryData(1);
    } else {
      summaryView.setVisibility(GONE);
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

  @Override
  public int getLayoutResId() {
    return R.layout.card_themechannel_small_image;
  }

  @Override
  public void bindViews() {
    // Applies the shared card edge padding to this view.
    CardStyleManager.getInstance().applyEdgePadding((View) this);
  }

  private void setSummaryData(int lines) {
    // Caps the count at two lines whatever is passed. It sets VISIBLE again because an earlier
    // bind may have set the view to GONE.
    summaryView.setMaxLines(Math.min(lines, 2));
    summaryView.setText(itemData.summary);
    summaryView.setVisibility(VISIBLE);
  }

  // True when the summary with the given line count fits into the available height
  private boolean canFitLines(int availHeight, int lines, int width) {
    // Needs a positive budget that is strictly greater than the measured height, so a summary that
    // exactly fills the space is rejected. When the title uses the whole image height, both checks
    // fail.
    return availHeight > 0 && availHeight > TextLayoutHelper.getTextHeight(summaryView, lines, width);
  }
}

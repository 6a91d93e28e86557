/*
 * Card holder that shows a title and a fixed-size image. The width is 36.1% of maxCardWidth and
 * the height is 1.125 times that width. For example, a maxCardWidth of 1080 gives (int)389.88 =
 * 389 wide and (int)437.6 = 437 high. The root width is set once in the constructor, and each
 * updateViews call binds the title and image at those sizes.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class BigCardHolder extends CardHolder {
    private static final int imageWidth = (int) (maxCardWidth * 0.361f);
    private static final int imageHeight = (int) (imageWidth * 1.125f);

    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;

    public BigCardHolder(View v) {
        super(v);
        bindViews();
    }

    private void bindViews() {
        titleView = (DiscoveryCommonTitle) findChildView(R.id.commonTitle);
        imageView = (YdRatioImageView) findChildView(R.id.ivImage);
        setRootWidth(imageWidth);
        // Keeps the view's own aspect ratio in line with the 1.125 used for imageHeight.
        imageView.setLengthWidthRatio(1.125f);
        imageView.setDisposeImageOnDetach(true);
    }

    @Override
    void updateViews() {
        bindTitle(titleView);
        bindImage(imageView, imageWidth, imageHeight);
    }
}

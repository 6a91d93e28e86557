/*
 * Card holder that shows a tall rounded image with a title and a "#"-prefixed subtitle over a
 * footer strip. The constructor gives the root and image a width of 36.1% of maxCardWidth and a
 * height of 1.7777 times that width. It also registers a one-shot layout listener that sets the
 * footer to two fifths of the laid-out image height. updateViews binds the image, subtitle and
 * title from albumContent and getDisplayItem.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class FullScreenPicCardHolder extends CardHolder {
    private static final int imageWidth = (int) (maxCardWidth * 0.361f);
    /**
     * For example, a maxCardWidth of 1080 gives 389 wide and (int)691.5 = 691 high.
     */
    private static final int imageHeight = (int) (imageWidth * 1.7777f);

    private YdRoundedImageView roundImageView;
    private View footerView;
    private YdTextView subtitleView;
    private YdTextView titleView;

    public FullScreenPicCardHolder(View v) {
        super(v);
        bindViews();
    }

    private void bindViews() {
        roundImageView = (YdRoundedImageView) findChildView(R.id.ivImage);
        setRootWidth(imageWidth);
        ViewGroup.LayoutParams imageLayoutParams = roundImageView.getLayoutParams();
        imageLayoutParams.width = imageWidth;
        imageLayoutParams.height = imageHeight;
        roundImageView.setLayoutParams(imageLayoutParams);
        subtitleView = (YdTextView) findChildView(R.id.subtitle);
        // Hidden at construction. updateViews sets its text but never changes its visibility.
        subtitleView.setVisibility(View.GONE);
        titleView = (YdTextView) findChildView(R.id.title);
        footerView = findChildView(R.id.footer_background);

        // Once laid out, size the footer to 40% of the image height
        roundImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 2 / 5D is a double division giving 0.4, whereas integer 2 / 5 would give 0.
                adjustFooterHeight(footerView, 2 / 5D, this);
            }
        });
        // Unlike the other holders, the image is kept when the view detaches.
        roundImageView.setDisposeImageOnDetach(false);
    }

    @Override
    void updateViews() {
        bindImage(roundImageView, imageWidth, imageHeight);
        // An empty subtitle gives "", and "Travel" gives "#Travel".
        String subTitle = TextUtils2.isEmpty(albumContent.subTitle) ? "" : "#" + albumContent.subTitle;
        subtitleView.setText(subTitle);
        NewsItem displayItem = getDisplayItem();
        String title = displayItem != null ? displayItem.title : "";
        titleView.setText(title);
    }

    /**
     * Reads the image's height after layout and applies the percentage. For example, a 691 px
     * image gives a (int)276.4 = 276 px footer. The listener then removes itself so the resize
     * happens only once.
     */
    private void adjustFooterHeight(View footerView,
                                    double percent,
                                    ViewTreeObserver.OnGlobalLayoutListener l) {
        if (this.roundImageView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = footerView.getLayoutParams();
        layoutParams.height = (int) (this.roundImageView.getHeight() * percent);
        footerView.setLayoutParams(layoutParams);

        // The removal method was renamed in Jelly Bean, so older releases need the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.roundImageView.getViewTreeObserver().removeOnGlobalLayoutListener(l);
        } else {
            this.roundImageView.getViewTreeObserver().removeGlobalOnLayoutListener(l);
        }
    }
}

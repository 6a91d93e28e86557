/*
 * Narrow album card with a 16:9 image, a title and a duration label. updateViews fills the title
 * and image through the CardHolder helpers, then shows a formatted duration when the display item
 * carries one and hides the label otherwise.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class VideoCardHolder extends CardHolder {
    /**
     * Width is 36.5% of maxCardWidth, truncated; for 1000 that gives 365, and height 365 * 9 / 16
     * = 205.3125, stored as 205.
     */
    private static final int cardWidth = (int) (maxCardWidth * 0.365f);
    private static final int cardHeight = (int) (cardWidth * 9f / 16f);
    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;
    private TextView durationView;

    public VideoCardHolder(View itemView) {
        super(itemView);
        initViews();
    }

    private void initViews() {
        titleView = (DiscoveryCommonTitle) findChildView(R.id.commonTitle);
        imageView = (YdRatioImageView) findChildView(R.id.ivImage);
        durationView = (TextView) findChildView(R.id.video_duration);
        setRootWidth(cardWidth);
        imageView.setLengthWidthRatio(9f / 16f);
        imageView.setDisposeImageOnDetach(false);
    }

    @Override
    void updateViews() {
        bindTitle(titleView);
        bindImage(imageView, cardWidth, cardHeight);
        bindDuration(durationView);
    }

    private void bindDuration(TextView durationView) {
        if (albumContent != null && durationView != null) {
            NewsItem item = getDisplayItem();
            // ArticleCard2 items format durationText and VideoCard2 items format duration; any
            // other item, or none, hides the label.
            if (item instanceof ArticleCard2) {
                setTextOrHide(durationView, TextFormatter.formatDuration(((ArticleCard2) item).durationText));
            } else if (item instanceof VideoCard2) {
                setTextOrHide(durationView, TextFormatter.formatDuration(((VideoCard2) item).duration));
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
    }

    private void setTextOrHide(TextView tv, String text) {
        if (tv != null) {
            // Null or empty formatted text hides the view instead of showing a blank label.
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
            }
        }
    }
}

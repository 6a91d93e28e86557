/*
 * Album card with a 16:9 image, a title and a play button that shows only for "video" and
 * "video_live" items; updateViews fills all three through the CardHolder helpers.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class PlayButtonCardHolder extends CardHolder {
    /**
     * Width is 59.4% of maxCardWidth, truncated; for 1000 that gives 594, and height 594 * 9 / 16
     * = 334.125, stored as 334.
     */
    private static final int cardWidth = (int) (maxCardWidth * 0.594f);
    private static final int cardHeight = (int) (cardWidth * 9f / 16f);
    private DiscoveryCommonTitle titleView;
    private YdRatioImageView imageView;
    private ImageView playButton;

    public PlayButtonCardHolder(View itemView) {
        super(itemView);

        initViews();
    }

    private void initViews() {
        titleView = (DiscoveryCommonTitle) findChildView(R.id.commonTitle);
        imageView = (YdRatioImageView) findChildView(R.id.ivImage);
        playButton = (ImageView) findChildView(R.id.video_play_button);
        setRootWidth(cardWidth);
        imageView.setLengthWidthRatio(9f / 16f);
        // Hidden until bindVisibility decides per item.
        playButton.setVisibility(View.INVISIBLE);
        imageView.setDisposeImageOnDetach(false);
    }

    @Override
    void updateViews() {
        bindImage(imageView, cardWidth, cardHeight);
        bindTitle(titleView);
        bindVisibility(playButton);
    }
}

/*
 * Shows one video tile for a three-column grid: cover, play count and review badge. The tile is a
 * third of the screen's shorter side wide and 191 dp high. The cover size is fixed in the
 * constructor, and bind loads the image at that size. Tapping the cover opens the video through
 * the handler, passing the item id as well.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
@SuppressWarnings("all")
public class MultiVideoViewHolder extends BaseViewHolder2<FeedActionHandler, FeedItem2> implements View.OnClickListener {
    private YdTextView playNumberView;
    private YdNetworkImageView coverView;
    private YdTextView reviewTagView;

    private String videoId;
    private ArticleCard2 video;

    public MultiVideoViewHolder(FeedActionHandler actionHandler, @NonNull ViewGroup parent) {
        super(actionHandler, R.layout.profile_feed_item_multi_video, parent);

        playNumberView = (YdTextView) findChildView(R.id.play_number);
        coverView = (YdNetworkImageView) findChildView(R.id.cover);
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        // The width is fixed once here, and the item view below gets the same width.
        params.width = getCoverWidth();
        coverView.setLayoutParams(params);
        coverView.setOnClickListener(this);
        reviewTagView = (YdTextView) findChildView(R.id.review_tag);

        // Replaces the item view's params with plain ViewGroup params of the cover width and a 191
        // dp height.
        params = new ViewGroup.LayoutParams(params.width, ScreenUtil.dp2px(191f));
        itemView.setLayoutParams(params);
    }

    @Override
    public void bind(FeedItem2 data) {
        super.bind(data);
        // The item's id is kept for the click handler alongside the video card.
        videoId = data.id;
        video = (ArticleCard2) data.feedItem;

        bindReviewStatus();
        bindPlayNumber();
        coverView.setCustomizedImageSize(getCoverWidth(), ScreenUtil.dp2px(191f));
        coverView.setImageUrl(video.imageUrl, 5, false);
    }

    private int getCoverWidth() {
        // Using the shorter side keeps the tile size the same in either orientation. For example,
        // 1080x1920 gives (1080-6)/3 = 358 px.
        final int screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        return (screenWidth - 6) / 3;
    }

    private void bindReviewStatus() {
        // A failed review is checked first; a video neither failed nor under review gets no badge.
        if (video.isReviewFailed()) {
            // audit failed
            showReviewFailed();
        } else if (video.isUnderReview()) {
            // under audit
            showUnderReview();
        } else {
            // pass audit
            hideReviewTag();
        }
    }

    private void showUnderReview() {
        // The under-review badge follows night mode for both background and text colour. The
        // failed badge uses fixed resources.
        final boolean night = NightModeManager.getInstance().isNightMode();
        final int bgDrawableId = night ? R.drawable.profile_video_under_review_bg_nt :
                R.drawable.profile_video_under_review_bg;
        final int colorId = night ? com.wellatro.ad.R.color.white_second_nt : com.wellatro.ad.R.color.white_second;
        reviewTagView.setBackgroundResource(bgDrawableId);
        reviewTagView.setTextColor(ResourceUtil.getColor(colorId));
        reviewTagView.setText("审核中");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    private void showReviewFailed() {
        reviewTagView.setBackgroundResource(R.drawable.profile_video_review_failed_bg);
        reviewTagView.setTextColor(ResourceUtil.getColor(com.wellatro.ad.R.color.white_ffffff));
        reviewTagView.setText("审核未通过");
        reviewTagView.setVisibility(View.VISIBLE);
    }

    private void hideReviewTag() {
        reviewTagView.setVisibility(View.GONE);
    }

    private void bindPlayNumber() {
        // The count is formatted with the 万 unit. An empty result hides the view, though the text
        // is still set.
        String number = TextFormatter.formatNumber(video.playCount, '万');
        boolean visible = !TextUtils2.isEmpty(number);
        playNumberView.setVisibility(visible ? View.VISIBLE : View.GONE);
        playNumberView.setText(number + " 播放");
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the cover has this listener, so every click here opens the bound video.
        host.openVideoCardByUtk(video, videoId);
        NBSEventTraceEngine.onClickEventExit();
    }
}

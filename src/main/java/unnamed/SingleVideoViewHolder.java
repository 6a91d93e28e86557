/*
 * Shows a single video post in the profile feed: a header and bottom bar from the shared
 * controllers, a cover with its duration, and the summary text. A tap on any of the handled views
 * opens the video card with false. onShow and onHide add and remove the header's event-bus
 * subscription while the card is visible.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
@SuppressWarnings("all")
public class SingleVideoViewHolder extends BaseViewHolder2<FeedActionHandler, FeedItem2> implements View.OnClickListener {
    private ProfileHeaderController profileController;
    private BottomBarController bottomBarController;

    private ArticleCard2 video;
    private YdNetworkImageView coverView;
    private TextView durationView;
    private YdTextView commentView;
    private View videoFrame;

    public SingleVideoViewHolder(FeedActionHandler actionHandler, @NonNull ViewGroup parent) {
        super(actionHandler, R.layout.profile_feed_item_single_video, parent);

        // Both controllers find their own views inside this item view and send actions to the same
        // host.
        profileController = new ProfileHeaderController(itemView, host);
        bottomBarController = new BottomBarController(itemView, host);

        coverView = (YdNetworkImageView) findChildView(R.id.cover);
        // Only the cover and the summary text get this listener here.
        coverView.setOnClickListener(this);
        durationView = (TextView) findChildView(R.id.video_duration);
        videoFrame = findChildView(R.id.video_frame);
        commentView = (YdTextView) findChildView(R.id.comment_content);
        commentView.setOnClickListener(this);
    }

    @Override
    public void bind(FeedItem2 data) {
        super.bind(data);
        profileController.bindProfile(data);
        bottomBarController.bindProfileItem(data);

        video = (ArticleCard2) data.feedItem;
        String duration = TextFormatter.formatDuration(video.duration);
        // An empty formatted duration hides the label instead of showing blank text.
        if (TextUtils.isEmpty(duration)) {
            durationView.setVisibility(View.GONE);
        } else {
            durationView.setText(duration);
            durationView.setVisibility(View.VISIBLE);
        }
        commentView.setText(video.summary);

        // Requests the cover at a fixed 320x426 size whatever the image's real size.
        coverView.setCustomizedImageSize(320, 426);
        coverView.setImageUrl(video.imageUrl, 5, false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.comment_content:
            case R.id.cover:
            case R.id.video_duration:
            case R.id.video_frame:
                host.openVideoCard(video, false);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Subscribes the header to follow-state events while the card is on screen.
     */
    @Override
    public void onShow() {
        if (profileController != null) {
            profileController.registerBus();
        }
    }

    /**
     * Removes the subscription when the card leaves the screen.
     */
    @Override
    public void onHide() {
        if (profileController != null) {
            profileController.unregisterBus();
        }
    }
}

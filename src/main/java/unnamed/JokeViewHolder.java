/*
 * Shows a text post with an optional cover image in the profile feed, using the shared header and
 * bottom-bar controllers on the same item view. After the text is laid out, a layout listener
 * shows the show-all link only when the last visible line is ellipsized. Tapping the text, the
 * image or that link opens the post's article. onShow and onHide add and remove the header's
 * event-bus subscription while the row is visible.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.Map;

@NBSInstrumented
@SuppressWarnings("all")
public class JokeViewHolder extends BaseViewHolder2<FeedActionHandler, FeedItem2> implements View.OnClickListener {
    private ProfileHeaderController profileController;
    private BottomBarController bottomBarController;

    /**
     * Set by bind; clicks read its docId, so a tap before the first bind has nothing to open.
     */
    private NewsArticle jokeItem;
    private YdNetworkImageView coverView;
    private TextView pictureNumberView;
    private TextView commentView;
    private TextView showAllView;

    public JokeViewHolder(FeedActionHandler listener, @NonNull ViewGroup parent) {
        super(listener, com.wellatro.news.R.layout.profile_feed_item_joke, parent);
        profileController = new ProfileHeaderController(itemView, host);
        bottomBarController = new BottomBarController(itemView, host);

        coverView = (YdNetworkImageView) findChildView(R.id.image);
        coverView.setDisposeImageOnDetach(false);
        coverView.setOnClickListener(this);
        pictureNumberView = (TextView) findChildView(com.wellatro.news.R.id.picture_number);

        commentView = (TextView) findChildView(com.wellatro.news.R.id.comment_content);
        // The text size follows DisplayUtil's scaling of a 16 base size.
        commentView.setTextSize(DisplayUtil.getScaledTextSize(16.0F));
        commentView.setOnClickListener(this);
        // The listener reads showAllView, which is assigned a few lines below. It runs only on
        // layout passes, after the constructor has finished.
        commentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = commentView.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    // With no layout yet or no lines, the link keeps whatever visibility it
                    // already had.
                    if (lineCount > 0) {
                        // A non-zero ellipsis count on the last line means the text was cut short.
                        if (layout.getEllipsisCount(lineCount - 1) > 0) {
                            showAllView.setVisibility(View.VISIBLE);
                        } else {
                            showAllView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        showAllView = (TextView) findChildView(com.wellatro.news.R.id.show_all);
        showAllView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == com.wellatro.news.R.id.comment_content || id == R.id.image
                || id == com.wellatro.news.R.id.show_all) {
            host.openArticle(jokeItem.docId);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(FeedItem2 data) {
        super.bind(data);

        profileController.bindProfile(data);
        bottomBarController.bindProfileItem(data);

        jokeItem = (NewsArticle) data.feedItem;

        // Empty content hides the text; the show-all link is not changed here.
        if (TextUtils.isEmpty(jokeItem.content)) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(jokeItem.content);
        }

        bindCover(jokeItem);
    }

    private void bindCover(NewsArticle newsItem) {
        // No images hides both the cover and the picture count. The count appears only when there
        // is more than one image.
        if (newsItem.imageSizes.size() == 0) {
            coverView.setVisibility(View.GONE);
            pictureNumberView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
            if (newsItem.imageSizes.size() > 1) {
                pictureNumberView.setVisibility(View.VISIBLE);
            } else {
                pictureNumberView.setVisibility(View.GONE);
            }

            // Cover width is capped at 570 px and height at 855 px.
            int coverWidth = 570;
            // Only the first entry in the map's iteration order is shown.
            Map.Entry<String, ImageSize> entry = newsItem.imageSizes.entrySet().iterator().next();
            String imageUrl = entry.getKey();
            ImageSize size = entry.getValue();
            // Images wider than 570 px are scaled down; narrower ones keep their own size. For
            // example, 1140x2000 scales by 0.5 to 570x1000, then is capped to 570x855, while
            // 400x300 stays 400x300.
            float scale = 1f;
            // wider images are shrunk to the max width, keeping their aspect ratio
            if (size.width > coverWidth) {
                scale = coverWidth / (float) size.width;
            } else {
                coverWidth = size.width;
            }
            final int imageHeight = (int) Math.min(scale * size.height, 855.0F);
            coverView.setCustomizedImageSize(coverWidth, imageHeight);
            coverView.setImageUrl(imageUrl, 5, false);

            // The view's layout size is set to the same box that was requested from the image
            // loader.
            ViewGroup.LayoutParams params = coverView.getLayoutParams();
            params.width = coverWidth;
            params.height = imageHeight;
            coverView.setLayoutParams(params);
        }
    }

    /**
     * Subscribes the header to follow-state events while the row is on screen.
     */
    @Override
    public void onShow() {
        if (profileController != null) {
            profileController.registerBus();
        }
    }

    /**
     * Removes the subscription when the row leaves the screen.
     */
    @Override
    public void onHide() {
        if (profileController != null) {
            profileController.unregisterBus();
        }
    }
}

/*
 * Builds a gallery-styled toolbar. It colors the shared container, makes the status bar
 * transparent, inflates its layout and binds a media name with a plusV badge, a media icon, a
 * subscribe label, a separate progress bar and a recommended-pictures view. updateContent asks the
 * presenter for media content and fills the name, icon and label from it. hideToolBar and
 * showToolBar share the hidden flag and savedVisibilities: hiding snapshots four views' visibility
 * before changing them, and the next show restores that snapshot without animation. Clicks on the
 * bar and the subscribe area reach the presenter only while the media name is visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

@NBSInstrumented
public class PictureGalleryToolbar implements View.OnClickListener, ToolBarView {
    private View addressBar;

    private TextView channelName;
    private ProgressBar progressBar;
    private ImageView wemediaIcon;
    private View subscribeButton;
    private TextView subscribeText;

    private ImageView moreButton;

    private View recommendedPics;

    // Used to backup elements' status, when need hide or show quickly by temp.
    private boolean hidden = false;
    /**
     * The slots hold visibility values for, in order, channelName, wemediaIcon, subscribeButton
     * and addressBar. Only hideToolBar writes them, and only showToolBar reads them, guarded by
     * hidden.
     */
    private int savedVisibilities[] = new int[4];

    private CommentToolBarPresenter callback;

    public PictureGalleryToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        YdFrameLayout container = (YdFrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        container.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_title_background));
        container.setAttrMask(1L);
        StatusBarUtil.applyTransparent(activity);
        // Styling is applied to the container before inflation, and every findViewById below needs
        // the inflated layout. Only the more button may be absent.
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_picture_gallery, container, true);

        this.callback = callback;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        channelName = (TextView) activity.findViewById(R.id.tvChannel);
        wemediaIcon = (ImageView) activity.findViewById(R.id.wemedia_icon);
        subscribeButton = activity.findViewById(R.id.subscribeBtn);
        subscribeText = (TextView) activity.findViewById(R.id.subscribeTv);
        progressBar = (ProgressBar) activity.findViewById(com.wellatro.ad.R.id.progress);

        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        recommendedPics = activity.findViewById(R.id.recommendedPics);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }

        // default
        channelName.setVisibility(View.GONE);
        wemediaIcon.setVisibility(View.GONE);
        // The label stays hidden until updateSubscribeText runs, although the subscribe area
        // itself stays visible and clickable.
        subscribeText.setVisibility(View.GONE);

        addressBar.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {
        NewsSourceContent mediaContent = callback.asMediaContent(content);
        if (mediaContent != null) {
            // A null or empty name hides both the name and the icon, so the icon never appears
            // without a name.
            if (!TextUtils.isEmpty(mediaContent.mediaName)) {
                channelName.setText(mediaContent.mediaName);
                channelName.setVisibility(View.VISIBLE);

                // The plusV value picks a drawable placed at the end of the name; a resource id of
                // 0 leaves that slot empty.
                int plusv_resource = IconResolver.resolveDrawable(mediaContent.plusV);
                channelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, plusv_resource, 0);
                wemediaIcon.setVisibility(View.VISIBLE);
            } else {
                channelName.setVisibility(View.GONE);
                wemediaIcon.setVisibility(View.GONE);
            }
            // The label is refreshed even when the name is empty. With null media, the label keeps
            // its previous state.
            updateSubscribeText(mediaContent);
        } else {
            channelName.setVisibility(View.GONE);
            wemediaIcon.setVisibility(View.GONE);
        }
    }

    /**
     * When followed, the label gets the booked text, the subscribed color and the stroke
     * background. Otherwise it gets the book text, the unsubscribed color and the skin's secondary
     * background. Either way the label is then made visible.
     */
    private void updateSubscribeText(NewsSourceContent mediaContent) {
        if (mediaContent != null) {
            if (mediaContent.followed) {
                subscribeText.setText(R.string.wemedia_booked);
                int textColor = subscribeText.getResources().getColor(R.color.subscribed_text_color);
                subscribeText.setTextColor(textColor);
                subscribeText.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
            } else {
                subscribeText.setText(R.string.wemedia_book);
                int textColor = subscribeText.getResources().getColor(R.color.unsubscribe_text_color);
                subscribeText.setTextColor(textColor);
                subscribeText.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
            }
            subscribeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startLoading() {
        // The label gives way to the spinner here. stopLoading and hideLoading only hide the
        // spinner, so the label returns on the next updateSubscribeText.
        subscribeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void fadeOutToolBar() {
        AnimationHelper.hideAnimated(addressBar, 300, null, AnimationHelper.AnimationType.NONE);
    }

    @Override
    public void hideToolBar() {
        // Only the bar's contents are hidden: the bar itself is forced visible and the recommended
        // pictures are shown. A repeated call overwrites the snapshot with the GONE values it has
        // just set.
        savedVisibilities[0] = channelName.getVisibility();
        channelName.setVisibility(View.GONE);

        savedVisibilities[1] = wemediaIcon.getVisibility();
        wemediaIcon.setVisibility(View.GONE);

        savedVisibilities[2] = subscribeButton.getVisibility();
        subscribeButton.setVisibility(View.GONE);

        savedVisibilities[3] = addressBar.getVisibility();
        addressBar.setVisibility(View.VISIBLE);

        hidden = true;

        recommendedPics.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToolBar() {
        // With a pending snapshot the views are restored at once; otherwise the bar is animated in
        // over 300 ms. In both cases the recommended pictures are hidden.
        if (hidden) {
            channelName.setVisibility(savedVisibilities[0]);
            wemediaIcon.setVisibility(savedVisibilities[1]);
            subscribeButton.setVisibility(savedVisibilities[2]);
            addressBar.setVisibility(savedVisibilities[3]);
            hidden = false;
        } else {
            AnimationHelper.showAnimated(addressBar, 300, null, AnimationHelper.AnimationType.NONE);
        }
        recommendedPics.setVisibility(View.GONE);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
    }

    @Override
    public void hideSourceCard() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == addressBar) {
            // A visible name is taken as the sign that media content has loaded, and until then
            // bar and subscribe clicks are swallowed.
            if (channelName.getVisibility() == View.VISIBLE) {
                SearchTraceUtil.getInstance().createPendingEventId();
                SearchTraceUtil.getInstance().setCurSearchEntry("search_doc_wemedia");
                callback.onSourceClick();
            }
        } else if (v == subscribeButton) {
            if (channelName.getVisibility() == View.VISIBLE) {
                callback.onFollowClick();
            }
        } else if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) context).onMoreClicked(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

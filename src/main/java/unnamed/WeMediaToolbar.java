/*
 * Inflates the media toolbar into the activity's shared container and binds an avatar, a plusV
 * icon, a name, a progress-style subscribe button and a source card. updateContent asks the
 * presenter for media content and fills in the avatar, the truncated name, the icon and the follow
 * state; a null result leaves the toolbar as it is. The button's selected state carries the follow
 * state. setSubscribed shows the source card below the button, and hideSourceCard fades it out.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class WeMediaToolbar implements View.OnClickListener, ToolBarView {

    private View addressBar;

    private YdRoundedImageView avatar;
    private YdNetworkImageView iconImage;
    private TextView channelName;
    private YdProgressButton subscribeButton;
    private View sourceCard;

    private ImageView moreButton;

    private CommentToolBarPresenter callback;

    public WeMediaToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        // The layout must be inflated before the id lookups that follow. Only the more button is
        // checked for null.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_wemedia, container, true);

        this.callback = callback;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        avatar = (YdRoundedImageView) activity.findViewById(R.id.imgView);
        iconImage = (YdNetworkImageView) activity.findViewById(R.id.imgIconV);
        channelName = (TextView) activity.findViewById(R.id.tvChannel);
        subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);

        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        sourceCard = activity.findViewById(R.id.newsSourceCard);

        addressBar.setOnClickListener(this);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        // Here a click in the selected state unfollows, whereas in NewsToolbar the selected state
        // opens the source.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                callback.onUnfollowClick();
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                callback.onFollowClick();
            }
        });

        // default
        avatar.setVisibility(View.GONE);
        // The avatar, name and source card start hidden until updateContent or setSubscribed
        // reveals them.
        channelName.setVisibility(View.GONE);
        sourceCard.setVisibility(View.GONE);
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {
        NewsSourceContent mediaContent = callback.asMediaContent(content);
        if (mediaContent != null) {
            addressBar.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.VISIBLE);

            avatar.setImageUrl(mediaContent.mediaPic, 4, true);
            avatar.setRoundAsCircle(true);

            channelName.setVisibility(View.VISIBLE);
            // The name is cut to 7 units with an ellipsis before display.
            channelName.setText(TextTruncator.truncate(mediaContent.mediaName, 7, true));
            // The icon's image comes from mapping plusV to a resource id.
            iconImage.setImageResource(IconResolver.resolveResId(mediaContent.plusV));

            updateSubscribe(mediaContent, needAnimation);
        }
    }

    /**
     * A followed source shows a selected button only when needAnimation is true and hides it
     * otherwise, while an unfollowed one always shows an unselected button. For example,
     * followed=true with needAnimation=false gives GONE, and followed=false gives VISIBLE and
     * unselected.
     */
    private void updateSubscribe(NewsSourceContent mediaContent, boolean needAnimation) {
        if(mediaContent != null) {
            if (mediaContent.followed) {
                subscribeButton.setVisibility(needAnimation ? View.VISIBLE : View.GONE);
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setVisibility(View.VISIBLE);
                subscribeButton.setSelected(false);
            }
        }
    }

    @Override
    public void startLoading() {
        subscribeButton.start();
    }

    @Override
    public void hideLoading() {
        subscribeButton.hideProgress();
    }

    @Override
    public void stopLoading() {
        subscribeButton.stopProgress();
    }

    @Override
    public void fadeOutToolBar() {
        AnimationHelper.fadeOut(addressBar);
    }

    @Override
    public void hideToolBar() {
        AnimationHelper.hide(addressBar);
    }

    @Override
    public void showToolBar() {
        AnimationHelper.show(addressBar);
    }

    @Override
    public void setSubscribed(boolean subscribed) {
        // Only an unsubscribe forces the button visible. A subscribe keeps the current visibility,
        // so a button hidden by updateSubscribe stays hidden though selected. The source card is
        // shown on both paths.
        if(!subscribed) {
            subscribeButton.setVisibility(View.VISIBLE);
        }
        subscribeButton.setSelected(subscribed);
        AnimationHelper.show(sourceCard);
    }

    @Override
    public void hideSourceCard() {
        AnimationHelper.fadeOut(sourceCard);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A bar click creates a pending search event id and tags the entry before opening the
        // source. The more button is forwarded only to a HipuBasedCommentActivity context.
        if (v == addressBar) {
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("search_doc_wemedia");
            callback.onSourceClick();
        } else if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

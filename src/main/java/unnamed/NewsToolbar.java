/*
 * Inflates the news toolbar layout into the activity's shared container and binds a channel name,
 * a subscriber count and a progress-style subscribe button, all driven by the presenter passed in.
 * updateContent asks the presenter to view the content as a news item and does nothing when that
 * yields null. Loading calls drive the button's own progress, while hide, show and fade animate
 * the whole address bar. setSubscribed and hideSourceCard do nothing.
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
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class NewsToolbar implements View.OnClickListener, ToolBarView {

    private View addressBar;

    private YdNetworkImageView channelImage;
    private TextView channelName;
    private YdProgressButton subscribeButton;
    private TextView subscribeCount;

    private ImageView moreButton;

    private CommentToolBarPresenter callback;

    public NewsToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        // Inflation must come before the lookups below, since each view is found by id through the
        // activity. The more button is the only view checked for null.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news, container, true);

        this.callback = callback;
        addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
        channelImage = (YdNetworkImageView) activity.findViewById(R.id.imgView);
        channelName = (TextView) activity.findViewById(R.id.tvChannel);
        subscribeButton = (YdProgressButton) activity.findViewById(R.id.subscribeBtn);
        subscribeCount = (TextView) activity.findViewById(R.id.subscribeCount);

        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        addressBar.setOnClickListener(this);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        // The selected state mirrors the pinned flag, so a click there opens the source instead of
        // reversing the follow. Only the unselected state asks the presenter to follow.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                callback.onSourceClick();
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                callback.onFollowClick();
            }
        });

        // default
        channelImage.setVisibility(View.GONE);
        // The channel image stays hidden for good, because updateContent reveals only the name and
        // the count.
        channelName.setVisibility(View.GONE);
        subscribeCount.setVisibility(View.GONE);
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {
        // A null result means the content is not a news item, and the toolbar keeps whatever it
        // showed before.
        BookItem newsContent = callback.asNewsContent(content);
        if (newsContent != null) {
            addressBar.setVisibility(View.VISIBLE);
            channelName.setVisibility(View.VISIBLE);
            channelName.setText(newsContent.bookName);

            subscribeCount.setVisibility(View.VISIBLE);
            subscribeCount.setText(newsContent.bookCount);

            updateSelectedState(newsContent);

            // The event is posted sticky on each update while the user is logged out, so a
            // subscriber that registers later still receives the latest request.
            if (!AccountManager.getInstance().isLoggedIn()) {
                EventBus.getDefault().postSticky(new LoginRequestEvent());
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
    }

    @Override
    public void hideSourceCard() {
    }

    /**
     * A null item is ignored; otherwise the button is selected exactly when the pinned flag is
     * true.
     */
    private void updateSelectedState(BookItem content) {
        if (content != null) {
            if (content.pinnedFlag) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A bar click first creates a pending search event id and tags the entry before opening
        // the source. The more button is forwarded only when its context is a
        // HipuBasedCommentActivity; otherwise the click is dropped.
        if (v == addressBar) {
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("search_doc_channel");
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

/*
 * Shows a toolbar with a reminder text, a progress spinner and a more button, built inside the
 * activity's toolbar container. The constructor inflates the layout and looks up the views. The
 * presenter then drives the view: it hands content to updateContent and toggles the spinner around
 * follow requests. Only TextToolBarData content changes the reminder. Show, hide and dismiss are
 * passed to AnimationHelper on the whole address bar, and a tap on the more button goes to the
 * hosting comment activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class BubbleToolBarView implements View.OnClickListener, ToolBarView {
    private CommentToolBarPresenter presenter;
    private View addressBar;
    private TextView remindText;
    private ProgressBar progressBar;
    private ImageView moreButton;

    /**
     * A null activity fails at once with a NullPointerException. If the activity has no toolbar
     * container, nothing is inflated and every field, including the presenter, stays null, so the
     * null-guarded methods below do nothing.
     */
    public BubbleToolBarView(Activity activity, CommentToolBarPresenter presenter) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        } else {
            FrameLayout container = (FrameLayout)activity.findViewById(R.id.addressBar_container);
            if (container != null) {
                // Clearing the container first keeps an earlier toolbar's views from staying under
                // this one when the presenter builds a new toolbar for another style.
                container.removeAllViews();
                LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_news_with_bubble, container, true);
                this.presenter = presenter;
                // The views are looked up on the whole activity rather than on the inflated
                // layout, so the first view in the window with each id is taken.
                this.addressBar = activity.findViewById(com.wellatro.ad.R.id.addressBar);
                this.progressBar = (ProgressBar)activity.findViewById(com.wellatro.ad.R.id.progress);
                this.remindText = (TextView)activity.findViewById(R.id.remind_txt);
                this.moreButton = (ImageView)activity.findViewById(R.id.more_button);
                if (this.moreButton != null) {
                    this.moreButton.setOnClickListener(this);
                }

                // The reminder starts hidden until content with text arrives.
                this.remindText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateContent(Content content, boolean showTitle) {
        // asTextContent returns null for any other Content type, so a NewsSourceContent, for
        // example, leaves the reminder as it was. For TextToolBarData, a null or empty text hides
        // the reminder and any other text shows it.
        TextToolBarData thisContent = this.presenter != null ? this.presenter.asTextContent(content) : null;
        if (thisContent != null && this.remindText != null) {
            if (!TextUtils.isEmpty(thisContent.text)) {
                this.remindText.setText(thisContent.text);
                this.remindText.setVisibility(View.VISIBLE);
            } else {
                this.remindText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onActionSuccess() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActionFailure() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToolBar() {
        AnimationHelper.show(this.addressBar);
    }

    @Override
    public void hideToolBar() {
        AnimationHelper.hide(this.addressBar);
    }

    @Override
    public void dismissToolBar() {
        AnimationHelper.dismiss(this.addressBar);
    }

    @Override
    public void updateFollowState(boolean followed) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * The trace engine's enter and exit calls bracket the handler, and exit runs on every path
     * because nothing here returns early.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == this.moreButton) {
            Context context = v.getContext();
            // The more action is forwarded only when the button's context is a
            // HipuBasedCommentActivity; in any other host the tap does nothing.
            if (context instanceof HipuBasedCommentActivity) {
                HipuBasedCommentActivity activity = (HipuBasedCommentActivity)context;
                activity.onMoreClicked(v);
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Inflates the same web layout as WebTitleToolbar but binds only the title and the more button.
 * updateContent asks the presenter for empty content and shows its text as the title, hiding the
 * title when the text is null or empty. Every other ToolBarView method has an empty body, so
 * loading, subscribe, show and hide calls change nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

@NBSInstrumented
public class WebToolbar implements View.OnClickListener, ToolBarView {
    private TextView titleText;
    private ImageView moreButton;

    private CommentToolBarPresenter callback;

    public WebToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        // The layout must be inflated before the lookups. The title is used later without a null
        // check, while the more button is optional.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_web, container, true);

        this.callback = callback;

        titleText = (TextView) activity.findViewById(R.id.txtTitle);

        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {
        // A null result leaves the title as it was.
        EmptyContent mContent = callback.asEmptyContent(content);
        if (mContent != null) {
            if (TextUtils.isEmpty(mContent.text)) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setText(mContent.text);
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void stopLoading() {
    }


    @Override
    public void fadeOutToolBar() {
    }

    @Override
    public void hideToolBar() {
    }

    @Override
    public void showToolBar() {
    }

    @Override
    public void setSubscribed(boolean subscribed) {
    }

    @Override
    public void hideSourceCard() {
    }

    @Override
    public void onClick(View v) {
        // Only the more button is handled, and only when its context is a
        // HipuBasedCommentActivity.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Footer row that either offers to load more comments or says all are loaded. setMoreEnabled(true)
 * installs a click handler that swaps the label for a progress bar and asks the
 * CommentActionHelper to refresh; setMoreEnabled(false) removes it and shows the all-loaded text.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

public class MoreCommentViewHolder extends PlaceholderViewHolder2 implements DisplayUtil.FontSizeListener {
    private float fontSize;
    private final CommentActionHelper presenter;

    public ProgressBar progressBar;
    public TextView moreButton;

    public MoreCommentViewHolder(View itemView, CommentActionController controller) {
        super(itemView);
        presenter = CommentActionHelper.create(itemView, controller);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
        moreButton = (TextView) itemView.findViewById(R.id.btnMore);
        DisplayUtil.registerListener(this);
        onFontSizeChange();
    }

    /**
     * Each call resets the progress bar to hidden; only the disabled branch also forces the button
     * visible.
     */
    public void setMoreEnabled(boolean enabled) {
        if (enabled) {
            // A tap shows progress, hides the button, triggers presenter.refresh() and logs a
            // moreComment analytics event, in that order.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // This handler does not undo the swap; the progress bar is hidden again by the
                    // next setMoreEnabled call.
                    progressBar.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                    presenter.refresh();
                    Analytics.onEvent(itemView.getContext(), "moreComment");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            moreButton.setText(itemView.getResources().getString(R.string.comment_more));
            progressBar.setVisibility(View.GONE);
        } else {
            // Clearing the listener makes the footer inert once everything is loaded.
            itemView.setOnClickListener(null);
            moreButton.setText(itemView.getResources().getString(R.string.all_comment_loaded));
            progressBar.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    public CommentActionHelper getPresenter() {
        return presenter;
    }

    @Override
    public final void onFontSizeChange() {
        // Base size is captured from the button once, so later calls scale from the original
        // rather than compounding.
        if (fontSize == 0) {
            fontSize = ScreenUtil.pxToSp(moreButton.getTextSize());
        }
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleTextSize(fontSize));
    }
}

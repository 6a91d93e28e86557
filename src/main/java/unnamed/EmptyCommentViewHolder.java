/*
 * Shows the placeholder row for a comment list with no comments. An empty-comment image is shown
 * with a text view that, when tapped, asks the comment activity to open its comment editor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class EmptyCommentViewHolder extends BaseCommentViewHolder {

    public HipuBasedCommentActivity commentActivity;
    public TextView emptyTextView;
    public ImageView emptyImageView;

    public EmptyCommentViewHolder(View view, HipuBasedCommentActivity commentActivity, boolean showWriteCommentEditor) {
        super(view);
        this.commentActivity = commentActivity;
        emptyTextView = (TextView) view.findViewById(R.id.txtEmpty);
        emptyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Goes through the public field, so the activity stored there at tap time receives
                // the call.
                EmptyCommentViewHolder.this.commentActivity.onWriteComment(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        emptyImageView = (ImageView) view.findViewById(R.id.imgView);
        // The image is fixed at construction and never changes per bind.
        emptyImageView.setImageResource(R.drawable.empty_comment);
    }
}

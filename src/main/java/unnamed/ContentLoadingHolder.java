package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row shown while the article itself loads; a tap loads it again.
 */
public class ContentLoadingHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private NewsItem content;
    private CommentListAdapter adapter;

    public ContentLoadingHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(NewsItem content, CommentListAdapter adapter) {
        this.content = content;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && content != null && content.docId != null) {
            adapter.loadDocument(content.docId);
        }
    }
}

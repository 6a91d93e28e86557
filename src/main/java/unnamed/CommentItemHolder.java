/*
 * Holds the article item at the head of a comment list and asks the adapter to load comments when
 * a new article is bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommentItemHolder extends RecyclerView.ViewHolder {
    private NewsItem item;

    public CommentItemHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(NewsItem item, CommentListAdapter adapter) {
        // Rebinding an equal item or null does nothing, so comments are not reloaded for the same
        // article.
        if (null != item && !item.equals(this.item)) {
            this.item = item;
            if (this.item instanceof NewsArticle) {
                adapter.loadComments();
            }
        }
    }
}

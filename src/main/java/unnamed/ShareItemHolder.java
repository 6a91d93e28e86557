package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

/**
 * The share row under an article: a tap opens the page's share sheet for the article.
 */
public class ShareItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private NewsItem content;

    public ShareItemHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(NewsItem content) {
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (content != null && v.getContext() instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) v.getContext()).onShareClicked(v, content);
        }
    }
}

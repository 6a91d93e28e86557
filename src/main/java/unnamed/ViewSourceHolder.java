package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.ui.content.HipuWebViewActivity;

/**
 * The "view the original" link under an article; it opens the article's own page in the app's
 * web view and is shown only when the article has one to show.
 */
public class ViewSourceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private NewsItem content;

    public ViewSourceHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** imageWidth is the article's content width, which the link row keeps as its width. */
    public void bind(NewsItem content, boolean showSource, int imageWidth) {
        this.content = content;
        itemView.setVisibility(showSource ? View.VISIBLE : View.GONE);
        if (imageWidth > 0 && itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().width = imageWidth;
        }
    }

    @Override
    public void onClick(View v) {
        if (content == null || content.url == null) {
            return;
        }
        Context context = v.getContext();
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", content.url);
        intent.putExtra("logmeta", content.logMeta);
        intent.putExtra("impid", content.impId);
        context.startActivity(intent);
    }
}

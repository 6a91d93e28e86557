package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A we-media news row of text, with a small image when the news has one; a tap opens the news.
 */
public class TextNewsViewHolder extends NewsListCardHolder {

    private final YdNetworkImageView imageView;

    public TextNewsViewHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) findView(R.id.news_image);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        bindTitle();
        NewsItem news = getNews();
        setImageOrHide(imageView, news != null ? news.imageUrl : null, 3);
    }
}

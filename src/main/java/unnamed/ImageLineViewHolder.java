package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/**
 * A we-media news row with a line of three images under its title; a tap opens the news.
 */
public class ImageLineViewHolder extends NewsListCardHolder {

    private final YdNetworkImageView[] images = new YdNetworkImageView[3];

    public ImageLineViewHolder(View itemView) {
        super(itemView);
        images[0] = (YdNetworkImageView) findView(R.id.news_img1);
        images[1] = (YdNetworkImageView) findView(R.id.news_img2);
        images[2] = (YdNetworkImageView) findView(R.id.news_img3);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        bindTitle();
        NewsItem news = getNews();
        List<String> urls = news instanceof ArticleItem ? ((ArticleItem) news).imageUrls : null;
        for (int i = 0; i < images.length; i++) {
            String url = urls != null && i < urls.size() ? urls.get(i) : null;
            if (url == null && i == 0 && news != null) {
                url = news.imageUrl;
            }
            setImageOrHide(images[i], url, 3);
        }
    }
}

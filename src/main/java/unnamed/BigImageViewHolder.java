package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A we-media picture gallery row: title, a large image and the number of pictures; a tap opens
 * the gallery.
 */
public class BigImageViewHolder extends NewsListCardHolder {

    private final YdNetworkImageView imageView;
    private final TextView pictureNumber;

    public BigImageViewHolder(View itemView) {
        super(itemView);
        imageView = (YdNetworkImageView) findView(R.id.news_image);
        pictureNumber = (TextView) findView(R.id.picture_number);
        openDetailOnClick(itemView);
    }

    @Override
    public void refreshView() {
        bindTitle();
        NewsItem news = getNews();
        if (news == null) {
            return;
        }
        String image = news.imageUrl;
        int count = 0;
        if (news instanceof DocumentCard && ((DocumentCard) news).images != null) {
            DocumentCard.GalleryImage[] gallery = ((DocumentCard) news).images;
            count = gallery.length;
            if (image == null && count > 0) {
                image = gallery[0].url;
            }
        }
        setImageOrHide(imageView, image, 0);
        setTextOrHide(pictureNumber, count > 0 ? String.valueOf(count) : null);
    }
}

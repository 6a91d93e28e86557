/*
 * A card item that carries a title and a URL, plus a static helper that points a network image
 * view at a URL at a fixed 300x200 size.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.image.YdNetworkImageView;

/** 视图中的单个卡片item所对应的实体类 **/
public class CardItem2 extends BaseCard {
    protected String title;
    protected String url;

    public CardItem2(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public static void loadImage(YdNetworkImageView target, String url) {
        target.setCustomizedImageSize(300,200);

        if (TextUtils.isEmpty(url)) {
            target.setImageUrl(null, 5, false);
            return;
        }

        target.setImageUrl(url, 5, url.startsWith("http://"));
        target.setDelayDisposeImgContainer(true);
    }

}

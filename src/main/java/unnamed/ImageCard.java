/*
 * Parses an image card: ArticleCard.parseArticle fills the article fields first, then the image,
 * header image, float icon, title, url and source are read by key.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageCard extends ArticleCard implements Serializable {
    public String image;
    public String headImage;
    public String floatIcon;
    public String url;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return ImageCard.fromJson(json);
    }

    public static ImageCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ImageCard card = new ImageCard();
        ArticleCard.parseArticle(card, json);
        card.headImage = json.optString("headimg");
        card.image = json.optString("image");
        card.floatIcon = json.optString("floatIcon");
        card.title = json.optString("title");
        card.url = json.optString("url");
        card.source = json.optString("source");
        // The main image is the only required field; an empty or missing image makes the card null
        // even when every other field is present.
        if (!TextUtils.isEmpty(card.image)) {
            return card;
        }else{
            return null;
        }
    }

}

package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture gallery card: an article whose content is a set of pictures.
 */
public class DocumentCard extends ArticleItem {

    /** One picture of the gallery. */
    public static class GalleryImage implements Serializable {
        public String url;
        public String description;
    }

    /** A document shown inside a list of documents, as the list logs it. */
    public static class Item implements Serializable {
        public String docId;
        public String impId;
    }

    public GalleryImage[] images;
    /** Set when the card is shown inside a document list rather than on its own. */
    public boolean isSubCard;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static DocumentCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DocumentCard card = new DocumentCard();
        fill(json, card);
        // As CardFactory types a card: its ctype's code, and its dtype as the sub type.
        card.type = CardTypes.lookup(card.cardType);
        card.subType = card.dtype;
        return card;
    }

    /** Reads the article fields and the gallery's pictures into the given card. */
    public static void fill(JSONObject json, DocumentCard card) {
        if (json == null || card == null) {
            return;
        }
        ArticleItem.parseArticle(card, json);
        JSONArray gallery = json.optJSONArray("gallery_items");
        if (gallery != null) {
            card.images = new GalleryImage[gallery.length()];
            for (int i = 0; i < gallery.length(); i++) {
                JSONObject picture = gallery.optJSONObject(i);
                GalleryImage image = new GalleryImage();
                if (picture != null) {
                    image.url = picture.optString("img");
                    image.description = picture.optString("desc");
                }
                card.images[i] = image;
            }
        }
    }
}

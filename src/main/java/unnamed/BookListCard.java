/*
 * Parses a book list card. Article fields come from ArticleItem.parseArticle, the added flag and
 * docid from the top level, and the display data from the "group" object. A card missing image,
 * name, book count or docid is returned as null; groupId is read but never validated. toArticle
 * turns the card into a NewsItem2 that points at the same document.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class BookListCard extends ArticleItem {

    public String image = null;
    public String name = null;
    public String bookCount = null;
    public String docId = null;
    public String groupId = null;
    public boolean hasAdded = false;

    @Override
    public NewsItem parse(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public static BookListCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }

        BookListCard item = new BookListCard();
        ArticleItem.parseArticle(item, cardJson);
        item.hasAdded = cardJson.optBoolean("has_added");
        item.docId = cardJson.optString("docid", "");
        JSONObject jsonObject = cardJson.optJSONObject("group");
        // Without a "group" object, image, name and bookCount stay null, so isValid rejects the
        // card.
        if (jsonObject != null) {
            item.image = jsonObject.optString("image");
            item.name = jsonObject.optString("name");
            item.bookCount = jsonObject.optString("bookcount");
            item.groupId = jsonObject.optString("id");
        }

        if (!isValid(item)) {
            return null;
        }

        return item;
    }

    private static boolean isValid(BookListCard card) {
        return card != null && !TextUtils.isEmpty(card.image)
                && !TextUtils.isEmpty(card.name)
                && !TextUtils.isEmpty(card.bookCount)
                && !TextUtils.isEmpty(card.docId);
    }

    public NewsItem2 toArticle() {
        NewsItem2 item = new NewsItem2();
        // docId here is the field this class declares, filled from "docid". impId and
        // sourceChannelId are inherited fields.
        item.docId = docId;
        item.impId = impId;
        item.sourceChannelId = sourceChannelId;
        return item;
    }
}

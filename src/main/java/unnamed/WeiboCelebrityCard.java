package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A celebrity's weibo post with its pictures, shown with a we-media header.
 */
public class WeiboCelebrityCard extends TweetItem {

    /** The poster as the header shows it: its verified type picks the V icon. */
    public static class Author implements Serializable {
        public int verifiedType;

        static Author fromJson(JSONObject json) {
            Author author = new Author();
            if (json != null) {
                author.verifiedType = json.optInt("verified_type");
            }
            return author;
        }
    }

    /** Never null once parsed; a post without an author object gets an unverified one. */
    public Author author = new Author();
    /** The celebrity's name and avatar in the card header. */
    public String name;
    public String profileImageUrl;
    /** The post's text; empty hides the text view. */
    public String text;
    /** The corner label put on gif pictures; empty shows none. */
    public String gifMark;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        WeiboCelebrityCard card = new WeiboCelebrityCard();
        TweetItem.parseFields(card, json);
        card.author = Author.fromJson(json.optJSONObject("author"));
        card.name = json.optString("name");
        card.profileImageUrl = json.optString("profile_image_url");
        card.text = json.optString("text");
        card.gifMark = json.optString("gif_mark");
        card.onParsed();
        return card;
    }
}

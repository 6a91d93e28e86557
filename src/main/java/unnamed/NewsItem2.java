package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An article card as the feed sends it, with its hot comments, ad marks and the domain its page
 * loads from.
 */
public class NewsItem2 extends ArticleItem {
    public List<CommentItem> hotComments;
    public List<CommentItem> comments;
    /** The ad's exposure tracking urls, as the JSON array text that AdvertisementCard reads. */
    public String exposureUrls;
    public int advertorialType;
    public boolean smallFont;
    /** The page the card's video was opened on, reported with its plays. */
    public String pageSource;
    public String domain;
    public boolean hideSource;
    /** The article's id as the profile feed names it, and the theme a theme article belongs to. */
    public String id;
    public String themeId;

    public static NewsItem2 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewsItem2 item = new NewsItem2();
        parseFields(item, json);
        return item;
    }

    /** A card showing the given article: its shared fields are copied over. */
    public static NewsItem2 fromArticle(ArticleItem article) {
        if (article == null) {
            return null;
        }
        NewsItem2 item = new NewsItem2();
        item.copyFrom(article, true);
        item.imageUrls = article.imageUrls;
        item.images = article.images;
        item.content = article.content;
        item.layoutType = article.layoutType;
        return item;
    }

    /** Reads the article fields, then the card's own. A null json leaves the card as it is. */
    public static void parseFields(NewsItem2 card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        ArticleItem.parseArticle(card, json);
        JSONArray comments = json.optJSONArray("hot_comments");
        if (comments != null) {
            card.hotComments = new ArrayList<>();
            for (int i = 0; i < comments.length(); i++) {
                CommentItem comment = CommentItem.fromJson(comments.optJSONObject(i));
                if (comment != null) {
                    card.hotComments.add(comment);
                }
            }
            card.comments = card.hotComments;
        }
        JSONArray exposure = json.optJSONArray("ex_urls");
        if (exposure != null) {
            card.exposureUrls = exposure.toString();
        }
        card.advertorialType = json.optInt("advertorial");
        card.smallFont = json.optBoolean("small_font");
        card.domain = json.optString("domain");
        card.hideSource = json.optBoolean("hide_source");
        card.id = card.docId;
        card.themeId = json.optString("theme_id");
    }

    @Override
    public NewsItem parse(JSONObject json) {
        NewsItem2 item = fromJson(json);
        if (item != null) {
            item.onParsed();
        }
        return item;
    }

    /** Called once the card is parsed, for card types that derive fields from the parsed ones. */
    public void onParsed() {
    }

    public boolean isVideoItem() {
        return getPageType() == PageType.Video;
    }

    public boolean hidesSource() {
        return hideSource;
    }
}

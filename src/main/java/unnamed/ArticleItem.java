package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A card that stands for one article: the shared card fields plus the article's text, images and
 * counts.
 */
public class ArticleItem extends NewsItem {
    public ArrayList<String> imageUrls = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    public String content;
    public String caption;
    public String docUrl;
    public String coverUrl;
    public String icon;
    public String publishTime;
    public String authorTag;
    public String extraTag;
    /** The short tag a fast news entry shows under its summary. */
    public String label;
    public int clickType;
    public int bType;
    public boolean commentDisabled;
    public boolean operationsHidden;
    public boolean showAds = true;
    /** The article's JSON as received, and its "detail" and "extra" parts, for pages that hand them on. */
    public String jsonString;
    public String detailJson;
    public String extraJson;

    /**
     * Reads the shared card fields, then the article's own. A null json leaves the article as it
     * is.
     */
    public static void parseArticle(ArticleItem article, JSONObject json) {
        if (article == null || json == null) {
            return;
        }
        NewsItem.parseFields(article, json);
        article.jsonString = json.toString();
        JSONArray urls = json.optJSONArray("image_urls");
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                article.imageUrls.add(urls.optString(i));
            }
        }
        article.images = article.imageUrls;
        article.content = json.optString("content");
        article.caption = json.optString("caption");
        article.docUrl = json.optString("docUrl");
        article.coverUrl = json.optString("cover");
        article.icon = json.optString("icon");
        article.publishTime = json.optString("date");
        article.authorTag = json.optString("author_tag");
        article.label = json.optString("label");
        article.layoutType = json.optInt("layout_type");
        article.clickType = json.optInt("click_type");
        article.bType = json.optInt("btype");
        article.commentDisabled = json.optBoolean("comment_disabled");
        article.operationsHidden = json.optInt("disable_op") == 1;
        article.showAds = !json.optBoolean("hide_ads");
        JSONObject detail = json.optJSONObject("detail");
        if (detail != null) {
            article.detailJson = detail.toString();
        }
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            article.extraJson = extra.toString();
        }
    }

    /** Whether the article has enough to show: a title by default; article kinds narrow it. */
    public boolean isContentValid() {
        return title != null && !title.isEmpty();
    }

    @Override
    public boolean isLoaded() {
        return content != null && !content.isEmpty();
    }

    public boolean isJoke() {
        return getPageType() == PageType.Joke;
    }
}

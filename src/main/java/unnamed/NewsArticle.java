/*
 * Parses a joke-type article from JSON on top of the shared ArticleItem fields, adding highlighted
 * comments, keywords, image sizes and the author. fill runs the base parsing first and then the
 * extra steps. Image scores are parsed only when imageUrls is non-empty and may replace imageUrl;
 * after that, an empty imageUrl switches displayType to 10. isContentValid accepts the article
 * when it has a summary or an imageUrl, and hasValidAuthor checks the parsed author separately.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class NewsArticle extends ArticleItem implements Serializable {
    public List<String> keywords;
    public List<CommentItem> amazingComments;
    public HashMap<String, ImageSize> imageSizes = new HashMap<>();
    public List<ImageScoreItem> imageScoreItems = new ArrayList<>();

    /**
     * Not touched by parsing, so both stay false until the setters are called.
     */
    private boolean favorite;
    private boolean read;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public UserInfo author;
    /** Bit 2 marks a hot joke and bit 4 a recommended one (see the joke card tags). */
    public int flags;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static NewsArticle fromJson(final JSONObject source) {
        if (source == null) {
            return null;
        }

        NewsArticle article = new NewsArticle();
        return fill(article, source);
    }

    /**
     * Fills the given instance and returns that same object, or null when source is null.
     */
    public static NewsArticle fill(NewsArticle article, final JSONObject source) {
        if (source == null) {
            return null;
        }

        ArticleItem.parseArticle(article, source);

        parseAmazingComments(source, article);
        parseKeywords(source, article);
        if (article.imageUrls.size() > 0) {
            parseImageScores(source, article);
        }
        // Checked after parseImageScores because that step resets imageUrl. With imageUrls [a, b]
        // and no sized entry in img_scores, imageUrl ends up empty and displayType becomes 10.
        if (TextUtils.isEmpty(article.imageUrl)) {
            article.displayType = 10;
        }
        parseAuthor(source, article);
        return article;
    }

    @Override
    public PageType getPageType() {
        return PageType.Joke;
    }

    /**
     * keywords stays null when the array is missing or empty. Empty strings are skipped, so the
     * list can be shorter than the array.
     */
    protected static void parseKeywords(final JSONObject source, NewsArticle article) {
        JSONArray keywordsJson = source.optJSONArray("keywords");
        if (keywordsJson != null) {
            int len = keywordsJson.length();
            if (len > 0) {
                article.keywords = new ArrayList<>(len);
                for (int i=0; i<len; i++) {
                    String keyword = keywordsJson.optString(i);
                    if (!TextUtils.isEmpty(keyword)) {
                        article.keywords.add(keyword);
                    }
                }
            }
        }
    }

    /**
     * amazingComments stays null for a missing or empty array. Non-object entries and comments
     * that CommentItem.fromJson returns null for are dropped.
     */
    protected static void parseAmazingComments(final JSONObject source, NewsArticle article) {
        JSONArray amazingCommArray = source.optJSONArray("amazing_comments");
        if (amazingCommArray != null) {
            int len = amazingCommArray.length();
            if (len > 0) {
                article.amazingComments = new ArrayList<>(len);
                for (int i=0; i<len; i++) {
                    JSONObject o = amazingCommArray.optJSONObject(i);
                    if (o != null) {
                        CommentItem item = CommentItem.fromJson(o);
                        if (item != null) {
                            article.amazingComments.add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears imageUrl first, then sets it to the first URL whose score has a nonzero width and
     * height. With no img_scores object, it stays empty.
     */
    private static void parseImageScores(final JSONObject source, NewsArticle article) {
        JSONObject jsImageScores = source.optJSONObject("img_scores");
        article.imageUrl = "";
        if (jsImageScores != null) {
            for(String key : article.imageUrls) {
                ImageScoreItem item = new ImageScoreItem();
                // One item per URL in order, added before the checks, so imageScoreItems lines up
                // with imageUrls. imageSizes only gets sized URLs, and a repeated URL adds two
                // items but only one map entry.
                article.imageScoreItems.add(item);
                item.key = key;
                if (!TextUtils.isEmpty(key)) {
                    JSONObject imgJson = jsImageScores.optJSONObject(key);
                    if (imgJson != null) {
                        ImageSize size = new ImageSize();
                        size.height = imgJson.optInt("h");
                        size.width = imgJson.optInt("w");

                        if (size.width != 0 && size.height != 0) {
                            if (TextUtils.isEmpty(article.imageUrl)) {
                                article.imageUrl = key;
                            }
                            item.size = size;
                            item.isWide = item.size.isWide();
                            article.imageSizes.put(key, size);
                        }
                    }
                }
            }
        }
    }

    private static void parseAuthor(JSONObject parent, NewsArticle article) {
        JSONObject json = parent.optJSONObject("author_info");
        if (json != null) {
            // Serializes author_info back to text for Gson to map onto UserInfo. author stays null
            // when the key is absent or not an object.
            String jsonStr = json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                article.author = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, jsonStr, UserInfo.class) : gson.fromJson(jsonStr, UserInfo.class);
            }
        }
    }

    @Override
    public boolean isContentValid() {
        // Because parseImageScores clears imageUrl, an article with images but no sized score and
        // no summary fails this check.
        return (!TextUtils.isEmpty(summary) || !TextUtils.isEmpty(imageUrl));
    }

    /**
     * nickname, utk and profile must all be non-empty.
     */
    public static boolean hasValidAuthor(NewsArticle article) {
        // A null author also fails; the article passed in must itself be non-null.
        return article.author != null && !TextUtils.isEmpty(article.author.nickname) &&
                !TextUtils.isEmpty(article.author.utk) && !TextUtils.isEmpty(article.author.profile);
    }
}

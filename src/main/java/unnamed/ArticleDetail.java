/*
 * Parses a detailed article from JSON on top of the shared ArticleItem fields, adding publish
 * info, per-image size scores, the media account, highlighted comments and the author. fromJson
 * and parse build a new instance, and populate fills it in a fixed order. parseAndValidate then
 * checks the result against isValid, which needs a media account with a name and a fromId, plus
 * either images or a summary. When the JSON is non-null, populate assigns mediaAccount in both
 * branches of parseWeMedia, so getMediaAccount and isValid have an object to read.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class ArticleDetail extends ArticleItem implements MediaInfoHolder, Serializable {
    public Channel mediaAccount = null;
    public String authentication = null;
    public String publishDate = null;
    public List<ImageScore> imageScores = new ArrayList<>();
    /**
     * Once allocated, it is parallel to imageUrls: entry i is 1 when image i is a GIF with a known
     * size, else 0. It stays null when no image has both a nonzero width and height.
     */
    public int[] imageGifFlags;
    public String inlink = null;
    public List<CommentItem> amazingComments;
    /** 0 hides the follow button of the media account. */
    public int followButtonFlag;

    public UserInfo author;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static ArticleDetail fromJson(JSONObject jObject) {
        if (jObject == null) {
            return null;
        }

        ArticleDetail article = new ArticleDetail();
        parseAndValidate(article, jObject);
        return article;
    }

    public static ArticleDetail parseAndValidate(ArticleDetail article, JSONObject jObject) {
        populate(jObject, article);

        if (!article.isValid()) {
            return null;
        }
        return article;
    }

    public static void populate(JSONObject jObject, ArticleDetail article) {
        if (jObject == null) return;

        // Base fields go first, because parseImageScores and isValid later read the inherited
        // imageUrls and summary.
        ArticleItem.parseArticle(article, jObject);

        // A missing key gives an empty string here rather than keeping the null default.
        article.inlink      = jObject.optString("inlink", "");
        article.publishDate = jObject.optString("publish_date", "");

        parseImageScores(article, jObject);
        parseWeMedia(article, jObject);
        // A missing "followable" key yields 0.
        article.followButtonFlag = jObject.optInt("followable");
        parseAmazingComments(article, jObject);

        parseAuthor(jObject, article);
    }

    /**
     * Prefers "wemedia_info" and falls back to "related_wemedia". Image, name and authentication
     * are taken from the fallback keys only when still empty after Channel.parse.
     */
    private static void parseWeMedia(ArticleDetail article, JSONObject jObject) {
        JSONObject wemediaInfo = jObject.optJSONObject("wemedia_info");
        if (wemediaInfo == null) {
            wemediaInfo = jObject.optJSONObject("related_wemedia");
        }
        if (wemediaInfo != null) {
            article.mediaAccount = Channel.parse(wemediaInfo);
            if (TextUtils.isEmpty(article.mediaAccount.image)) {
                article.mediaAccount.image = wemediaInfo.optString("media_pic");
            }
            if (TextUtils.isEmpty(article.mediaAccount.name)) {
                article.mediaAccount.name = wemediaInfo.optString("media_name");
            }
            if (TextUtils.isEmpty(article.authentication)) {
                article.authentication = wemediaInfo.optString("authentication");
            }
            // categoryId is always overwritten from media_domain, unlike the fields above. A fixed
            // default label replaces an empty value.
            article.mediaAccount.categoryId = wemediaInfo.optString("media_domain");
            if (TextUtils.isEmpty(article.mediaAccount.categoryId)) {
                article.mediaAccount.categoryId = "即刻";
            }
        } else {
            // When neither key is present, an empty Channel still gives isValid and
            // getMediaAccount an object to read.
            article.mediaAccount = new Channel();
        }
    }

    private static void parseAmazingComments(ArticleDetail article, JSONObject jObject) {

        // amazingComments stays null when the key is missing or the array is empty. Entries that
        // are not objects, or that CommentItem.fromJson returns null for, are skipped, so the list
        // may end up empty.
        JSONArray amazingCommArray = jObject.optJSONArray("amazing_comments");
        if (amazingCommArray != null) {
            int len = amazingCommArray.length();
            if (len > 0) {
                article.amazingComments = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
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
     * Runs only with a non-empty imageUrls and an "img_scores" object, whose keys are the image
     * URLs. Example: URLs [a, b, c] with only b scored as GIF 200x100 give three ImageScore
     * entries, b with displayMode 1, and imageGifFlags [0, 1, 0].
     */
    private static void parseImageScores(ArticleDetail article, JSONObject jObject) {
        if (article.imageUrls.size() > 0) {
            JSONObject jsObj = jObject.optJSONObject("img_scores");
            if (jsObj != null) {
                for (int i = 0; i < article.imageUrls.size(); ++i) {
                    String key = article.imageUrls.get(i);
                    ImageScore imageScore = new ImageScore();
                    // Added before any check, so imageScores keeps one entry per URL in the same
                    // order, even for empty keys or images without score data.
                    article.imageScores.add(imageScore);

                    imageScore.key = key;
                    if (!TextUtils.isEmpty(key)) {
                        JSONObject imgJson = jsObj.optJSONObject(key);
                        if (imgJson != null) {
                            ImageSize size = new ImageSize();
                            size.height = imgJson.optInt("h");
                            size.width = imgJson.optInt("w");
                            // Only an exact "GIF" string sets format 1.
                            size.format = TextUtils.equals(imgJson.optString("format"), "GIF") ? 1 : 0;
                            if (size.width != 0 && size.height != 0) {
                                imageScore.size = size;
                                // displayMode is 1 for a GIF, otherwise 2 when the size reports
                                // wide, else 0.
                                imageScore.displayMode = imageScore.size.format == 1 ? 1 : imageScore.size.isWide() ? 2 : 0;
                                if (article.imageGifFlags == null) {
                                    // Allocated lazily at the first sized image, with one slot per
                                    // URL. Unsized slots stay 0.
                                    article.imageGifFlags = new int[article.imageUrls.size()];
                                }
                                article.imageGifFlags[i] = imageScore.size.format;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: media name "X", fromId "1", no images and an empty summary give false. Adding one
     * image URL makes it true.
     */
    private boolean isValid() {
        return !TextUtils.isEmpty(mediaAccount.name) &&
                !TextUtils.isEmpty(mediaAccount.fromId) &&
                (imageUrls != null  && !imageUrls.isEmpty() || !TextUtils.isEmpty(summary));
    }

    @Override
    public boolean isContentValid() {
        return isValid();
    }

    private static void parseAuthor(JSONObject parent, ArticleDetail article) {
        JSONObject json = parent.optJSONObject("author_info");
        if (json != null) {
            // Serializes the author_info object back to text and lets Gson map it onto UserInfo.
            // author stays null when the key is missing or is not an object.
            String jsonStr = json instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(json) : json.toString();
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                article.author = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, jsonStr, UserInfo.class) : gson.fromJson(jsonStr, UserInfo.class);
            }
        }
    }

    @Override
    public Channel getMediaAccount() {
        return mediaAccount;
    }
}

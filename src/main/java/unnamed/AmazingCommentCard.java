/*
 * Turns a card JSON into an AmazingCommentCard. Common fields come from NewsItem.parseFields, the
 * linked article from the "doc_info" object, and the comment text, author and images from the
 * "amazing_comment" object. If that object is absent, the whole card is rejected and null is
 * returned. getImageUrls flattens the parsed images to their URL strings.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmazingCommentCard extends ArticleItem implements Serializable {
    public ArticleItem docInfo;
    public String commentId;
    public String comment;
    public String userId;
    public String nickname;
    public String profile;
    /**
     * Stays null when "image_urls" is missing or empty, so readers must check for null rather than
     * for an empty list.
     */
    public List<ImageInfo> imageUrls;

    @Override
    public NewsItem parse(@NonNull JSONObject cardJson) {
        return fromJson(cardJson);
    }

    public static AmazingCommentCard fromJson(JSONObject cardJson) {
        if (cardJson == null) {
            return null;
        }

        AmazingCommentCard item = new AmazingCommentCard();
        NewsItem.parseFields(item, cardJson);
        // optJSONObject returns null for a missing key, and that null is passed to
        // NewsItem2.fromJson as it is.
        JSONObject jsonObject = cardJson.optJSONObject("doc_info");
        item.docInfo = NewsItem2.fromJson(jsonObject);

        jsonObject = cardJson.optJSONObject("amazing_comment");
        if (jsonObject != null) {
            item.commentId = jsonObject.optString("comment_id");
            item.comment = jsonObject.optString("comment");
            item.userId = jsonObject.optString("userid");
            item.nickname = jsonObject.optString("nickname");
            item.profile = jsonObject.optString("profile");
            JSONArray array = jsonObject.optJSONArray("image_urls");
            if (array != null && array.length() > 0) {
                item.imageUrls = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        // An element that is not a JSON object throws here and is logged and
                        // skipped, so a bad entry drops only that image. For example, three
                        // entries with a string in the middle leave two images.
                        jsonObject = array.getJSONObject(i);
                        if (jsonObject != null) {
                            ImageInfo imageInfo = new ImageInfo();
                            // A missing "h" or "w" becomes 0 through optInt, and a missing
                            // "format" or "url" becomes an empty string through optString.
                            imageInfo.height = jsonObject.optInt("h");
                            imageInfo.width = jsonObject.optInt("w");
                            imageInfo.format = jsonObject.optString("format");
                            imageInfo.url = jsonObject.optString("url");
                            item.imageUrls.add(imageInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return item;
        } else {
            return null;
        }
    }

    public List<String> getImageUrls() {
        // Returns null, not an empty list, when imageUrls is null. Otherwise it holds one URL per
        // image, in parse order.
        List<String> imageUrls = null;
        if (this.imageUrls != null) {
            imageUrls = new ArrayList<>();
            for (ImageInfo info : this.imageUrls) {
                imageUrls.add(info.url);
            }
        }
        return imageUrls;
    }

    public static class ImageInfo implements Serializable {
        public int height;
        public int width;
        public String format;
        public String url;
    }
}

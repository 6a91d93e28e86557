package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A card that shows content with a comment on it (commentary or a repost), and the account that
 * made it.
 */
public class CommentCard extends NewsItem2 implements AuthorHolder {
    public String commentText;
    /** Shown when the comment text is empty. */
    public String fallbackText;
    public int commentStyle;
    public String keyword;
    public String sourceApp;
    public String sourceWorkId;
    public String sourcePage;
    public String weMediaId;
    public String mediaName;
    public String mediaImage;
    public String mediaChannelId;
    public String mediaFromId;
    public String mediaSummary;
    /** Verified (V) level of the card's source; 0 or less shows no V mark. */
    public int verifiedType;
    public boolean hideImage;
    public UserInfo commentAuthor;
    private MediaInfo weMediaInfo;

    /** The we-media account a card comes from: its name, avatar and channel fromId. */
    public static class MediaInfo implements Serializable {
        public final String name;
        public final String iconUrl;
        public final String fromId;

        MediaInfo(String name, String iconUrl, String fromId) {
            this.name = name;
            this.iconUrl = iconUrl;
            this.fromId = fromId;
        }
    }

    /** Reads the card fields, then the comment's. A null json leaves the card as it is. */
    public static void parseFields(JSONObject json, CommentCard card) {
        if (card == null || json == null) {
            return;
        }
        NewsItem2.parseFields(card, json);
        card.commentText = json.optString("comment");
        card.fallbackText = json.optString("summary");
        card.commentStyle = json.optInt("comment_style");
        card.keyword = json.optString("keyword");
        card.sourceApp = json.optString("source_app");
        card.sourceWorkId = json.optString("source_work_id");
        card.weMediaId = json.optString("wemedia_id");
        card.verifiedType = json.optInt("plus_v", 0);
        JSONObject media = json.optJSONObject("wemedia_info");
        if (media != null) {
            card.mediaName = media.optString("media_name");
            card.mediaImage = media.optString("media_pic");
            card.mediaChannelId = media.optString("channel_id");
            card.mediaFromId = media.optString("fromId");
            card.mediaSummary = media.optString("summary");
            card.weMediaInfo = new MediaInfo(card.mediaName, card.mediaImage, card.mediaFromId);
        }
        card.hideImage = json.optBoolean("hide_image");
        JSONObject author = json.optJSONObject("author_info");
        if (author != null) {
            card.commentAuthor = new UserInfo();
            card.commentAuthor.nickname = author.optString("nickname");
            card.commentAuthor.profile = author.optString("profile");
            card.commentAuthor.utk = author.optString("utk");
        }
    }

    /** Null when the card comes from no we-media account. */
    public MediaInfo getWeMediaInfo() {
        return weMediaInfo;
    }

    public UserInfo getAuthor() {
        return commentAuthor;
    }

    public int getCommentStyle() {
        return commentStyle;
    }

    public void setCommentStyle(int commentStyle) {
        this.commentStyle = commentStyle;
    }

    /** Cards without a cover image, or that hide it, show no picture. */
    public boolean isImageless() {
        return hideImage || TextUtils.isEmpty(imageUrl);
    }
}

/*
 * Turns one timeline or activity entry into a FeedItem2, choosing the parser by "ctype". "joke",
 * "duanneirong" and "video_live" fill feedItem through different parsers and take id and utk from
 * the metadata. "comment" fills commentData and takes them from the comment. The metadata's docId
 * is copied from whichever part was parsed. Any other ctype leaves both parts null, and the
 * request classes drop those entries. The instance methods ask the metadata for review state.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

public class ProfileFeedItem implements Identifiable, Serializable {

    public String id;
    public String utk;

    public ItemMeta meta;
    public CommentData commentData;
    public NewsItem feedItem;

    /**
     * Returns FeedItem2, not this class; null input gives null.
     */
    public static FeedItem2 parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        FeedItem2 item = new FeedItem2();
        item.meta = ItemMeta.parse(jsonObject);
        // "source" is kept for every ctype, including those no branch handles.
        item.source = jsonObject.optString("source");

        String ctype = jsonObject.optString("ctype");
        if("joke".equals(ctype)) {
            item.feedItem = NewsArticle.fromJson(jsonObject);
            item.id = item.meta.id;
            item.utk = item.meta.userInfo.utk;
            item.meta.docId = item.feedItem.docId;
        } else if("comment".equals(ctype)) {
            // A comment without a successful parse leaves id, utk and docId unset.
            CommentData commentData = CommentData.parse(jsonObject);
            if(commentData != null) {
                item.commentData = commentData;
                item.id = item.commentData.commentId;
                item.utk = item.commentData.utk;
                item.meta.docId = commentData.docId;
            }
        } else if("duanneirong".equals(ctype)) {
            item.feedItem = ArticleDetail.fromJson(jsonObject);
            item.id = item.meta.id;
            item.utk = item.meta.userInfo.utk;
            item.meta.docId = item.feedItem.docId;
        } else if("video_live".equals(ctype)) {
            item.feedItem = VideoCard2.fromJson(jsonObject);
            // The video card takes its review state and user from the metadata and its cover from
            // "cover_image".
            if(item.feedItem != null) {
                ((VideoCard2)item.feedItem).state = item.meta.state;
                ((VideoCard2)item.feedItem).coverImage = jsonObject.optString("cover_image");
                ((VideoCard2)item.feedItem).userInfo = item.meta.userInfo;
            }
            item.id = item.meta.id;
            item.utk = item.meta.userInfo.utk;
            item.meta.docId = item.feedItem.docId;
        }

        return item;
    }

    public boolean isVideoLive() {
        // Decided by the card type of feedItem, so it needs a non-comment item.
        return "video_live".equals(feedItem.cardType);
    }

    public boolean isReviewPassed() {
        return meta.isReviewPassed();
    }

    public boolean isReviewFailed() {
        return meta.isReviewFailed();
    }

    @Override
    public String getId() {
        return id;
    }
}

package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment on a document, with its author and the replies under it.
 */
public class CommentItem implements Serializable {
    /** Marks a comment that replies to no other comment; compared by identity. */
    public static final CommentItem NO_PARENT = null;

    public String id;
    public String docId;
    public String type;
    public String content;
    public String date;
    public String cursor;
    public int likeCount;
    public int replyCount;
    public int state;
    public boolean thumbUp;
    public boolean isNew;
    public boolean deletable;
    public boolean hasMoreReplies;

    public String userId;
    public String uid;
    public String nickname;
    public String userName;
    public String alias;
    public String anonymousName;
    public String profileImage;
    public String badgeIcon;
    public int verifiedType;
    public boolean isVerified;
    public boolean isWeMedia;
    public boolean isFollowed;
    public boolean isMine;
    public boolean isAuthor;
    public boolean showAuthorBadge;
    public boolean showOtherBadge;

    public String replyId;
    public String replyToId;
    public String parentId;
    /** The comment this one replies to, and the top comment of its thread. */
    public CommentItem parent;
    public CommentItem rootComment;
    public List<CommentItem> replies;

    /** Null or unusable JSON gives null. */
    public static CommentItem fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CommentItem item = new CommentItem();
        item.id = json.optString("comment_id");
        if (item.id.isEmpty()) {
            return null;
        }
        item.docId = json.optString("docid");
        item.type = json.optString("type");
        item.content = json.optString("comment");
        item.date = json.optString("date");
        item.cursor = json.optString("cursor", item.id);
        item.likeCount = json.optInt("like");
        item.replyCount = json.optInt("reply_n");
        item.state = json.optInt("state");
        item.thumbUp = json.optBoolean("is_like");
        item.deletable = json.optBoolean("deletable");
        item.userId = json.optString("userid");
        item.uid = json.optString("utk");
        item.nickname = json.optString("nickname");
        item.userName = json.optString("username");
        item.alias = json.optString("alias");
        item.anonymousName = json.optString("anonymous_name");
        item.profileImage = json.optString("profile");
        item.badgeIcon = json.optString("badge");
        item.verifiedType = json.optInt("verified_type");
        item.isVerified = json.optBoolean("verified");
        item.isWeMedia = json.optBoolean("wemedia");
        item.isFollowed = json.optBoolean("followed");
        item.isMine = json.optBoolean("is_mine");
        item.isAuthor = json.optBoolean("is_author");
        item.replyId = json.optString("reply_id");
        item.replyToId = json.optString("reply_to_id");
        String parentId = json.optString("parent_id");
        item.parentId = parentId.isEmpty() ? null : parentId;
        item.appendReplies(json);
        return item;
    }

    /** Adds the "replies" of the given comment JSON under this comment. */
    public void appendReplies(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray array = json.optJSONArray("replies");
        if (array == null) {
            return;
        }
        if (replies == null) {
            replies = new ArrayList<>();
        }
        for (int i = 0; i < array.length(); i++) {
            CommentItem reply = fromJson(array.optJSONObject(i));
            if (reply != null) {
                reply.parent = this;
                reply.rootComment = rootComment != null ? rootComment : this;
                replies.add(reply);
            }
        }
        hasMoreReplies = json.optBoolean("has_more", replyCount > replies.size());
    }

    public boolean hasIcon() {
        return badgeIcon != null && !badgeIcon.isEmpty();
    }
}

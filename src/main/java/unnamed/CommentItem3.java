package unnamed;

import org.json.JSONObject;

/**
 * A comment as the profile feed shows it: the comment itself, the text it replies to and the
 * article it was written on.
 */
public class CommentItem3 extends CommentItem {
    public String utk;
    public String commentId;
    public String comment;
    public String text;
    public String replyTitle;
    public CommentItem parentComment;
    public NewsItem2 news;
    public NewsItem card;
    public int commentCount;

    /** Reads the fields every comment kind shares; a null json leaves the item as it is. */
    public static void parseCommonFields(CommentItem3 item, JSONObject json) {
        if (item == null || json == null) {
            return;
        }
        CommentItem parsed = CommentItem.fromJson(json);
        if (parsed != null) {
            item.id = parsed.id;
            item.type = parsed.type;
            item.content = parsed.content;
            item.date = parsed.date;
            item.cursor = parsed.cursor;
            item.likeCount = parsed.likeCount;
            item.replyCount = parsed.replyCount;
            item.state = parsed.state;
            item.thumbUp = parsed.thumbUp;
            item.deletable = parsed.deletable;
            item.userId = parsed.userId;
            item.nickname = parsed.nickname;
            item.profileImage = parsed.profileImage;
            item.replyId = parsed.replyId;
            item.parentId = parsed.parentId;
        }
        item.commentId = json.optString("comment_id");
        item.uid = item.utk = json.optString("utk");
        item.text = json.optString("reply");
        item.replyTitle = json.optString("reply_title");
        item.commentCount = json.optInt("comment_count", item.replyCount);
        item.parentComment = CommentItem.fromJson(json.optJSONObject("parent_comment"));
        item.rootComment = CommentItem.fromJson(json.optJSONObject("root_comment"));
        item.news = NewsItem2.fromJson(json.optJSONObject("doc_info"));
        item.card = item.news;
    }

    /** The server marks a deleted comment with state 1. */
    public boolean isDeleted() {
        return state == 1;
    }
}

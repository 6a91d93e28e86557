/*
 * Parses one comment entry: the shared comment fields, then ids, timestamp, doc id, types and the
 * nested doc, comment and reply objects. isReplyComment tells a reply to another comment apart
 * from a top-level comment.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommentData extends CommentItem3 {

    public String commentId;

    public String rootCommentId;

    public long ts;

    public String reply;

    public String docId;

    public String ctype;

    public String type;

    public NewsInfo docInfo;

    public CommentItem commentInfo;

    public CommentItem replyInfo;

    /**
     * Private, so instances come only from parse.
     */
    private CommentData() {

    }

    public static CommentData parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        CommentData commentItem = new CommentData();
        parseCommonFields(commentItem, jsonObject);
        // Missing string keys give "" through optString, so checks elsewhere use TextUtils.isEmpty
        // rather than null.
        commentItem.comment = jsonObject.optString("comment");
        commentItem.commentId = jsonObject.optString("comment_id");
        commentItem.rootCommentId = jsonObject.optString("root_comment_id");
        commentItem.ts = jsonObject.optLong("ts");
        commentItem.reply = jsonObject.optString("reply");
        commentItem.docId = jsonObject.optString("docid");
        commentItem.ctype = jsonObject.optString("ctype");
        commentItem.type = jsonObject.optString("type");

        // The three nested parts come from sub-objects; callers such as FeedActionHandler check
        // each one for null before use.
        commentItem.docInfo = NewsInfo.fromJson(jsonObject.optJSONObject("doc_info"));
        commentItem.commentInfo = CommentItem.fromJson(jsonObject.optJSONObject("comment_info"));
        commentItem.replyInfo = CommentItem.fromJson(jsonObject.optJSONObject("reply_info"));
        return commentItem;
    }

    public boolean isReplyComment() {
        // && binds tighter than ||, so this is a reply when it has a root id and either
        // commentInfo is null, or replyInfo is null and the type is not an answer type. Example:
        // root "r1", commentInfo set, replyInfo null, type "comment" gives true; the same with
        // type "answer" gives false.
        return !TextUtils.isEmpty(rootCommentId) &&  (commentInfo == null || replyInfo == null && !"answer".equals(type) && !"answer_reply".equals(type));
    }
}

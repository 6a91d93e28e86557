/*
 * Parses a comment card. parseFields fills the shared fields, then reply text, docId, title,
 * source, url, media type and date are read from their own keys; any non-null input returns a
 * card.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class CommentCard2 extends NewsItem implements Serializable {

    /**
     * 评论回复文本
     */
    public String comment;
    public String source;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseComment(jsonObject);
    }

    /**
     * 解析评论卡片
     */
    public static CommentCard2 parseComment(JSONObject json) {
        if (json == null) {
            return null;
        }

        CommentCard2 commentCard = new CommentCard2();
        parseFields(commentCard, json);

        // These assignments follow parseFields, so they replace what it may have set; absent
        // string keys become "" and an absent "mtype" becomes 0.
        commentCard.comment = json.optString("c_reply");
        commentCard.docId = json.optString("docid");
        commentCard.title = json.optString("title");
        commentCard.source = json.optString("source");
        commentCard.url = json.optString("url");
        commentCard.mediaType = json.optInt("mtype");
        commentCard.date = json.optString("date");
        return commentCard;
    }
}

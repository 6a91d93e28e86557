/*
 * Builds an author card from an article JSON object. It reads the article fields, a join count, an
 * optional author decoded with Gson, and a comment-card source that decides whether the card
 * exists at all. Title, summary and url are read last, and only when the source parsed.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public class AuthorCard2 extends ArticleItem {
    public UserInfo author;
    public AmazingCommentCard source;
    public int joinCount;

    @Override
    public NewsItem parse(@NonNull JSONObject obj) {
        return parseAuthorCard(obj);
    }

    /**
     * The card stands or falls on AmazingCommentCard.fromJson succeeding on the same obj.
     * author_info is optional.
     */
    public static AuthorCard2 parseAuthorCard(JSONObject obj) {
        AuthorCard2 card = null;
        if (obj != null) {
            card = new AuthorCard2();
            ArticleItem.parseArticle(card, obj);
            // optInt gives 0 when join_count is absent or not numeric.
            card.joinCount = obj.optInt("join_count");
            JSONObject authorObject = obj.optJSONObject("author_info");
            if (authorObject != null) {
                // The author block is turned back into text and decoded by Gson. Any failure
                // leaves author null instead of failing the whole card.
                try {
                    Gson gson = new Gson();
                    String json = (!(authorObject instanceof JSONObject)) ? authorObject.toString() : NBSJSONObjectInstrumentation.toString(authorObject);
                    card.author = (!(gson instanceof Gson)) ? gson.fromJson(json, UserInfo.class) : NBSGsonInstrumentation.fromJson(gson, json, UserInfo.class);
                } catch (Exception e) {
                    card.author = null;
                }
            }

            card.source = AmazingCommentCard.fromJson(obj);
            if (card.source == null) {
                card = null;
            } else {
                // These top-level values replace whatever parseArticle set for the same fields.
                card.title = obj.optString("title");
                card.summary = obj.optString("summary");
                card.url = obj.optString("url");
            }
        }
        return card;
    }

    /**
     * A card whose title or summary came back empty counts as invalid content.
     */
    @Override
    public boolean isContentValid() {
        return !TextUtils.isEmpty(summary) && !TextUtils.isEmpty(title);
    }

}

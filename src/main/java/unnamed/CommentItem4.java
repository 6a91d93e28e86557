/*
 * Reads a comment from JSON on top of the NewsArticle fields, adding its own id, review state,
 * from and author3. It answers ToggleState from the state and AuthorHolder from the inherited
 * author.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CommentItem4 extends NewsArticle implements ToggleState, AuthorHolder,Serializable {
    public String id;
    public int state;
    public String from;
    public int author3;

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static CommentItem4 fromJson(JSONObject json) {
        if (json == null) return null;
        CommentItem4 item = new CommentItem4();
        NewsArticle.fill(item, json);
        String temp = json.optString("id");
        // This id field is assigned only here, so it stays null when "id" is missing or empty.
        if (!TextUtils.isEmpty(temp))
            item.id = temp;
        item.state = json.optInt("state");
        item.from = json.optString("from");
        item.author3 = json.optInt("author");
        return item;
    }

    @Override
    public boolean equals(Object o) {
        // Besides the parent's equality, ids must match; two comments that both lack an id pass
        // this check.
        return super.equals(o)
                && o instanceof CommentItem4
                && TextUtils.equals(id, ((CommentItem4) o).id);
    }

    @Override
    public boolean isEnabled() {
        // True for state 2 or 3. isSelected covers 4 and 6 and isHidden covers 5, so any other
        // state, such as 0, answers false to all three.
        return state == 2 || state == 3;
    }

    @Override
    public boolean isSelected() {
        return state == 4 || state == 6;
    }

    @Override
    public boolean isHidden() {
        return state == 5;
    }

    @Override
    public UserInfo getAuthor() {
        return author;
    }
}

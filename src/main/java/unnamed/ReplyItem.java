/*
 * Reads a reply through ArticleDetail.populate, then its own id, state, from and author2. The
 * state answers ToggleState and the inherited author answers AuthorHolder.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class ReplyItem extends ArticleDetail implements ToggleState, AuthorHolder {

    public String id;
    public String from;
    public int author2;
    public int state;

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static ReplyItem fromJson(JSONObject json) {
        if (json == null) return null;
        ReplyItem item = new ReplyItem();
        ArticleDetail.populate(json, item);
        String temp = json.optString("id");
        // id stays null unless "id" is non-empty.
        if (!TextUtils.isEmpty(temp))
            item.id = temp;
        item.state = json.optInt("state");
        item.from = json.optString("from");
        item.author2 = json.optInt("author");
        return item;
    }

    @Override
    public boolean isEnabled() {
        // State 2 or 3 here, 4 or 6 for isSelected, 5 for isHidden; any other state returns false
        // from all three.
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

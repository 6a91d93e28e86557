/*
 * Parses a live card from the shared ArticleItem fields, then status, online user count, chat room
 * and compere flags. The numeric and boolean values default to zero or false when missing.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class LiveCard extends ArticleCard2 implements Serializable {

    public int status;
    public long onlineUsers;
    public boolean hasChatroom;
    public boolean hasCompere;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return parseLive(jsonObject);
    }

    public static LiveCard parseLive(JSONObject object) {
        if (object == null) {
            return null;
        }
        LiveCard item = new LiveCard();
        ArticleItem.parseArticle(item, object);

        item.status          = object.optInt("status", 0);
        item.onlineUsers     = object.optLong("online_users", 0);
        item.hasChatroom     = object.optBoolean("has_chatroom", false);
        item.hasCompere      = object.optBoolean("has_compere", false);
        // Read again from "docid", replacing any docId the base parsing set; a missing key gives
        // an empty string.
        item.docId           = object.optString("docid", "");

        return item;
    }
}

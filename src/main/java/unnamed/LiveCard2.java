/*
 * Parses a live-stream card, a kind of VideoCard2, using only the shared article parser plus the
 * live fields. Once json is non-null, no card is rejected.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class LiveCard2 extends VideoCard2 implements Serializable{
    public int status;
    public long onlineUsers;
    public boolean hasChatroom;
    public boolean hasCompere;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return LiveCard2.parseLiveCard(json);
    }

    public static LiveCard2 parseLiveCard(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveCard2 item = new LiveCard2();
        ArticleCard.parseArticle(item, json);

        // Missing keys fall back to zero or false, so a card with no live data reads as status 0
        // with 0 online users.
        item.status = json.optInt("status", 0);
        item.onlineUsers = json.optLong("online_users", 0);
        item.hasChatroom = json.optBoolean("has_chatroom", false);
        item.hasCompere = json.optBoolean("has_compere", false);
        // docid is read last, so it replaces any docId set earlier; a missing key gives an empty
        // id.
        item.docId = json.optString("docid", "");
        return item;
    }

}

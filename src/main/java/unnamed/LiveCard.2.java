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
    public NewsItem parse(@NonNull JSONObject jsonObject){
        return parseLive(jsonObject);
    }

    /**
     * Returns null only for null input. Missing live fields fall back to 0, 0, false and false.
     */
    public static LiveCard parseLive(JSONObject cardData) {
        if (cardData == null) {
            return null;
        }

        LiveCard entity = new LiveCard();
        ArticleItem.parseArticleInfo(entity, cardData);

        entity.status = cardData.optInt("status", 0);
        entity.onlineUsers = cardData.optLong("online_users", 0);
        entity.hasChatroom = cardData.optBoolean("has_chatroom", false);
        entity.hasCompere = cardData.optBoolean("has_compere", false);
        // Overrides documentId with "docid", or "" when that key is missing.
        entity.documentId = cardData.optString("docid", "");

        return entity;
    }
}

/*
 * Parses a we-media card. The comment-card fields come through parseFields(json, card), which
 * skips the video fields that ArticleCard2.parseFields(item, data) adds. Then followable and the
 * account are read from "wemedia_info".
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 自媒体卡片
 */

public class WeMediaCard2 extends ArticleCard2 {
    public String authentication;
    public Channel wemediaInfo;
    /** 0 hides the follow button of the card's account. */
    public int followable;

    public static WeMediaCard2 parseWeMediaCard(JSONObject json) {
        if (json == null) return null;
        WeMediaCard2 card = new WeMediaCard2();
        parseFields(json, card);
        card.followable = json.optInt("followable");
        JSONObject infoObj = json.optJSONObject("wemedia_info");
        if (infoObj != null) {
            card.wemediaInfo = Channel.parse(infoObj);
            card.wemediaInfo.categoryId = infoObj.optString("media_domain");
            card.authentication = infoObj.optString("authentication");
        } else {
            // Without "wemedia_info", wemediaInfo is an empty Channel rather than null, and
            // authentication stays null.
            card.wemediaInfo = new Channel();
        }
        return card;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        // Uses parseWeMediaCard rather than the inherited fromJson.
        return parseWeMediaCard(object);
    }
}

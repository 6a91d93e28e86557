/*
 * Parses a banner card from JSON. fromJson accepts it only when an extra object carries both a
 * background image URL and a title image URL; otherwise it yields null, and parse returns that
 * same null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class BannerCard extends NewsItem {
    public String title = "";
    public String backgroundImage = null;
    public String titleImage = null;

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return BannerCard.fromJson(json);
    }

    public static BannerCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        BannerCard item = new BannerCard();
        NewsItem.parseFields(item, json);
        item.title = json.optString("title");

        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            item.backgroundImage = extra.optString("bkImgUrl");
            item.titleImage = extra.optString("titleImgUrl");
            // Both images are required, so a missing extra object or an empty value for either URL
            // makes the whole banner null.
            if(!TextUtils.isEmpty(item.titleImage)&&!TextUtils.isEmpty(item.backgroundImage)){
                return item;
            }else{
                return null;
            }
        }

        return null;
    }
}

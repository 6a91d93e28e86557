/*
 * Routes by "dtype": 90 goes to the banner group parser and 91 to the operation card list parser.
 * Any other value, including a missing dtype read as 0, goes to the banner list parser.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class Dtype90And91CardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static NewsItem fromJson(JSONObject json) {
        int dtype = json.optInt("dtype");
        if (dtype == 90) {
            return OperationalBannerGroup.parseBannerGroup(json);
        } else if (dtype == 91) {
            return OperationCardList.fromJson(json);
        } else {
            return OperationalBannerList.parseBanners(json);
        }
    }
}

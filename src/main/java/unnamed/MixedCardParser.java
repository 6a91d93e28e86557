/*
 * Routes by "dtype": 59 and 60 go to the app recommend check card parser. Every other value,
 * including a missing dtype read as 0, goes to the app card parser.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class MixedCardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static NewsItem fromJson(@NonNull JSONObject json) {
        int dtype = json.optInt("dtype");

        if (dtype == 59 || dtype == 60) {
            return AppRecommendCheckCard.fromJson(json);
        } else {
            return AppCard.fromJson(json);
        }
    }
}

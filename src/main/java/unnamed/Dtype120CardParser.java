/*
 * Routes by "dtype": 120 goes to the image card parser. Every other value, including a missing
 * dtype read as 0, goes to the reward card parser.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class Dtype120CardParser implements JsonParser {
    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return fromJson(json);
    }

    public static NewsItem fromJson(@NonNull JSONObject json) {
        if (json.optInt("dtype") == 120) {
            return ImageCard.fromJson(json);
        } else {
            return RewardCard.parseReward(json);
        }
    }
}

/*
 * Parses a video card with the shared article parser; fromJson returns null only for null JSON.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class VideoCard3 extends ArticleCard implements Serializable {
    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return fromJson(articleJson);
    }

    public static VideoCard3 fromJson(JSONObject json) {
        VideoCard3 item = null;
        if (json != null) {
            item = new VideoCard3();
            parseArticle(item, json);
        }
        return item;
    }
}

package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicCard2 extends ArticleCard implements Serializable {

    @Override
    public NewsItem parse(@NonNull JSONObject articleJson) {
        return fromJson(articleJson);
    }

    /**
     * Returns null for null JSON and for posts with an empty url, so callers
     * must handle null.
     */
    public static TopicCard2 fromJson(JSONObject json) {
        TopicCard2 item = null;
        if (json != null) {
            item = new TopicCard2();
            parseArticle(item, json);
            //Discard malformed posts.
            if(TextUtils.isEmpty(((NewsItem) item).url)){
                item = null;
            }
        }
        return item;
    }
}

/*
 * Contract for building a NewsItem from a non-null JSON object.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface JsonParser {
    NewsItem parse(@NonNull JSONObject inputJson);
}

package unnamed;

import org.json.JSONObject;

public class CardFactory {
    public static NewsItem create(JSONObject json) {
        NewsItem n = null;
        if (json != null) {
            // The parser is found by ctype. An unknown ctype or a cache entry that is not a
            // JsonParser yields null.
            Object cachedObj = ObjectCache.get(CardTypes.lookup(json.optString("ctype")));

            if (cachedObj instanceof JsonParser) {
                JsonParser jsonParser = (JsonParser) cachedObj;
                n = jsonParser.parse(json);
            }
        }

        return n;
    }
}

package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class CardFactory {
    public static NewsItem create(JSONObject json) {
        NewsItem n = null;
        if (json != null) {
            // The parser is found by ctype. An unknown ctype or a cache entry that is not a
            // JsonParser yields null.
            Integer code = CardTypes.lookup(json.optString("ctype"));
            Object cachedObj = ObjectCache.get(code);

            if (cachedObj instanceof JsonParser) {
                JsonParser jsonParser = (JsonParser) cachedObj;
                n = jsonParser.parse(json);
            }
            // The card's type is its ctype's code; its sub type is the dtype it was parsed with.
            if (n != null) {
                n.type = code;
                n.subType = n.dtype;
                // A card's button with a text (the help line's) is its footer.
                if (n.buttonInfo != null && !TextUtils.isEmpty(n.buttonInfo.text)) {
                    n.setFooter(n.buttonInfo.text, n.buttonInfo.actionType, n.buttonInfo.action);
                }
            }
        }

        return n;
    }
}

/*
 * Builds an article card from a JSON object: shared fields come first through
 * NewsItem.parseFields, then id, name, text, date, url and log meta are read by key, and last the
 * image list is split into a lead image and the rest. parse hands off to the static fromJson, so
 * it returns a new card and does not fill the receiver.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleCard3 extends NewsItem implements Serializable {

    public String name = null;
    public String firstImage = null;
    public String text = null;
    public List<String> extraImages = new ArrayList<>();

    @Override
    public NewsItem parse(@NonNull JSONObject json) {
        return ArticleCard3.fromJson(json);
    }

    public static ArticleCard3 fromJson(JSONObject json) {
        if (json == null)
            return null;

        ArticleCard3 item = new ArticleCard3();
        NewsItem.parseFields(item, json);
        item.docId = json.optString("docid");
        item.name = json.optString("name");
        item.text = json.optString("text");
        item.date = json.optString("date");
        item.url = json.optString("url");
        item.logMeta = json.optString("meta");

        // Index 0 becomes firstImage even when it is empty. From index 1 on, empty entries are
        // skipped, so ["a","","b"] gives firstImage "a" and extraImages ["b"].
        JSONArray imgs = json.optJSONArray("images");
        if (imgs != null) {
            if (imgs.length() > 0) {
                item.firstImage = imgs.optString(0);
            }
            for (int i = 1; i < imgs.length(); ++i) {
                String img = imgs.optString(i);
                if (!TextUtils.isEmpty(img)) {
                    item.extraImages.add(img);
                }
            }
        }

        return item;
    }
}

/*
 * Parses a category grid from the "categorys" array into ShareConfig entries. It returns null when
 * the array is missing, or when fewer than 13 raw or usable entries are found.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryList extends NewsItem {
    public ArrayList<ShareConfig> categories = null;

    @Override
    public NewsItem parse(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static CategoryList fromJson(JSONObject source) {
        if (source == null) {
            return null;
        }

        CategoryList info = new CategoryList();
        NewsItem.parseFields(info, source);

        JSONArray categoryList = source.optJSONArray("categorys");
        if (categoryList == null) {
            return null;
        }

        ArrayList<ShareConfig> categoryItems = new ArrayList<>();
        int len = categoryList.length();
        // The first gate checks the raw array length, before any entry is looked at.
        if (len < 13) {
            return null;
        }

        for (int i=0; i<len; i++) {
            JSONObject categoryItem = categoryList.optJSONObject(i);
            if (categoryItem == null) {
                continue;
            }

            ShareConfig config = new ShareConfig();

            // name, id and type are stored as subtitle, image URL and link URL. An entry missing
            // any of the three is skipped.
            String subtitle = categoryItem.optString("name");
            String imageUrl = categoryItem.optString("id");
            String linkUrl  = categoryItem.optString("type");

            if (TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(linkUrl)) {
                continue;
            }

            config.setSubtitle(subtitle);
            config.setImageUrl(imageUrl);
            config.setLinkUrl(linkUrl);

            categoryItems.add(config);
        }

        info.categories = categoryItems;
        // The second gate counts kept entries: 15 raw entries with 3 lacking an id leave 12, so
        // null is returned.
        return categoryItems.size() >= 13 ? info : null;
    }
}

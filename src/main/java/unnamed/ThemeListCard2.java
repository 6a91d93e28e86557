/*
 * Parses a card listing themes: the shared NewsItem fields, then each "themes" entry through
 * Theme.fromJson. Incomplete entries are dropped, so themes may end up empty but never null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题列表
 */

public class ThemeListCard2 extends NewsItem {

    public static ThemeListCard2 fromJson(JSONObject json) {
        if (json == null) return null;
        ThemeListCard2 model = new ThemeListCard2();
        NewsItem.parseFields(model, json);
        JSONArray array = json.optJSONArray("themes");
        if (array != null) {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Theme theme = Theme.fromJson(array.optJSONObject(i));
                if (theme != null)
                    model.themes.add(theme);
            }
        }
        return model;
    }

    @Override
    public NewsItem parse(@NonNull JSONObject object) {
        return fromJson(object);
    }

    /**
     * Initialised at construction, so fromJson can add to it and a card without "themes" keeps an
     * empty list.
     */
    public ArrayList<Theme> themes = new ArrayList<>();

    public static class Theme implements Serializable {
        public String themeName = "";
        public String themeShowName = "";
        public String themeFromId = "";
        public String themeType = "";
        public boolean hot;         // 是否为热门
        public String hotIcon = ""; // 热门标签
        public int docCount;        // 相关文档数量
        public int pv;              // 浏览量

        public static Theme fromJson(JSONObject json) {
            if (json == null) return null;
            Theme topic = new Theme();
            topic.themeName = json.optString("theme_name");
            topic.themeShowName = json.optString("theme_show_name");
            topic.themeFromId = json.optString("theme_from_id");
            topic.themeType = json.optString("theme_type");
            // All four identifying strings are required. An entry missing any of them, or not an
            // object at all, becomes null and is skipped by the caller.
            if (TextUtils.isEmpty(topic.themeName)
                    || TextUtils.isEmpty(topic.themeShowName)
                    || TextUtils.isEmpty(topic.themeFromId)
                    || TextUtils.isEmpty(topic.themeType))
                return null;
            // Only the integer 1 marks a hot theme; 0, 2 or a missing "hot" leave it false.
            topic.hot = json.optInt("hot") == 1;
            topic.hotIcon = json.optString("hot_icon");
            topic.docCount = json.optInt("theme_doc_count");
            topic.pv = json.optInt("pv");
            return topic;
        }
    }
}

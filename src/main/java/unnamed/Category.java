/*
 * Reads a category's id, name and image from a JSON object; the channels list starts empty and
 * parse does not fill it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class Category {
    public String id;
    public String image;
    public String name;
    public LinkedList<Channel> channels = new LinkedList<Channel>();

    public static Category parse(JSONObject json) {
        if (json == null)
            return null;
        Category category = new Category();
        // A missing "id" or "image" makes getString throw, so the result is null, and
        // ChannelPage.parse then leaves the category out; only the name may fall back, to "text".
        try {
            category.id = json.getString("id");
            category.name = JsonUtil.getString(json, "name");
            if (TextUtils.isEmpty(category.name)) {
                category.name = JsonUtil.getString(json, "text");
            }
            category.image = json.getString("image");
            return category;
        } catch (JSONException e) {
            return null;
        }
    }

}

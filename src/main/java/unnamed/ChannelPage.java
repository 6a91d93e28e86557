/*
 * Parses a page of categories, channels and a selected value. The "selected" string and the
 * "categories" array are required: if either is missing, or any category entry is not an object,
 * the whole page is null. Channels are optional, and a failure there keeps the channels read so
 * far and still returns the page.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelPage {
    public LinkedList<Category> categories = new LinkedList<Category>();
    public LinkedList<Channel> channels = new LinkedList<Channel>();
    public String selected = null;

    public static ChannelPage parse(JSONObject json) {
        if (json == null)
            return null;
        ChannelPage page = new ChannelPage();
        try {
            page.selected = json.getString("selected");
            JSONArray categoryArray = json.getJSONArray("categories");
            for (int i = 0; i < categoryArray.length(); i++) {
                // A category missing "id" or "image" comes back null from Category.parse and is
                // left out.
                Category category = Category.parse(categoryArray
                        .getJSONObject(i));
                if (category != null)
                    page.categories.add(category);
            }
        } catch (JSONException e) {
            return null;
        }
        try {
            JSONArray channelArray = json.getJSONArray("channels");
            for (int i = 0; i < channelArray.length(); i++) {
                Channel channel = Channel.parse(channelArray.getJSONObject(i));
                if (channel != null)
                    page.channels.add(channel);
            }
        } catch (JSONException e) {
        }
        return page;
    }
}

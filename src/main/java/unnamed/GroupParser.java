package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the channel groups of a server answer ("user_channels").
 */
public class GroupParser {

    /**
     * Null when the answer holds no groups. Groups without channels are kept only with keepEmpty.
     */
    public static List<ChannelGroup2> parseGroups(JSONObject json, boolean keepEmpty) {
        JSONArray array = json != null ? json.optJSONArray("user_channels") : null;
        if (array == null) {
            return null;
        }
        List<ChannelGroup2> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ChannelGroup2 group = ChannelGroup2.parse(array.optJSONObject(i));
            if (group != null && (keepEmpty || !group.channels.isEmpty())) {
                groups.add(group);
            }
        }
        return groups;
    }
}

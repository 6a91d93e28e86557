package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user in a following, fans or friends list, as kept in UserSession's following cache.
 */
public class ChannelSummary implements Serializable {
    public String userId;
    public String name;
    public String imageUrl;
    public String subtitle;
    public String category;
    /** The list the user was read from, such as 1 for the following list. */
    public int relation;

    public static ChannelSummary parse(JSONObject json, int relation) {
        ChannelSummary summary = new ChannelSummary();
        if (json != null) {
            summary.userId = json.optString("userid");
            summary.name = json.optString("nickname", json.optString("name"));
            summary.imageUrl = json.optString("profile_url", json.optString("image"));
            summary.subtitle = json.optString("subtitle");
            summary.category = json.optString("category");
        }
        summary.relation = relation;
        return summary;
    }
}

package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One message of the message center. Each kind of message tells its type and reads its own fields
 * after the shared ones. A grouped message travels to the screen that lists its users.
 */
public abstract class BaseItem implements Serializable {
    public String name;
    public String userId;
    public String imageUrl;
    public String subtitle;
    public String content;

    public abstract int getType();

    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        name = json.optString("nickname");
        userId = json.optString("userid");
        imageUrl = json.optString("profile");
        subtitle = json.optString("date");
        content = json.optString("content");
    }
}

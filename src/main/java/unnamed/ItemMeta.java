/*
 * Parses a feed entry's metadata: its id, the following flag, the review state and a UserInfo.
 * Gson maps the UserInfo from the whole entry rather than from a nested object. docId is not read
 * here; ProfileFeedItem.parse fills it in from the parsed content.
 */
package unnamed;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONObject;

@NBSInstrumented
public class ItemMeta implements Serializable {

    public String docId;
    public String id;
    public boolean following = false;
    /**
     * Built from the top-level entry fields, so it holds whichever of them match UserInfo's
     * fields.
     */
    public UserInfo userInfo;
    //video state
    public int state;

    public static ItemMeta parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ItemMeta itemMeta = new ItemMeta();
        itemMeta.id = jsonObject.optString("id");
        Gson gson = new Gson();
        // The full entry is turned back into JSON text because Gson parses from a string here.
        String userInfoString = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
        itemMeta.userInfo = gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson,userInfoString ,UserInfo.class) : gson.fromJson(userInfoString, UserInfo.class);
        // Any non-zero number means following; a missing key gives 0 and so false.
        itemMeta.following = jsonObject.optInt("following", 0) != 0;
        // A missing key gives 0, which isReviewPassed and isReviewFailed both treat as false.
        itemMeta.state = jsonObject.optInt("state");
        return itemMeta;
    }

    public boolean isReviewPassed() {
        // Only state 5 counts as passed.
        return state == 5;
    }

    public boolean isReviewFailed() {
        // States 4 and 6 both count as failed; all other values are neither passed nor failed.
        return state == 4 || state == 6;
    }
}

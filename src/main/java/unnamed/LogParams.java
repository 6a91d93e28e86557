/*
 * Wraps a JSONObject for log fields; put stores any value, and on a JSONException the stack trace
 * is printed and the key is skipped rather than thrown.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class LogParams {

    public JSONObject params = new JSONObject();

    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

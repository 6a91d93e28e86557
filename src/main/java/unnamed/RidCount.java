/*
 * Pairs a rid string with a count. It turns a list of them into a JSONArray of rid/count objects,
 * made a string by NBSJSONArrayInstrumentation.toString.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class RidCount {

    public String rid;
    public int count;

    public RidCount(String rid, int count) {
        this.rid = rid;
        this.count = count;
    }

    private JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is swallowed, and the object is returned with whatever keys
        // were added.
        try {
            jsonObject.put("rid", rid);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            // ignore
        }
        return jsonObject;
    }

    public static String toJsonArray(List<? extends RidCount> ridCounts) {
        JSONArray jsonArray = new JSONArray();
        // A null list throws NullPointerException here. Otherwise each element adds one object, in
        // list order.
        for (RidCount ridCount : ridCounts) {
            jsonArray.put(ridCount.toJson());
        }
        return NBSJSONArrayInstrumentation.toString(jsonArray);
    }

}

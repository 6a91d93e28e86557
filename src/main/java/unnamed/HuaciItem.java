/*
 * A HUACI content entry parsed from JSON whose extraInfo holds a JSON string. parseHuaciItem
 * reuses the shared base parsing, takes docId, title and extraInfo from their own keys, and
 * rejects items without extraInfo. getStartContainer later reads the startContainer array back out
 * of that string.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HUACI 类型的内容条目
 */
@NBSInstrumented
public class HuaciItem extends ContentItem{
    public String extraInfo = null;

    public HuaciItem() {
        type = ContentType.HUACI;
    }

    public static HuaciItem parseHuaciItem(JSONObject json) {
        HuaciItem item = new HuaciItem();
        parseBase(item, json);

        item.docId = JsonUtil.getString(json, "source_docid");
        item.title = JsonUtil.getString(json, "text");
        item.extraInfo = JsonUtil.getString(json, "extra_info");

        if (!isValid(item) || TextUtils.isEmpty(item.extraInfo)) {
            return null;
        }
        return item;
    }

    /**
     * Returns startContainer as JSON text only when it is an array; any other type, a missing key
     * or unparseable extraInfo gives null.
     */
    public String getStartContainer() {
        String result = null;
        try   {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extraInfo);
            Object start = jsonObject.get("startContainer");

            if (start instanceof JSONArray)   {
                result = NBSJSONArrayInstrumentation.toString((JSONArray) start);
            }

        } catch (JSONException e)   {
        }

        return result;
    }
}

/*
 * Fetches the client pull pool for the current account and turns each entry of the response's
 * result array into a NewsItem, which getComments then returns. The constructor fixes every
 * parameter, so one instance describes one fetch; items stays null until handleResult parses a
 * response.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientPullPoolRequest extends ApiRequestTask {
    private ArrayList<NewsItem> items = null;

    public ClientPullPoolRequest(RequestListener caller) {
        super(caller);

        apiRequest = new ApiRequest("push/get-client-pull-pool");
        name = "get-client-pull-pool";

        // The user id is read from the current account when the request is built, not when it is
        // sent.
        apiRequest.addParam("userid", AccountManager.getInstance().getCurrentAccount().userId);
        apiRequest.addParam("platform", 1);
        apiRequest.addParam("appid", "zxpad");
        apiRequest.addParam("device", Build.DEVICE);
    }

    @Override
    protected void handleResult(JSONObject jObj) {
        if (jObj != null) {
            try {
                // getJSONArray throws when result is missing or not an array, and the catch then
                // leaves items null; a later element that is not an object throws midway and
                // leaves a partly filled list.
                JSONArray array = jObj.getJSONArray("result");
                if (array != null) {
                    items = new ArrayList<>(array.length()+5);
                    for (int i=0;i<array.length();i++) {
                        JSONObject itemObj = array.getJSONObject(i);
                        if (itemObj != null) {
                            NewsItem item = new NewsItem();
                            // optString gives an empty string for a missing field, so each item
                            // gets non-null text values.
                            item.fromId = itemObj.optString("fromId");
                            item.docId = itemObj.optString("docid");
                            item.title = itemObj.optString("title");
                            item.date = itemObj.optString("date");
                            items.add(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public ArrayList<NewsItem> getComments() {
        return items;
    }
}

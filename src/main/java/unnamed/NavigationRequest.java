/*
 * Fetches the channel navigation for one template and interest id. Both values are sent as query
 * parameters, and the interest id is URL-encoded first. handleResult reads only the first entry of
 * "documents". From it, it takes the use_name_index flag and turns each object in its "columns"
 * array into a NavigationItem. The two getters return those results once the request has
 * completed.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavigationRequest extends ApiRequestTask {
    /**
     * Stays false when the response lacks the key or never arrives.
     */
    private boolean useNameIndex = false;
    /**
     * Capacity 50 is only a starting size. Items are appended and never cleared, so a second
     * response would add to the same list.
     */
    ArrayList<NavigationItem> columns = new ArrayList<>(50);
    public NavigationItem.ItemTemplate template;
    public String interestId;

    private NavigationRequest(RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest("channel/navigation-for-vertical");
        name = "navigation-for-vertical";
    }

    public NavigationRequest(RequestListener callback, NavigationItem.ItemTemplate template, String interestId) {
        this(callback);
        this.template = template;
        this.interestId = interestId;
        apiRequest.addParam("template", template.toString());
        try {
            // UTF-8 is always available, so the catch block is not reached for this encoding.
            String interestIdEncode = URLEncoder.encode(interestId, "utf-8");
            apiRequest.addParam("interest_id", interestIdEncode);
        } catch (UnsupportedEncodingException ignored) {
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            JSONArray documentArray = json.optJSONArray("documents");
            // Only the first document is used; any others are ignored.
            if (documentArray != null && documentArray.length() > 0) {
                JSONObject docObj = documentArray.optJSONObject(0);
                if (docObj != null) {
                    // parse columns
                    JSONArray columnArray = docObj.optJSONArray("columns");
                    useNameIndex = docObj.optBoolean("use_name_index", false);
                    if (columnArray != null && docObj.length() > 0) {
                        int n = columnArray.length();
                        columns.ensureCapacity(n);
                        for (int i = 0; i < n; i++) {
                            JSONObject obj = columnArray.optJSONObject(i);
                            if (obj != null) {
                                // Entries that are not objects, or that NavigationItem.parse
                                // rejects, are skipped, so columns can be shorter than the array.
                                NavigationItem item = NavigationItem.parse(obj);
                                if (item != null) {
                                    columns.add(item);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the use_name_index flag from the last handled response.
     */
    public boolean getComments() {
        return useNameIndex;
    }

    public ArrayList<NavigationItem> getColumns() {
        return columns;
    }
}

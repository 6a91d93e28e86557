package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Removes documents from the user's lists on the server; the answer names the ones removed.
 */
public class RemoveDocsRequest extends ApiRequestTask {
    private String removedIds = "";

    public RemoveDocsRequest(RequestListener listener, List<String> ids) {
        super(listener);
        apiRequest = new ApiRequest("interact/remove-docs");
        name = "remove-docs";
        apiRequest.addParam("docids", ids.toArray(new String[0]));
    }

    @Override
    protected void handleResult(JSONObject json) {
        removedIds = json.optString("removed_ids", "");
    }

    /**
     * The removed doc ids, comma separated.
     */
    public String getRemovedIds() {
        return removedIds;
    }
}

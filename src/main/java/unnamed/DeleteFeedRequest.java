package unnamed;

import org.json.JSONObject;

import java.util.List;

/**
 * Deletes the user's own feed entries with the given ids.
 */
public class DeleteFeedRequest extends ApiRequestTask {

    public DeleteFeedRequest(RequestListener listener, List<String> feedIds) {
        super(listener);
        apiRequest = new ApiRequest("user/delete-feed");
        name = "delete-feed";
        apiRequest.addParam("ids", feedIds.toArray(new String[0]));
    }

    @Override
    protected void handleResult(JSONObject json) {
    }
}

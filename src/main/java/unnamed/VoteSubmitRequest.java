package unnamed;

import org.json.JSONObject;

/**
 * Sends the user's vote on a yes-or-no (PK) card. The card counts the vote itself, so the answer
 * carries nothing the caller reads.
 */
public class VoteSubmitRequest extends ApiRequestTask {

    public VoteSubmitRequest(RequestListener listener) {
        super(listener);
    }

    public void setVote(String docId, boolean yes) {
        apiRequest = new ApiRequest("interact/vote");
        name = "vote";
        apiRequest.put("docid", docId);
        apiRequest.put("vote", yes ? "yes" : "no");
    }

    @Override
    protected void handleResult(JSONObject result) {
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * Fetches the experiment settings of this client; ExperimentConfig reads the whole answer.
 */
public class AbTestRequest extends ApiRequestTask {

    public AbTestRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("bucket/get-experiments");
        name = "ab-test";
    }

    @Override
    protected void handleResult(JSONObject json) {
    }

    public ApiResult getResponse() {
        return getResult();
    }
}

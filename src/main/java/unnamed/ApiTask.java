package unnamed;

import org.json.JSONObject;

/**
 * An order call on the API server. A successful answer is handed to parseInfo on the worker
 * thread; on the main thread the task then hears onSuccess, or onFail with the code and reason
 * (a network failure gives the code of its exception). A cancelled task hears neither.
 */
public abstract class ApiTask extends ApiRequestTask {

    protected ApiTask(OrderType type) {
        super(null);
        name = type.name().toLowerCase();
        apiRequest = new ApiRequest(type.path);
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        parseInfo(jsonObject);
    }

    /** Reads the fields of a successful answer. */
    protected void parseInfo(JSONObject jsonObject) {
    }

    protected abstract void onSuccess();

    protected abstract void onFail(int statusCode, String error);

    @Override
    public void onFinish() {
        super.onFinish();
        if (isCancelled()) {
            return;
        }
        if (!getResponseState().isSuccess()) {
            onFail(getResponseState().getCode(), getResponseState().getException() == null
                    ? null : getResponseState().getException().getMessage());
        } else if (!result.isSuccess()) {
            onFail(result.getCode(), result.getMessage());
        } else {
            onSuccess();
        }
    }
}

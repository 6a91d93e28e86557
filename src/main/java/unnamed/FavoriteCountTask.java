package unnamed;

import org.json.JSONObject;

/**
 * Asks the server how many favorites of one kind (1 articles, 10 jokes) the reader has. Unlike
 * the other requests it runs on the calling thread: execute() returns when the answer is read,
 * and throws the request's TaskException when every attempt failed. A listener, if given, hears
 * of the outcome on the main thread as well.
 */
public class FavoriteCountTask {
    private final CountRequest request;
    private int count;

    public FavoriteCountTask(RequestListener listener) {
        request = new CountRequest(listener);
    }

    public void setFavoriteType(int favoriteType) {
        request.getApiRequest().put("favorite_type", favoriteType);
    }

    public void execute() throws TaskException {
        try {
            request.performRequest();
        } finally {
            request.finish();
        }
    }

    /** The server's count; 0 until a successful answer was read. */
    public int getCount() {
        return count;
    }

    public ApiResult getResult() {
        return request.getResult();
    }

    private class CountRequest extends ApiRequestTask {
        CountRequest(RequestListener listener) {
            super(listener);
            apiRequest = new ApiRequest("favorite/get-count");
            name = "favorite-get-count";
        }

        @Override
        protected void handleResult(JSONObject json) {
            count = json.optInt("total", 0);
        }
    }
}

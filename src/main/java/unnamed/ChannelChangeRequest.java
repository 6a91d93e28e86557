package unnamed;

import org.json.JSONObject;

/**
 * Points the user's local (city) channel at another city, or takes it out of the user's channels.
 */
public class ChannelChangeRequest extends ApiRequestTask {
    private String channelId;

    public ChannelChangeRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/subscribe");
        name = "subscribe";
    }

    /**
     * Subscribes the local channel for the city: channelId is the local channel, name and cityId
     * the chosen city; push asks for the city's news to be pushed.
     */
    public void subscribeChannel(String channelId, String name, String cityId, boolean push) {
        apiRequest.addParam("channel_id", channelId);
        apiRequest.addParam("channel_name", name);
        apiRequest.addParam("city_id", cityId);
        apiRequest.addParam("push", push ? 1 : 0);
    }

    public void unsubscribeChannel(String channelId) {
        apiRequest.setPath("channel/unsubscribe");
        name = "unsubscribe";
        apiRequest.addParam("channel_id", channelId);
    }

    /**
     * Read once the request has finished: a success needs both the transfer and the server's
     * answer to have succeeded.
     */
    public ChannelChangeResponse getResponse() {
        ApiResult answer = getResult();
        boolean success = isSuccess() && answer != null && answer.isSuccess();
        int errorCode = !isSuccess() ? getError() : answer != null ? answer.getErrorCode() : -1;
        return new ChannelChangeResponse(success, errorCode, channelId);
    }

    @Override
    protected void handleResult(JSONObject json) {
        channelId = json.optString("channel_id", null);
    }
}

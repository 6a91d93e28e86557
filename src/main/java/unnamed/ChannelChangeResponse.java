package unnamed;

/**
 * The answer to a ChannelChangeRequest: whether the server took the change, with its error code
 * otherwise.
 */
public class ChannelChangeResponse {
    private final boolean success;
    private final int errorCode;
    private final String channelId;

    public ChannelChangeResponse(boolean success, int errorCode, String channelId) {
        this.success = success;
        this.errorCode = errorCode;
        this.channelId = channelId;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The channel id the server answered with; null when it named none. */
    public String getChannelId() {
        return channelId;
    }
}

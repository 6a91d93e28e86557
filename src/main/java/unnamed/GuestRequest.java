package unnamed;

import org.json.JSONObject;

/**
 * Asks the API server for a guest account for this device. The account of a successful answer
 * becomes the current one.
 */
public class GuestRequest extends ApiPostTask {
    private Account2 userInfo;

    public GuestRequest(RequestListener listener) {
        super(listener, "user/guest-login", "guest-login");
    }

    public void setParams(String username, boolean shouldBeGuestAccount) {
        addParam("username", username);
        addBoolParam("guest", shouldBeGuestAccount);
    }

    public void setPreservedChannel(String preservedChannel) {
        addParam("preserved_channel", preservedChannel);
    }

    public void setChannelCode(String channelCode) {
        addParam("channel_code", channelCode);
    }

    public Account2 getUserInfo() {
        return userInfo;
    }

    @Override
    protected void handleResult(JSONObject jsonObj) {
        super.handleResult(jsonObj);
        if (jsonObj != null && jsonObj.has("userid")) {
            userInfo = Account2.parseLoginResponse(jsonObj);
            AccountManager.getInstance().setCurrentAccount(userInfo);
            userInfo.save();
        }
    }
}

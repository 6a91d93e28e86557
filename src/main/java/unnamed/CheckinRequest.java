package unnamed;

import org.json.JSONObject;

/**
 * Checks the reader in for the day; the answer tells the coins it earned. A reader already
 * checked in today gets ALREADY_CHECKED_IN as the code.
 */
public class CheckinRequest extends ApiRequestTask {
    public static final int ALREADY_CHECKED_IN = 1;
    private int rewardCoins;

    public CheckinRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("user/checkin");
        name = "checkin";
    }

    public static boolean isAlreadyCheckedIn(int code) {
        return code == ALREADY_CHECKED_IN;
    }

    @Override
    protected void handleResult(JSONObject json) {
        rewardCoins = json.optInt("coins");
    }

    public int getRewardCoins() {
        return rewardCoins;
    }
}

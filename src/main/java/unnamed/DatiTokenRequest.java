package unnamed;

import org.json.JSONObject;

/**
 * Asks the server for the live quiz token of the current user and the page the quiz plugin opens.
 */
public class DatiTokenRequest extends ApiRequestTask {
    private String token;
    private String jumpUrl;

    public DatiTokenRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("dati/get-token");
        name = "dati-get-token";
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            token = json.optString("token");
            jumpUrl = json.optString("jump_url");
        }
    }

    /**
     * Keeps the answer's token and page for the quiz plugin's next start.
     */
    public void prepare() {
        LiveQuestionManager.getInstance().setToken(token);
        LiveQuestionManager.getInstance().setJumpUrl(jumpUrl);
    }

    public String getToken() {
        return token;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}

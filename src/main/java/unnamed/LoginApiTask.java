package unnamed;

import org.json.JSONObject;

/**
 * A login request on the API server. Its answer carries the account that logged in.
 */
public class LoginApiTask extends ApiPostTask {

    public LoginApiTask(String path, RequestListener listener) {
        super(listener, path, path);
    }

    /**
     * The account of the answer, or null when the answer holds none.
     */
    public Account2 getAccount() {
        JSONObject json = getJson();
        if (json == null || !json.has("userid")) {
            return null;
        }
        return Account2.parseLoginResponse(json);
    }
}

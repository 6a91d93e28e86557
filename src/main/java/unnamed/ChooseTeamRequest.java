/*
 * Wraps the wc/choose-team API call. The constructor sets the endpoint and task name, setTeam adds
 * the team parameter, and the response is not processed.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ChooseTeamRequest extends ApiRequestTask {

    private static final String TAG = ChooseTeamRequest.class.getSimpleName();

    public ChooseTeamRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("wc/choose-team");
        name = "choose-team";
    }

    public void setTeam(@NonNull String team) {
        apiRequest.addParam("team", team);
    }

    @Override
    protected void handleResult(JSONObject result) {

    }
}

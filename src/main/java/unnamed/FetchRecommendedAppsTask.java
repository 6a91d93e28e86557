package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the apps recommended on the app recommendation screen.
 */
public class FetchRecommendedAppsTask extends ApiRequestTask {
    private RecommendedApp[] recommendedApps;

    public FetchRecommendedAppsTask(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("app/recommend-apps");
        name = "recommend-apps";
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray list = json.optJSONArray("apps");
        if (list == null) {
            return;
        }
        List<RecommendedApp> apps = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                RecommendedApp app = RecommendedApp.parse(item);
                if (app != null) {
                    apps.add(app);
                }
            }
        }
        recommendedApps = apps.toArray(new RecommendedApp[0]);
    }

    /**
     * Null when the response held no app list.
     */
    public RecommendedApp[] getRecommendedApps() {
        return recommendedApps;
    }
}

/*
 * Fetches the interest list from the open_interest/interest-list endpoint and hands it to
 * InterestSplashManager for storage. handleResult walks the response's result array and turns each
 * entry that has both an interest name and an id into an InterestItem. It saves the collected list
 * only when at least one entry qualified, so an empty or malformed response leaves previously
 * saved interests untouched.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterestListApi extends ApiRequestTask {
    private List<InterestItem> interests = new ArrayList<>();

    public InterestListApi(RequestListener requestListener) {
        super(requestListener);
        apiRequest = new ApiRequest("open_interest/interest-list");
        name = "interest-list";
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray result = jsonObject.optJSONArray("result");
            if (result != null) {
                int length = result.length();
                for (int i = 0; i < length; i++) {
                    JSONObject interest = result.optJSONObject(i);
                    if (interest != null) {
                        String name = interest.optString("interest");
                        String id = interest.optString("id");
                        // Entries missing either field are dropped, so the saved list can be
                        // shorter than the array.
                        if (!TextUtils2.isEmpty(name) && !TextUtils2.isEmpty(id)) {
                            InterestItem interestItem = new InterestItem(name, id);
                            interests.add(interestItem);
                        }
                    }
                }
            }
            if (!interests.isEmpty()) {
                InterestSplashManager.getInstance().saveInterests(interests);
            }
        }

    }

    public static class InterestItem implements Serializable {
        public final String interest;
        public final String id;

        /**
         * Pair of display name and server id for one interest, both fixed at construction.
         */
        public InterestItem(String interest, String id) {
            this.interest = interest;
            this.id = id;
        }
    }
}

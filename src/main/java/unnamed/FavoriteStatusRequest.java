package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes documents out of the user's favorites, named by doc id or by the keys they are kept
 * under. The answer lists the doc ids taken out and their favorite ids, in the same order.
 */
public class FavoriteStatusRequest extends ApiRequestTask {
    private final List<String> ids = new ArrayList<>();
    private final List<Integer> favoriteIds = new ArrayList<>();

    public FavoriteStatusRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("favorite/delete");
        name = "favorite-delete";
    }

    public void queryByDocId(String docId) {
        apiRequest.put("docid", docId);
    }

    public void queryByIds(List<String> keys) {
        apiRequest.addParam("ids", keys.toArray(new String[0]));
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray docIds = json.optJSONArray("docids");
        JSONArray favorites = json.optJSONArray("favorite_ids");
        for (int i = 0; docIds != null && i < docIds.length(); i++) {
            ids.add(docIds.optString(i));
            favoriteIds.add(favorites != null ? favorites.optInt(i) : 0);
        }
    }

    public List<String> getIds() {
        return ids;
    }

    public List<Integer> getFavoriteIds() {
        return favoriteIds;
    }
}

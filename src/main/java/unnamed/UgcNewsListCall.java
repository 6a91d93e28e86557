/*
 * Builds a request for one page of the UGC news list and parses the reply. The constructor sets
 * the endpoint and adds last_id only when asked. handleResult reads the load_more flag and the
 * result array into CommentItem4 items, and records the last item's id as the next cursor, which
 * getComments returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcNewsListCall extends BaseListRequest implements PageableListApi<NewsItem> {
    private ArrayList<NewsItem> items;
    /**
     * Id of the last parsed item. It stays null when the reply has no items.
     */
    private String nextPageId;
    private boolean hasMore;

    public String getComments() {
        return this.nextPageId;
    }

    UgcNewsListCall(RequestListener listener, String lastId, boolean withLastId) {
        super(listener);
        // Both branches use the same endpoint and name. Only the last_id parameter differs.
        this.items = new ArrayList();
        if (withLastId) {
            this.apiRequest = new ApiRequest("ugc/news-list");
            this.apiRequest.addParam("last_id", lastId);
            this.name = "ugc_duanzi";
        } else {
            this.apiRequest = new ApiRequest("ugc/news-list");
            this.name = "ugc_duanzi";
        }

    }

    public UgcNewsListCall(RequestListener listener) {
        // Public constructor for the first page: no cursor and no last_id parameter.
        this(listener, (String)null, false);
    }

    @Override
    protected void handleResult(JSONObject response) {
        if (response != null) {
            // A missing load_more key counts as false.
            this.hasMore = response.optBoolean("load_more", false);
            JSONArray jsonArray = response.optJSONArray("result");

            // A missing result array skips the loop. An element that throws JSONException is
            // logged and skipped, so the rest of the page is kept.
            for(int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
                try {
                    CommentItem4 item = CommentItem4.fromJson(jsonArray.getJSONObject(i));
                    if (item != null) {
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (this.items != null && this.items.size() > 0) {
                int size = this.items.size();
                // The cast holds because only CommentItem4 objects are added. With 3 items, the
                // cursor is the id of items.get(2).
                this.nextPageId = ((CommentItem4) items.get(size - 1)).id;
            }

        }
    }

    @Override
    public List<NewsItem> getCards() {
        return this.items;
    }

    @Override
    public BaseListRequest getStatus() {
        // The request object also serves as its own status.
        return this;
    }

    @Override
    public boolean hasMore() {
        return this.hasMore;
    }
}

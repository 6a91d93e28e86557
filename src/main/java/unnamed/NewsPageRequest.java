package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of news cards; a subclass reads the response and says whether more follow.
 */
public abstract class NewsPageRequest extends ApiRequestTask implements PageableListApi<NewsItem> {
    protected final List<NewsItem> items = new ArrayList<>();
    protected boolean hasMore;

    protected NewsPageRequest(RequestListener listener, String path, String name) {
        super(listener);
        apiRequest = new ApiRequest(path);
        this.name = name;
    }

    /**
     * Adds the cards of the list (which may be null) that parse.
     */
    protected void addCards(JSONArray list) {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject object = list.optJSONObject(i);
            NewsItem item = object == null ? null : CardFactory.create(object);
            if (item != null) {
                items.add(item);
            }
        }
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public List<NewsItem> getCards() {
        return items;
    }
}

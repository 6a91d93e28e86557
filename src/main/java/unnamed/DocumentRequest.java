package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the news list a push pointed at, by the docid of the list ("push/news-list"). The
 * response carries the cards under "documents" and the list's own title, subtitle, time (in
 * seconds) and category under "header"; the header becomes the list's NewsEntry.
 */
public class DocumentRequest extends ApiRequestTask implements PageableListApi<NewsItem> {
    private final List<NewsItem> items = new ArrayList<>();
    private NewsEntry newsEntry;
    private boolean hasMore;

    public DocumentRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("push/news-list");
        name = "push-news-list";
    }

    public void setDocId(String docId) {
        if (docId != null) {
            apiRequest.addParam("docid", docId);
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        items.clear();
        JSONArray documents = json.optJSONArray("documents");
        for (int i = 0; documents != null && i < documents.length(); i++) {
            JSONObject object = documents.optJSONObject(i);
            NewsItem item = object == null ? null : CardFactory.create(object);
            if (item != null) {
                items.add(item);
            }
        }
        JSONObject header = json.optJSONObject("header");
        if (header != null) {
            newsEntry = new NewsEntry(header.optString("title"), header.optString("subtitle"),
                    header.optLong("timestamp"), header.optString("category"));
        }
        hasMore = json.optBoolean("has_more", false);
    }

    /**
     * Null until a response with a header has arrived.
     */
    public NewsEntry getNewsEntry() {
        return newsEntry;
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

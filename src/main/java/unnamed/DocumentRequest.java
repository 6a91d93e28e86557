package unnamed;

import org.json.JSONObject;

/**
 * Fetches the news list a push pointed at, by the docid of the list ("push/news-list"). The
 * response carries the cards under "documents" and the list's own title, subtitle, time (in
 * seconds) and category under "header"; the header becomes the list's NewsEntry.
 */
public class DocumentRequest extends NewsPageRequest {
    private NewsEntry newsEntry;

    public DocumentRequest(RequestListener listener) {
        super(listener, "push/news-list", "push-news-list");
    }

    public void setDocId(String docId) {
        if (docId != null) {
            apiRequest.addParam("docid", docId);
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        items.clear();
        addCards(json.optJSONArray("documents"));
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
}

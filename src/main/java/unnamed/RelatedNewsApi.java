/*
 * Builds and parses one POST request to contents/related-news2 for a FeedHeader. The constructor
 * sets the query parameters from the header. writeBody serializes the header's message through
 * writeGzipBody. handleResult keeps the raw JSON, the offset and the fresh count, and turns each
 * document into a NewsItem, dropping disallowed ads and items that are not subscribable. Callers
 * read the result afterwards through getCards, getOffset, hasMore and getComments.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedNewsApi extends ApiRequestTask implements AccountApi.DnsResult, PageableListApi<NewsItem> {

    private List<NewsItem> items;
    private int offset;
    private int freshCount;
    private JSONObject resultJson;
    /**
     * Header that supplies both the query parameters and the body message.
     */
    private final FeedHeader request;

    public RelatedNewsApi(RequestListener listener, FeedHeader request) {
        super(listener);
        this.apiRequest = new ApiRequest("contents/related-news2");
        this.apiRequest.setMethod("POST");
        this.apiRequest.setHasBody(true);
        this.apiRequest.setJsonBody(true);
        this.isPost = true;
        this.name = "contents/related-news2";
        this.request = request;
        // addParam skips keys or values that TextUtils2.isEmpty reports as empty, so a missing
        // header field leaves its parameter out.
        this.addParam("docid", this.request.docId);
        this.addParam("ad_reqid", this.request.requestId);
        this.addParam("ctype", this.request.ctype);
        this.addParam("source_id", this.request.sourceId);
        // requestId is sent under both ad_reqid and mul_ref_id.
        this.addParam("mul_ref_id", this.request.requestId);
        this.addParam("rectype", this.request.recType);
    }

    public int getOffset() {
        return this.offset;
    }

    @Override
    public List<NewsItem> getCards() {
        return this.items;
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    /**
     * True only after a parse that kept at least one item. Before a result, after a null result,
     * after a parse failure, or when every document is filtered out, it is false.
     */
    @Override
    public boolean hasMore() {
        return this.items != null && !this.items.isEmpty();
    }

    @Override
    public JSONObject getComments() {
        return this.resultJson;
    }

    @Override
    protected int writeBody(OutputStream out) {
        TaskOptions taskOptions = new TaskOptions().setMessage(request.message);
        byte[] body = AdConfigManager.getInstance().getJsonSerializer().toJson(taskOptions).getBytes();
        return this.writeGzipBody(out, body);
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            this.resultJson = json;

            try {
                // The offset defaults to -1 when absent; RelatedNewsDataSource.updateOffset then
                // uses its card count instead.
                this.offset = json.optInt("offset", -1);
                this.freshCount = JsonUtil.optInt(json, "fresh_count", 0);
                this.items = new ArrayList<>(50);
                // getJSONArray throws when documents is missing or not an array, which goes to the
                // catch below.
                JSONArray documents = json.getJSONArray("documents");

                for (int i = 0; i < documents.length(); ++i) {
                    JSONObject object = documents.optJSONObject(i);
                    if (object != null) {
                        NewsItem item = CardFactory.create(object);
                        // Drops null cards and card lists with no items; a card that is not a list
                        // passes this check.
                        if (item != null && (!(item instanceof BaseCardList) || ((BaseCardList) item).getItemCount() >= 1)) {
                            if (item instanceof AdvertisementCard) {
                                AdvertisementCard card = (AdvertisementCard) item;
                                // An ad is kept only if it is allowed, but AdReporter.report runs
                                // for every parsed ad either way.
                                if (AdConfigManager2.getInstance().isAdAllowed(card.getAdId())) {
                                    this.items.add(card);
                                }

                                AdReporter.report(card);
                            } else if (SubscribeManager.getInstance().isSubscribable(item)) {
                                this.items.add(item);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A parse failure throws away the items gathered so far and leaves an empty list,
                // so hasMore is false; offset and freshCount keep any values set before the
                // failure.
                this.items = new ArrayList<>(5);
                e.printStackTrace();
                TraceLogger.logError("NewsRelatedApi", "parse news related list json result failed", e);
            }
        }

    }

    public void addParam(String key, String data) {
        // Does nothing when apiRequest is null.
        if (this.apiRequest != null && !TextUtils2.isEmpty(key) && !TextUtils2.isEmpty(data)) {
            this.apiRequest.addParam(key, data);
        }
    }
}

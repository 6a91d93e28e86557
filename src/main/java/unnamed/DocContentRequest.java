/*
 * Fetches full content for one or more documents from contents/content, with chained builder
 * methods that turn extra sections on or off. Every request carries the current user's id and the
 * device identifier. handleResult turns each returned JSON document into a NewsItem through
 * CardFactory, caches the items through ActionParams unless skipCache is set, and reports timings
 * to PerfTracker when it is enabled. getComments and restoreHost swap the static ApiRequest host,
 * which every request shares, so they must be called as a pair.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocContentRequest extends ReplayApiTask {
    private final String TAG = DocContentRequest.class.getSimpleName();

    ArrayList<NewsItem> documents = null;
    public static int requestType = 102;
    private String cachedHost;

    /**
     * Passes true to ReplayApiTask and lets the caller bypass the document cache.
     */
    public DocContentRequest(RequestListener callback, boolean skipCache) {
        super(callback, true);
        this.skipCache = skipCache;
        apiRequest = buildRequest();
        name = "doc-content";
    }

    public DocContentRequest(RequestListener callback) {
        super(callback);
        skipCache = false;
        apiRequest = buildRequest();
        name = "doc-content";
    }

    private boolean skipCache = false;

    /**
     * getCurrentUser() is dereferenced directly, so a current user must exist when the request is
     * built.
     */
    private ApiRequest buildRequest() {
        ApiRequest apiRequest = new ApiRequest("contents/content");
        apiRequest.put("userInfo", String.valueOf(AccountManager.getInstance().getCurrentUser().userId));
        apiRequest.put("deviceId", DeviceUtil.getDeviceIdentifier());
        return apiRequest;
    }

    // Remembers the current API host and switches to the internal test host.
    public void getComments() {
        cachedHost = ApiRequest.getHost();
        ApiRequest.setHost("http://10.103.16.66:18001/Website/");
    }

    /**
     * Restores only when getComments has stored a non-empty host; otherwise the current host stays
     * in place.
     */
    public void restoreHost() {
        if (!TextUtils.isEmpty(cachedHost)) {
            ApiRequest.setHost(cachedHost);
        }
    }

    public ArrayList<NewsItem> getDocuments() {
        return documents;
    }

    private String[] docIds = null;

    public String[] getDocIds() {
        return docIds;
    }

    @Override
    public void performRequest() throws TaskRejectedException,
            RequestTimeoutException {
        requestStartTime2 = System.currentTimeMillis();
        super.performRequest();
    }

    private long requestStartTime2 = 0;

    /**
     * Joins the non-null ids with commas into a single docid value, so ["a", null, "b"] becomes
     * "a,b". The array kept for getDocIds is not filtered, and a null array leaves the parameters
     * unchanged.
     */
    public DocContentRequest setDocIds(String[] docIds) {
        this.docIds = docIds;
        if (docIds != null) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (int i = 0; i < docIds.length; i++) {
                if (docIds[i] != null) {
                    if (!first) {
                        sb.append(",");
                    }
                    sb.append(docIds[i]);
                    first = false;
                }
            }
            String jointedDocIds = sb.toString();
            apiRequest.put("docid", jointedDocIds);
        }
        return this;
    }

    /**
     * Turns on every optional section except recommend_audio.
     */
    public DocContentRequest withAllFields() {
        return setBottomChannels(true).setRelatedDocs(true)
                .setRelatedWemedia(true).setRelatedNavigations(true)
                .setVerticalCard(true);
    }

    /**
     * Single-document form of setDocIds that also stores a one-element docIds array.
     */
    public DocContentRequest startsWithDigit(String docId) {
        apiRequest.put("docid", docId);
        docIds = new String[]{docId};
        return this;
    }

    public DocContentRequest setBottomChannels(boolean enabled) {
        apiRequest.put("bottom_channels", enabled);
        return this;
    }

    public DocContentRequest setRelatedDocs(boolean enabled) {
        apiRequest.put("related_docs", enabled);
        return this;
    }

    public DocContentRequest setRelatedWemedia(boolean enabled) {
        apiRequest.put("related_wemedia", enabled);
        return this;
    }

    public DocContentRequest setRelatedNavigations(boolean enabled) {
        apiRequest.put("related_navigations", enabled);
        return this;
    }

    public DocContentRequest setVerticalCard(boolean enabled) {
        apiRequest.put("vertical_card", enabled);
        return this;
    }

    public DocContentRequest setRecommendAudio(boolean enabled){
        apiRequest.put("recommend_audio", enabled);
        return this;
    }

    /**
     * Asks for only the id, title, summary and image of one document, with fields put once per
     * name.
     */
    public void setFields(String docId) {
        apiRequest.put("docid", docId);
        apiRequest.put("fields", "docid");
        apiRequest.put("fields", "title");
        apiRequest.put("fields", "summary");
        apiRequest.put("fields", "image");
    }

    @Override
    protected void handleResult(JSONObject result) {
        // A missing "documents" key throws and is caught, leaving documents as an empty list. An
        // empty array returns early, which skips both caching and timing.
        if (result != null) {
            this.documents = new ArrayList<NewsItem>();
            try {
                JSONArray jsonArray = result.getJSONArray("documents");
                if (jsonArray == null || jsonArray.length() < 1) {
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    NewsItem document = CardFactory.create(jsonArray.getJSONObject(i));
                    if (document != null) {
                        documents.add(document);
                    }
                }
                if (!skipCache) {
                    ActionParams.cacheDocuments(documents);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Every document is recorded with the same start and end times, taken from the base
            // task's fields.
            if (PerfTracker.enabled) {
                for (NewsItem newsItem : documents) {
                    PerfTracker.getInstance().recordApi(newsItem.docId, requestStartTime, requestEndTime);
                }
            }
        }

    }
}

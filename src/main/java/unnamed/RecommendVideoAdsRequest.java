/*
 * Fetches video ads for one document at chosen positions and shares them through a process-wide
 * cache. Callers set docid, positions and optional ids, and the task then sends a body from the
 * config manager's request builder with caching disabled. handleResult parses each requested
 * position into adList and adsByPosition, then stores that map with docId in the AdCache
 * singleton. getAd and isCachedDoc therefore answer from the latest document handled by any
 * instance, while getFirstAd and getSecondAd read this request's own list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONObject;

public class RecommendVideoAdsRequest extends ApiRequestTask {
    public static float visibleRatio = 0.35f;
    private ArrayList<AdvertisementCard> adList = null;
    /**
     * Handed to AdCache by reference, so the cache and this request share one map.
     */
    private SparseArray<AdvertisementCard> adsByPosition = new SparseArray<>();
    private ArrayList<Integer> positions = new ArrayList<>();
    private String docId = "";

    // Keeps the ads of the most recently loaded document, keyed by position
    static class AdCache {
        private static AdCache instance = null;
        private SparseArray<AdvertisementCard> cachedAds = null;
        private String cachedDocId = null;

        private AdCache() {
        }

        /**
         * Lazily creates the single instance; the class lock guards creation when two threads
         * first call this at once.
         */
        static AdCache getInstance() {
            if (instance == null) {
                synchronized (AdCache.class) {
                    if (instance == null) {
                        instance = new AdCache();
                    }
                }
            }
            return instance;
        }

        /**
         * Replaces the previous document, so only one document's ads are kept at a time.
         */
        void store(String docId, SparseArray<AdvertisementCard> adCards) {
            this.cachedDocId = docId;
            this.cachedAds = adCards;
        }

        AdvertisementCard load(String docId, int position) {
            // Returns null for an empty id, a different document or an empty cache. For example,
            // after store("d1", ads), load("d2", 3) is null, while load("d1", 3) returns the ad at
            // position 3 or null.
            if (TextUtils.isEmpty(docId) || TextUtils.isEmpty(this.cachedDocId) || !this.cachedDocId.equals(docId) || this.cachedAds == null || this.cachedAds.size() <= 0) {
                return null;
            }
            return this.cachedAds.get(position);
        }
    }

    public RecommendVideoAdsRequest(RequestListener listener) {
        super(listener);
        this.apiRequest = new ApiRequest("contents/recommend-video-ads");
        this.apiRequest.setMethod("POST");
        this.apiRequest.setSigned(true);
        this.apiRequest.setCompressed(true);
        this.isPost = true;
        this.name = "recommend-video-ads";
    }

    public void startsWithDigit(String docId) {
        this.docId = docId;
        this.apiRequest.addParam("docid", this.docId);
    }

    public void setAdReqId(String reqId) {
        if (!TextUtils.isEmpty(reqId)) {
            this.apiRequest.addParam("ad_reqid", reqId);
        }
    }

    public void setWemediaId(String wemediaId) {
        this.apiRequest.addParam("wemediaid", wemediaId);
    }

    public void setPositions(ArrayList<Integer> positions) {
        this.positions = positions;
        StringBuilder posBuilder = new StringBuilder();
        for (int i = 0; i < positions.size(); i++) {
            if (i == 0) {
                posBuilder.append("[");
            }
            posBuilder.append(positions.get(i)).append(",");
            if (i == positions.size() - 1) {
                posBuilder.deleteCharAt(posBuilder.length() - 1).append("]");
            }
        }
        this.apiRequest.addParam("position", posBuilder.toString());
    }

    public void setFromId(String fromId) {
        if (!TextUtils.isEmpty(fromId)) {
            this.apiRequest.addParam("from_id", fromId);
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            AdReporter.report(AdReporter.Type.NewsContentAdImage, null);
            JSONObject adsJson = json.optJSONObject("ads");
            this.adList = new ArrayList<>();
            if (adsJson != null) {
                for (int i = 0; i < this.positions.size(); i++) {
                    JSONObject adJsonObject = adsJson.optJSONObject(String.valueOf(this.positions.get(i)));
                    if (adJsonObject != null) {
                        AdvertisementCard ad = AdvertisementCard.parseAdCard(adJsonObject);
                        AdReporter.reportAd(ad);
                        if (ad != null) {
                            // A position-6 ad without a positive duration gets videoDuration 6: 0
                            // or -1 becomes 6, while 15 stays 15.
                            if (this.positions.get(i).intValue() == 6 && ad.videoDuration <= 0) {
                                ad.videoDuration = 6;
                            }
                            ad.cacheKey = this.docId;
                            this.adList.add(ad);
                            this.adsByPosition.put(this.positions.get(i).intValue(), ad);
                        }
                    }
                }
            }
            // Stored even when the reply has no ads object; the cache then points at this document
            // with an empty map, so load returns null.
            AdCache.getInstance().store(this.docId, this.adsByPosition);
        }
    }

    @Override
    protected int writeBody(OutputStream outputStream) {
        // The cache flag is always false here, unlike RecommendAdsRequest, which passes its
        // useCache field.
        return writeGzipBody(outputStream, AdConfigManager.getInstance().getRequestBuilder().build(new TaskOptions().setEnabled(false)).getBytes());
    }

    /**
     * Reads the shared cache, not this request's list, so it returns null once another document
     * has been stored.
     */
    public AdvertisementCard getAd(int position) {
        return AdCache.getInstance().load(this.docId, position);
    }

    /** The ads this request received, in the order of the positions asked for; null when missing. */
    public AdvertisementCard getFirstAd() {
        return getReceivedAd(0);
    }

    public AdvertisementCard getSecondAd() {
        return getReceivedAd(1);
    }

    /**
     * Returns null when no reply was handled or fewer than index + 1 ads arrived.
     */
    private AdvertisementCard getReceivedAd(int index) {
        return adList != null && adList.size() > index ? adList.get(index) : null;
    }

    /**
     * True only when a non-null id equals the id last stored in the cache.
     */
    public boolean isCachedDoc(String docId) {
        return docId != null && docId.equals(AdCache.getInstance().cachedDocId);
    }
}

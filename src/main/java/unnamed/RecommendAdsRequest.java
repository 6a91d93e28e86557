/*
 * Fetches the ads for one document at chosen positions through a signed, compressed POST. Callers
 * set the parameters first: docid via startsWithDigit, plus positions, request id, media id, from
 * id and btype. writeBody sends a body built by the config manager's request builder, using
 * useCache and requestTag. handleResult parses the ads object, keyed by position as a string, into
 * adList and adMap; getAd reads the map, and getAdJson returns the raw JSON for a position.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
public class RecommendAdsRequest extends ApiRequestTask {
    /**
     * The ads object from the last reply; getAdJson reads it.
     */
    private JSONObject adsJson = null;
    private ArrayList<AdvertisementCard> adList = null;
    private HashMap<Integer, AdvertisementCard> adMap = null;
    private ArrayList<Integer> positions = null;
    String docId = "";
    boolean useCache = true;
    String requestTag = null;

    public RecommendAdsRequest(RequestListener listener) {
        super(listener);
        this.positions = new ArrayList<>();
        this.adMap = new HashMap<>();
        this.apiRequest = new ApiRequest("contents/recommend-ads-list");
        this.apiRequest.setMethod("POST");
        this.apiRequest.setSigned(true);
        this.apiRequest.setCompressed(true);
        this.isPost = true;
        this.name = "recommend-ads-list";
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

    public void setRequestTag(String tag) {
        this.requestTag = tag;
    }

    /**
     * Also replaces the list that handleResult walks, so positions must be set before the reply
     * arrives. Each value is appended with a comma, and on the last item that comma is dropped and
     * a bracket closes the list, so [3, 7] becomes "[3,7]". An empty list sends the parameter with
     * no characters.
     */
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

    /**
     * btype is 1 for sync and 0 otherwise.
     */
    public void setBtype(boolean isSync) {
        this.apiRequest.addParam("btype", isSync ? 1 : 0);
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    protected void handleResult(JSONObject json) {
        if (json != null) {
            AdReporter.report(AdReporter.Type.NewsContentAdImage, null);
            this.adsJson = json.optJSONObject("ads");
            this.adList = new ArrayList<>();
            if (this.adsJson != null) {
                // Only the requested positions are looked up: ads under any other key are ignored,
                // and missing positions are skipped. Each parsed ad gets docId as its cacheKey,
                // which reportEvent later sends as docId.
                for (int i = 0; i < this.positions.size(); i++) {
                    JSONObject adJsonObject = this.adsJson.optJSONObject(String.valueOf(this.positions.get(i)));
                    if (adJsonObject != null) {
                        AdvertisementCard ad = AdvertisementCard.parseAdCard(adJsonObject);
                        AdReporter.reportAd(ad);
                        ad.cacheKey = this.docId;
                        this.adList.add(ad);
                        this.adMap.put(this.positions.get(i), ad);
                    }
                }
            }
        }
    }

    @Override
    protected int writeBody(OutputStream outputStream) {
        return writeGzipBody(outputStream, AdConfigManager.getInstance().getRequestBuilder().build(new TaskOptions().setEnabled(this.useCache).setDetail(this.requestTag)).getBytes());
    }

    public AdvertisementCard getAd(int position) {
        return this.adMap.get(position);
    }

    /**
     * Returns null when there was no reply or no object at that position.
     */
    public String getAdJson(int position) {
        String result = null;
        if (this.adsJson != null) {
            JSONObject jsonItem = this.adsJson.optJSONObject(String.valueOf(position));
            if (jsonItem != null) {
                if (jsonItem instanceof JSONObject) {
                    result = NBSJSONObjectInstrumentation.toString(jsonItem);
                } else {
                    result = jsonItem.toString();
                }
            }
        }
        return result;
    }
}

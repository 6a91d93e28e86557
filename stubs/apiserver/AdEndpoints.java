package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the ads part: the ad event logs (AdReportRequest: UploadXiaomiLogRequest,
 * UploadLingxiLogRequest, UploadAppxLogRequest). The server keeps each report's fields under
 * "ad_reports" and answers success; the ad networks behind them are not rebuilt.
 * Ads of a document (RecommendAdsRequest): the data keeps them as
 * {"content_ads": {"<docid>": {"<position>": {ad card: "aid", "template", "title", ...}}}}.
 * The ad of a share sheet (AdLoadRequest, by the sheet's "type"): {"share_ads": {"<type>": {ad card}}}.
 */
final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("ads/upload-xiaomi-log", AdEndpoints::adLog);
        server.register("ads/upload-lingxi-log", AdEndpoints::adLog);
        server.register("ads/upload-appx-log", AdEndpoints::adLog);
        server.register("contents/recommend-ads-list", AdEndpoints::recommendAds);
        server.register("ads/get-share-ad", AdEndpoints::shareAd);
    }

    /** The share sheet's ad of the asked type under "ad"; with none kept, success and no ad. */
    private static JsonObject shareAd(Map<String, String> params, ApiData data) {
        JsonObject answer = ApiServer.success();
        JsonObject all = data.root.getAsJsonObject("share_ads");
        JsonElement ad = all != null && params.get("type") != null ? all.get(params.get("type")) : null;
        if (ad != null) {
            answer.add("ad", ad);
        }
        return answer;
    }

    /**
     * The ads kept for the docid at the asked positions ("position" is a list such as "[3,0,5]"),
     * under their position in "ads"; positions without an ad are left out.
     */
    private static JsonObject recommendAds(Map<String, String> params, ApiData data) {
        JsonObject answer = ApiServer.success();
        JsonObject ads = new JsonObject();
        JsonObject all = data.root.getAsJsonObject("content_ads");
        String docId = params.get("docid");
        JsonObject ofDoc = all != null && docId != null ? all.getAsJsonObject(docId) : null;
        String positions = params.get("position");
        if (ofDoc != null && positions != null) {
            for (String position : positions.replace("[", "").replace("]", "").split(",")) {
                JsonElement ad = ofDoc.get(position.trim());
                if (ad != null) {
                    ads.add(position.trim(), ad);
                }
            }
        }
        answer.add("ads", ads);
        return answer;
    }

    /** Each report's fields are kept, in arrival order, under "ad_reports" in the data. */
    private static JsonObject adLog(Map<String, String> params, ApiData data) {
        if (!data.root.has("ad_reports")) {
            data.root.add("ad_reports", new com.google.gson.JsonArray());
        }
        JsonObject report = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            report.addProperty(e.getKey(), e.getValue());
        }
        data.root.getAsJsonArray("ad_reports").add(report);
        return ApiServer.success();
    }
}

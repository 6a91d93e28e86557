package apiserver;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Endpoints of the ads part: the ad event logs (AdReportRequest: UploadXiaomiLogRequest,
 * UploadLingxiLogRequest, UploadAppxLogRequest). The server takes each report and answers
 * success; the ad networks behind them are not rebuilt.
 */
final class AdEndpoints {

    private AdEndpoints() {
    }

    static void register(ApiServer server) {
        server.register("ads/upload-xiaomi-log", AdEndpoints::adLog);
        server.register("ads/upload-lingxi-log", AdEndpoints::adLog);
        server.register("ads/upload-appx-log", AdEndpoints::adLog);
    }

    private static JsonObject adLog(Map<String, String> params, ApiData data) {
        return ApiServer.success();
    }
}

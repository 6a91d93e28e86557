/*
 * Sends an ad report to ads/upload-xiaomi-log using AdReportRequest's body building; if cancelled
 * while isCached is set, it passes the built request to ActionParams.send.
 */
package unnamed;

public class UploadXiaomiLogRequest extends AdReportRequest {

    public UploadXiaomiLogRequest(RequestListener listener) {
        super("ads/upload-xiaomi-log", listener);
        this.name = "upload-xiaomi-log";
    }

    @Override
    protected void onCancelled() {
        if (this.isCached) {
            ActionParams.send("ads/upload-xiaomi-log", this.apiRequest.build(), null, false);
        }
    }
}

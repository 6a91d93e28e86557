/*
 * Sends an ad report to ads/upload-lingxi-log using AdReportRequest's body building; if cancelled
 * while isCached is set, it passes the built request to ActionParams.send.
 */
package unnamed;

public class UploadLingxiLogRequest extends AdReportRequest {
    public UploadLingxiLogRequest(RequestListener listener) {
        super("ads/upload-lingxi-log", listener);
        this.name = "upload-lingxi-log";
    }

    @Override
    protected void onCancelled() {
        if (this.isCached) {
            ActionParams.send("ads/upload-lingxi-log", this.apiRequest.build(), null, false);
        }
    }
}

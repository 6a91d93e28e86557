/*
 * Sends an ad report to ads/upload-appx-log using AdReportRequest's body building; if cancelled
 * while isCached is set, it passes the built request to ActionParams.send.
 */
package unnamed;

public class UploadAppxLogRequest extends AdReportRequest {

    public UploadAppxLogRequest(RequestListener listener) {
        super("ads/upload-appx-log", listener);
        this.name = "upload-appx-log";
    }

    @Override
    protected void onCancelled() {
        if (this.isCached) {
            ActionParams.send("ads/upload-appx-log", this.apiRequest.build(), null, false);
        }
    }
}

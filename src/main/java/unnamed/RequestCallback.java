/*
 * Callbacks for one upload file's request: start, progress, success with status, body text and
 * headers, failure with status, response body, message and error, retry and finish.
 */
package unnamed;

import org.apache.http.Header;

public interface RequestCallback {
    void onStart(UploadManager.UploadFile file);
    void onProgress(UploadManager.UploadFile file, double progress);
    void onSuccess(UploadManager.UploadFile file, int statusCode, String response, Header[] headers);
    void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody httpResponseBody, Header[] headers, String message, Throwable error);
    void onRetry(UploadManager.UploadFile file) ;
    void onFinish(UploadManager.UploadFile file);
}

/*
 * Receives upload events for a file, each carrying the file and, except progress, a status code
 * and headers. Success, header, body and completion events each pass a different typed result
 * object, while failure, retry, cancel and timeout share one signature with response body, message
 * and error.
 */
package unnamed;

import org.apache.http.Header;

public interface RequestListener2 {
    void onProgress(UploadManager.UploadFile file, double progress);

    void onSuccess(UploadManager.UploadFile file, int statusCode, String response, Header[] headers, CompleteMultipartResult result);

    void onFailure(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);

    /**
     * Note the pairing: onHeaders gets an UploadPartResult, while onBody gets an
     * InitiateMultipartResult.
     */
    void onHeaders(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadPartResult result);

    void onBody(UploadManager.UploadFile file, int statusCode, Header[] headers, InitiateMultipartResult result);

    void onComplete(UploadManager.UploadFile file, int statusCode, Header[] headers, UploadFileResult result);

    void onRetry(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);

    void onCancel(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);

    void onTimeout(UploadManager.UploadFile file, int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);
}

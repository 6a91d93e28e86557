// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears that a request to the store failed: the HTTP status (0 when no answer came), the answer's
 * headers and text, and the error. Called on the main thread.
 */
public interface Ks3FailureCallback {
    void onFailure(int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);
}

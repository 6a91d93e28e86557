// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears whether a multipart upload was opened. Called on the main thread.
 */
public interface InitiateMultipartCallback extends Ks3FailureCallback {
    void onSuccess(int statusCode, Header[] headers, InitiateMultipartResult result);
}

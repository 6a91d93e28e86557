// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears the parts the store holds for a multipart upload. Called on the main thread.
 */
public interface UploadFileCallback extends Ks3FailureCallback {
    void onSuccess(int statusCode, Header[] headers, UploadFileResult result);
}

// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears how the sending of one part goes, percent from 0 to 100. Called on the main thread.
 */
public interface UploadPartProgressListener extends Ks3FailureCallback {
    void onProgress(double percent);

    void onSuccess(int statusCode, Header[] headers, UploadPartResult result);
}

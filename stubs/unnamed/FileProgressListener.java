// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears how a whole-file put goes: start, progress in percent, then success, failure or cancel,
 * and finish after success or failure. Called on the main thread.
 */
public interface FileProgressListener extends Ks3FailureCallback {
    void onStart();

    void onProgress(double percent);

    void onSuccess(int statusCode, Header[] headers);

    void onFinish();

    void onCancel();
}

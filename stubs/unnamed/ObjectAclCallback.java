// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears whether an object's access rights were set. Called on the main thread.
 */
public interface ObjectAclCallback extends Ks3FailureCallback {
    void onSuccess(int statusCode, Header[] headers);
}

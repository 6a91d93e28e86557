// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import org.apache.http.Header;

/**
 * Hears whether an object's access rights were set. Called on the main thread.
 */
public interface ObjectAclCallback {
    void onSuccess(int statusCode, Header[] headers);

    void onFailure(int statusCode, HttpResponseBody body, Header[] headers, String message, Throwable error);
}

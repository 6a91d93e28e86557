// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * Opens a multipart upload of one object.
 */
public class InitiateMultipartRequest {
    public final String bucket;
    public final String key;

    public InitiateMultipartRequest(String bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }
}

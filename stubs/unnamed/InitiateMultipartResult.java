// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * The multipart upload the store opened: its object and upload id.
 */
public class InitiateMultipartResult {
    private final String bucket;
    private final String key;
    private final String uploadId;

    public InitiateMultipartResult(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }
}

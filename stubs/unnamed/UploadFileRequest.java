// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * Lists the parts the store holds for a multipart upload, as the completion needs them.
 */
public class UploadFileRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;

    public UploadFileRequest(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}

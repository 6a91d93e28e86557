// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts the store holds for a multipart upload, in part number order.
 */
public class UploadFileResult {
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final List<UploadPartResult> parts = new ArrayList<>();

    public UploadFileResult(String bucket, String key, String uploadId) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
    }
}

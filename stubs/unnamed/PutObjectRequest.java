// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import java.io.File;

/**
 * Stores a whole file as one object.
 */
public class PutObjectRequest {
    public final String bucket;
    public final String key;
    public final File file;

    public PutObjectRequest(String bucket, String key, File file) {
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }
}

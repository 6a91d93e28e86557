// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * A stored part: its number and the ETag the store gave it.
 */
public class UploadPartResult {
    public final int partNumber;
    public final String eTag;

    public UploadPartResult(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }
}

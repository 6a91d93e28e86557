// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * The object a multipart upload made: where it is and its ETag.
 */
public class CompleteMultipartResult {
    public final String location;
    public final String eTag;

    public CompleteMultipartResult(String location, String eTag) {
        this.location = location;
        this.eTag = eTag;
    }
}

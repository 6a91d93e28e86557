// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * Joins the listed parts of a multipart upload into the object.
 */
public class CompleteMultipartRequest {
    public final UploadFileResult parts;

    public CompleteMultipartRequest(UploadFileResult parts) {
        this.parts = parts;
    }
}

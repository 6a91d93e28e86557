// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

/**
 * How requests address a bucket: enabled means path style (endpoint/bucket/key), otherwise the
 * bucket is the first part of the host name (bucket.endpoint/key).
 */
public class TransferConfiguration {
    private boolean pathStyle = true;

    public static TransferConfiguration getDefault() {
        return new TransferConfiguration();
    }

    public void setEnabled(boolean pathStyle) {
        this.pathStyle = pathStyle;
    }

    public boolean isEnabled() {
        return pathStyle;
    }
}

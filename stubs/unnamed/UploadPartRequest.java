// Stands in for part of the KS3 object storage SDK (an S3-style store), which no public registry serves.
package unnamed;

import java.io.File;

/**
 * Sends one part of a multipart upload: partSize bytes of the file from offset (fewer for the last
 * part), numbered from 1.
 */
public class UploadPartRequest {
    public final String bucket;
    public final String key;
    public final String uploadId;
    public final long offset;
    public final int partNumber;
    public final long partSize;
    private final File file;
    private boolean lastChunk;

    public UploadPartRequest(String bucket, String key, String uploadId, File file, long offset, int partNumber, long partSize) {
        this.bucket = bucket;
        this.key = key;
        this.uploadId = uploadId;
        this.file = file;
        this.offset = offset;
        this.partNumber = partNumber;
        this.partSize = partSize;
    }

    public File getFile() {
        return file;
    }

    public void setLastChunk(boolean lastChunk) {
        this.lastChunk = lastChunk;
    }

    public boolean isLastChunk() {
        return lastChunk;
    }

    /** The bytes this part really holds. */
    public long length() {
        return Math.max(0, Math.min(partSize, file.length() - offset));
    }
}

/*
 * Walks a file in fixed-size chunks and hands out one upload part request per call, tracking
 * offset, part number and bytes still to send. Callers loop on hasRemaining and nextChunk; the
 * methods are synchronized on the instance, so one chunk's bookkeeping is never interleaved with
 * another's.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

public class FileSplitter implements Serializable {
    private String url;
    public long chunkSize;
    private String fileName;
    private String token;
    private File file;
    /**
     * Starts at the file length, so an empty file has nothing remaining from the start; after the
     * final chunk it can go below zero.
     */
    private long remaining;
    public int chunkIndex = 1;
    private long offset = 0L;
    private long downloadedLength;

    public FileSplitter(String fileName, String token, String url, File file, long chunkSize) {
        this.url = url;
        this.fileName = fileName;
        this.token = token;
        this.file = file;
        this.remaining = file.length();
        this.chunkSize = chunkSize;
        this.chunkIndex = 1;
        this.downloadedLength = 0;
    }

    public synchronized boolean hasRemaining() {
        return this.remaining > 0;
    }

    public synchronized UploadPartRequest nextChunk() {
        // Example: a 250-byte file with chunkSize 100 yields parts 1, 2 and 3 at offsets 0, 100
        // and 200; only the third sees remaining 50, so it alone is marked last, and remaining
        // then drops to -50.
        boolean last = this.remaining - this.chunkSize <= 0;
        // Computed before advancing, so it counts only the bytes handed out before this chunk.
        downloadedLength = this.file.length() - this.remaining;
        UploadPartRequest part = new UploadPartRequest(this.fileName, this.token, this.url, this.file, this.offset, this.chunkIndex++, this.chunkSize);
        this.offset += this.chunkSize;
        this.remaining -= this.chunkSize;
        part.setLastChunk(last);
        return part;
    }

    public synchronized long getDownloadedLength() {
        return downloadedLength;
    }

    public synchronized String getFileName() {
        return this.fileName;
    }

    public synchronized String getUrl() {
        return this.url;
    }

    public synchronized String getToken() {
        return this.token;
    }
}

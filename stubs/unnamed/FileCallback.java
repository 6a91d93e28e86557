package unnamed;

import java.io.File;

/**
 * Stands in for the cache listener of the video cache proxy library: told how much of a url's file
 * is cached, 100 when it is complete.
 */
public interface FileCallback {
    void onFileProgress(File file, String url, int percentage);
}

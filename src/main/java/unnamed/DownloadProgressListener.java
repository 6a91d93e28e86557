package unnamed;

import java.io.File;

/**
 * Hears how a FileDownloader download goes, on the main thread. percent runs from 0 to 100.
 */
public interface DownloadProgressListener {
    void onStart(String url, long total, long progress, float percent);

    void onProgress(String url, long total, long progress, float percent);

    void onInterrupt(String url);

    void onCancel(String url);

    void onFinish(String url, File saveFilePath);

    void onError(String url, String errorMsg);
}

/*
 * DownloadTask2 calls these per url on the main looper. The file passed to onComplete is built
 * from the downloader's proxy url.
 */
package unnamed;

import java.io.File;

/**
 * DOWN listener
 */
public interface DownloadListener2 extends FileCallback {
	void onStart(String url, long currentLength, long totalLength, float percentage);
	void onProgress(String url, long currentLength, long totalLength, float percentage);
	void onPause(String url);
	void onComplete(String url, File file);
	void onError(String url, String msg);
	void onCancel(String url);
}

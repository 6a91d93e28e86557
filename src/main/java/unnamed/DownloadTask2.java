/*
 * Tracks one download's state on the main looper. Every message, whether from its DownloadRunnable
 * or posted by itself, is first stored as the state and then handled. Pause, completion and a
 * plain cancel end in release, which adds the file callback and calls DownloadManager2.removeTask.
 * An error leads to cancel, which deletes the stored record and the cached file, then either
 * restarts through resumeTask or releases.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class DownloadTask2 {
	private static final String TAG = DownloadTask2.class.getSimpleName();
	public static final int FILE_DOWNLOAD_ENQUEUE = 0;
	public static final int FILE_DOWNLOAD_START = 1;
	public static final int FILE_DOWNLOAD_PROGRESS = 2;
	public static final int FILE_DOWNLOAD_PAUSE = 3;
	public static final int FILE_DOWNLOAD_CANCEL = 5;
	public static final int FILE_DOWNLOAD_COMPLETE = 7;
	public static final int FILE_DOWNLOAD_ERROR = 8;
	public static final int FILE_DOWNLOAD_RELEASE = 9;

	private DownloadListener2 listener;
	/**
	 * Holds the last message code handled, so it stays at enqueue until the first start message
	 * and ends at release.
	 */
	private int state = FILE_DOWNLOAD_ENQUEUE;
	private long currentLength = 0;
	private long totalLength = 0;
	private String url;
	private String folder;
	private String fileName;
	private boolean deleteOnCancel;
	private DownloadRunnable downloadRunnable;
	private DownloadFileCallback callback;
	private DownloadInfo info;

	// 回调缓存结果的callback
	class DownloadFileCallback implements FileCallback {

		DownloadListener2 delegate;

		DownloadFileCallback(DownloadListener2 delegate) {
			this.delegate = delegate;
		}

		@Override
		public void onFileProgress(File file, String url, int percentage) {
			if (delegate != null) {
				delegate.onFileProgress(file, url, percentage);
			}

			// A full file posts completion, which then ends in release like any other completed
			// download.
			if (percentage == 100) {
				handler.sendEmptyMessage(FILE_DOWNLOAD_COMPLETE);
			}
		}
	};

	/**
	 * Handles the download state messages on the main looper.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The state is set before the switch, so even release and unknown codes become the
			// state seen by pause, cancel and DownloadManager2.cancelTask.
			state = msg.what;
			DownloadManager2 downloadManager = DownloadManager2.getInstance();
			switch (state) {
			case FILE_DOWNLOAD_START: {
				log("START: " + url);
				Bundle bundle = msg.getData();
				totalLength = bundle.getInt("totalLength");
				currentLength = bundle.getInt("currentLength");
				info.setStartTime(System.currentTimeMillis());
				// Saving here keeps the record in DownloadInfoStore after a pause.
				// DownloadManager2.resume falls back to it once release has cleared the registry.
				DownloadInfoStore.save(info);
				callback = new DownloadFileCallback(listener);
				downloadManager.removeCallback(callback, url);
				if (listener != null) {
					listener.onStart(url, currentLength, totalLength, FileUtils.getPercentage(currentLength, totalLength));
				}
				break;
			}
			case FILE_DOWNLOAD_PROGRESS: {
				// For example, with a total of 10000 and messages of 4096, 4096 and 1808 bytes,
				// currentLength becomes 4096, then 8192, then 10000.
				currentLength += msg.arg1;
				log("PROGRESS: " + url + "percentage: " + FileUtils.getPercentage(currentLength, totalLength));
				if (listener != null) {
					listener.onProgress(url, currentLength, totalLength, FileUtils.getPercentage(currentLength, totalLength));
				}
				break;
			}
			case FILE_DOWNLOAD_PAUSE: {
				log("PAUSE" + url);
				if (listener != null) {
					listener.onPause(url);
				}
				TraceLogger.logTrace("THI", "download pause url: " + url);
				sendEmptyMessage(FILE_DOWNLOAD_RELEASE);
				break;
			}
			case FILE_DOWNLOAD_COMPLETE: {
				log("FINISH" + url);
				File file = new File(downloadManager.getProxyUrl(url));
				DownloadInfoStore.delete(url);
				if (listener != null) {
					listener.onComplete(url, file);
				}
				sendEmptyMessage(FILE_DOWNLOAD_RELEASE);
				break;
			}
			case FILE_DOWNLOAD_ERROR: {
				log("ERROR" + url);
				if (listener != null) {
					listener.onError(url, (String) msg.obj);
				}
				// Errors go through cancel so that the partial file and the stored record are
				// removed as well.
				sendEmptyMessage(FILE_DOWNLOAD_CANCEL);
				break;
			}
			case FILE_DOWNLOAD_CANCEL: {
				log("CANCEL" + url);
				if (listener != null) {
					listener.onProgress(url, 0, totalLength, 0);
				}
				currentLength = 0;
				// 删除后台下载时Cache
				DownloadInfoStore.delete(url);
				File file = downloadManager.getFile(url);
				FileUtils.delete(new File(file.getPath() + ".download"));
				FileUtils.delete(file);

				if (listener != null) {
					listener.onCancel(url);
				}
				if (deleteOnCancel) {
					// The flag is cleared first. resumeTask can build a new task because
					// cancelTask has already removed this task's entry.
					deleteOnCancel = false;
					downloadManager.resumeTask(url);
				} else {
					sendEmptyMessage(FILE_DOWNLOAD_RELEASE);
				}
				break;
			}
			case FILE_DOWNLOAD_RELEASE: {
				log("RELEASE" + url);
				if (callback != null) {
					downloadManager.addCallback(callback, url);
				}
				downloadManager.removeTask(url);
				break;
			}
			default:
				break;
			}
		}
	};

	Handler getHandler() {
		return handler;
	}

	int getState() {
		return state;
	}

	void setDownloadRunnable(DownloadRunnable downloadRunnable) {
		this.downloadRunnable = downloadRunnable;
	}

	DownloadTask2(DownloadInfo info, DownloadListener2 listener) {
		this.listener = listener;
		this.url = info.getUrl();
		this.folder = info.getFolder();
		this.fileName = info.getFileName();
		this.info = info;
	}

	void pause() {
		// A pause is ignored before the first progress message is handled, for example while only
		// start has been handled.
		if (state == FILE_DOWNLOAD_PROGRESS) {
			downloadRunnable.pause();
		}
	}

	void cancel(boolean deleteOnCancel) {
		this.deleteOnCancel = deleteOnCancel;
		// While progress runs, the runnable posts cancel itself. A paused or failed task has no
		// running runnable, so cancel is posted directly. In other states only the flag is set.
		if (state == FILE_DOWNLOAD_PROGRESS) {
			downloadRunnable.cancel();
		} else if (state == FILE_DOWNLOAD_PAUSE || state == FILE_DOWNLOAD_ERROR) {
			handler.sendEmptyMessage(FILE_DOWNLOAD_CANCEL);
		}
	}

	private void log(String msg) {
	}
}

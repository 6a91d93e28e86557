/*
 * Reads one url through its proxy url on an executor thread and reports to its DownloadTask2 only
 * through Handler messages. Start, each chunk's progress, pause, cancel and error each become one
 * message. Pause and cancel arrive as volatile flags that are checked after every chunk. A
 * downloader that cannot be built yields an error, while an already cached url or a non-http proxy
 * url yields completion with no network read.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;

import okhttp3.Response;

class DownloadRunnable implements Runnable {
	private static final String TAG = DownloadRunnable.class.getSimpleName();

	private Handler handler;
	private String url;
	private String proxyUrl;
	private float maxSize;
	private volatile boolean canceled;
	private volatile boolean paused;

	DownloadRunnable(DownloadInfo info, Handler handler, float maxSize) {
		this.url = info.getUrl();
		this.proxyUrl = info.getProxyUrl();
		this.handler = handler;
		this.maxSize = maxSize;
	}

	@Override
	public void run() {
		Downloader downloader = DownloadManager2.getInstance().getDownloader();
		if (downloader == null) {
			handler.sendEmptyMessage(DownloadTask2.FILE_DOWNLOAD_ERROR);
			return;
		}
		if (url == null || downloader.isCached(url)) {
			handler.sendEmptyMessage(DownloadTask2.FILE_DOWNLOAD_COMPLETE);
			return;
		}
		if (proxyUrl == null || !proxyUrl.startsWith("http")) {
			handler.sendEmptyMessage(DownloadTask2.FILE_DOWNLOAD_COMPLETE);
			return;
		}
		TraceLogger.logTrace("THI", "start downloading: " + url + "\n proxy: " + proxyUrl + "\tmaxSize: "+ maxSize);
		Response response = null;
		InputStream inputStream = null;
		try {
			// 计时开始
			if (NetQualityMonitor.isEnabled()) {
				Trace.getInstance().begin();
			}
			response = HttpClientHolder.getInstance().execute(proxyUrl);
			// 计时结束
			if (NetQualityMonitor.isEnabled()) {
				Trace.getInstance().end();
			}

			// The bytes read are not kept; only their counts are sent as progress.
			byte[] buffer = new byte[4 * 1024];
			int bytesRead;
			long totalRead = 0;
			// OkHttp reports contentLength as -1 when the length is unknown, and onStart narrows
			// the value to int.
			onStart(0, response.body().contentLength());
			inputStream = response.body().byteStream();
			// Reaching the end of the stream sends no message from this loop.
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				log("Read buffer length: " + bytesRead);
				sendProgress(bytesRead);
				totalRead += bytesRead;

				// maxSize limits the total bytes read; the default Float.MAX_VALUE never
				// triggers it. Progress for the chunk is sent before this check.
				if (canceled || (totalRead > this.maxSize)) {
					// For example, with maxSize 1000 and a full 4096-byte first read, totalRead
					// already exceeds the limit, so the task is cancelled after one progress
					// message.
					handler.sendEmptyMessage(DownloadTask2.FILE_DOWNLOAD_CANCEL);
					return;
				}
				if (paused) {
					TraceLogger.logTrace("THI", "download pause url: " + url);
					handler.sendEmptyMessage(DownloadTask2.FILE_DOWNLOAD_PAUSE);
					return;
				}
			}
		} catch (Exception e) {
			// Any failure becomes an error message that carries the exception text, and the task
			// answers it with a cancel.
			sendError(e.toString());
		} finally {
			FileUtils.closeStream(inputStream);
			FileUtils.closeResponse(response);
			// 计时结束
			if (NetQualityMonitor.isEnabled()) {
				Trace.getInstance().end();
			}
		}
	}

	private void onStart(long currentLength, long totalLength) {
		Message message = Message.obtain();
		message.what = DownloadTask2.FILE_DOWNLOAD_START;
		Bundle bundle = new Bundle();
		bundle.putInt("totalLength", (int) totalLength);
		bundle.putInt("currentLength", (int) currentLength);
		message.setData(bundle);
		handler.sendMessage(message);
	}

	private void sendProgress(int bytesRead) {
		Message message = Message.obtain();
		message.what = DownloadTask2.FILE_DOWNLOAD_PROGRESS;
		message.arg1 = bytesRead;
		handler.sendMessage(message);
	}

	public void sendError(String errorMsg) {
		Message message = Message.obtain();
		message.what = DownloadTask2.FILE_DOWNLOAD_ERROR;
		message.obj = errorMsg;
		handler.sendMessage(message);
	}

	public void pause() {
		log("pause");
		paused = true;
	}

	public void cancel() {
		log("cancel");
		canceled = true;
	}

	private void log(String msg) {
	}
}

/*
 * Tracks one download on the main thread. A worker posts numbered messages to the handler here,
 * which updates the byte counters, saves or deletes the stored record, renames or removes files,
 * and forwards events to the listener. The code of the last handled message becomes the session
 * state, which pause and cancel check before signalling the worker. When a stored record exists
 * for the URL, it replaces the passed-in task info, so resumed downloads keep their saved lengths.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

public class DownloadSession {
    private String url;
    private String directory;
    private String fileName;
    /**
     * Zero means no message has been handled yet; otherwise this holds the code of the latest
     * message.
     */
    private int state = 0;

    private DownloadTaskInfo taskInfo;
    private DownloadProgressListener listener;
    private DownloadTask task;
    /**
     * Set from the start message, this decides whether pausing and stopping keep a resumable
     * record or discard the partial files.
     */
    private boolean supportRange;
    private long downloadedBytes = 0;
    private long totalBytes = 0;
    // Message codes: 1 start, 2 progress, 3 paused, 5 cancelled, 7 finished, 8 error, 9 stopped
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The state is updated before the switch, so even a progress message that is skipped
            // below leaves the state at 2.
            int previousState = state;
            state = message.what;
            switch (state) {
                case 3:
                    // Only range-capable downloads save their position, so that a later run can
                    // resume from downloadedBytes.
                    if (supportRange) {
                        taskInfo.setCurrentLength(downloadedBytes);
                        taskInfo.setProgress(DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                        DownloadRecordDao.update(taskInfo);
                    }
                    if (listener != null) {
                        listener.onInterrupt(url);
                    }
                    break;
                case 1:
                    Bundle bundle = message.getData();
                    totalBytes = bundle.getInt("totalLength");
                    downloadedBytes = bundle.getInt("currentLength");
                    // A total that is not positive, such as -1 for an unknown length, stops the
                    // worker and posts an error whose text is null.
                    if (totalBytes <= 0) {
                        task.stop();
                        sendEmptyMessage(8);
                        break;
                    }
                    String lastModify = bundle.getString("lastModify");
                    if (lastModify == null) lastModify = "";
                    supportRange = bundle.getBoolean("isSupportRange");
                    taskInfo.setCurrentLength(downloadedBytes);
                    taskInfo.setTotalLength(totalBytes);
                    taskInfo.setLastModify(lastModify);
                    taskInfo.setProgress(DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                    taskInfo.setUpdateTime(System.currentTimeMillis());
                    // A record is inserted only for a fresh start; a resumed download already has
                    // one, and it is updated on pause or stop.
                    if (downloadedBytes == 0) {
                        DownloadRecordDao.insert(taskInfo);
                    }
                    if (listener != null) {
                        listener.onStart(url, downloadedBytes, totalBytes, DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                    }
                    break;
                case 2:
                    if (totalBytes <= 0) {
                        // The error was already posted when the start message was handled.
                        break;
                    }
                    // Example: with a total of 10000 and 8000 bytes already done, a 2000-byte
                    // chunk brings the count to 10000, which equals the total, so finish is
                    // posted.
                    downloadedBytes = downloadedBytes + message.arg1;
                    taskInfo.setProgress(DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                    if (listener != null) {
                        listener.onProgress(url, downloadedBytes, totalBytes, DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                    }
                    if (downloadedBytes == totalBytes) {
                        sendEmptyMessage(7);
                    }
                    break;
                case 7:
                    // Finishing renames the temp file to the final name and drops the stored
                    // record, since nothing is left to resume.
                    supportRange = false;
                    DownloadFileUtils.renameTempFile(directory, fileName);
                    DownloadRecordDao.delete(url);
                    if (listener != null) {
                        listener.onFinish(url, new File(directory, fileName));
                    }
                    DownloadTaskManager.getInstance().remove(url);
                    break;
                case 5:
                    // The listener is first told progress is back at zero, then the record is
                    // removed and the cancel is reported; the files themselves are not touched
                    // here.
                    if (listener != null) {
                        listener.onProgress(url, 0, totalBytes, 0);
                    }
                    DownloadRecordDao.delete(url);
                    if (listener != null) {
                        listener.onCancel(url);
                    }
                    break;
                case 9:
                    // Stopping keeps resumable partial data, while a non-resumable download
                    // stopped before completion has its files deleted.
                    if (supportRange) {
                        taskInfo.setCurrentLength(downloadedBytes);
                        taskInfo.setProgress(DownloadFileUtils.getProgress(downloadedBytes, totalBytes));
                        DownloadRecordDao.update(taskInfo);
                    } else if (downloadedBytes != totalBytes) {
                        deleteFiles();
                    }

                    break;
                case 8:
                    // An error discards the record, so the next run finds none and starts from
                    // zero.
                    supportRange = false;
                    DownloadRecordDao.delete(url);
                    if (listener != null) {
                        listener.onError(url, (String) message.obj);
                    }
                    DownloadTaskManager.getInstance().remove(url);
                    break;
            }
        }
    };

    /**
     * The task must be attached with setTask before stop, pause or cancel is called, because they
     * all act on it.
     */
    DownloadSession(DownloadTaskInfo taskInfo, DownloadProgressListener listener) {
        this.listener = listener;
        this.url = taskInfo.getUrl();
        this.directory = taskInfo.getDirectory();
        this.fileName = taskInfo.getFileName();

        DownloadTaskInfo storedTaskInfo = DownloadRecordDao.query(url);
        this.taskInfo = (storedTaskInfo == null) ? taskInfo : storedTaskInfo;
    }

    Handler getHandler() {
        return handler;
    }

    int getState() {
        return state;
    }

    void setTask(DownloadTask task) {
        this.task = task;
    }

    void stop() {
        this.task.stop();
    }

    void pause() {
        // Pausing needs an active transfer that supports ranges; otherwise the call is ignored.
        if (state == 2 && supportRange) {
            task.pause();
        }
    }

    void cancel() {
        // Once the task has ended no loop reads the flag, so cancelled is posted directly.
        if (state == 0 || state == 1 || state == 2) {
            task.onCancel();
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Removes both the partial .temp file and any file already at the final name.
     */
    void deleteFiles() {
        DownloadFileUtils.delete(new File(directory, fileName + ".temp"));
        DownloadFileUtils.delete(new File(directory, fileName));
    }
}

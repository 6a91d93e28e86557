/*
 * Runs one HTTP download on a worker thread and reports to the session's handler with numbered
 * messages for start, each chunk's progress, finish and error, plus the pause, stop and cancel
 * acknowledgements. run chooses between a fresh request and a range request that resumes a stored
 * record. writeRange or writeWhole then streams the body into a .temp file. The pause, stop and
 * cancel methods only set volatile flags, which the copy loops check between chunks.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

class DownloadTask implements Runnable {
    private static final String TAG = DownloadTask.class.getSimpleName();
    /**
     * Each read fills at most 4096 bytes, so each progress message reports at most that many.
     */
    private int bufferSize = 1024 * 4;
    private String url;
    private String directory;
    private String fileName;

    private Handler handler;
    /**
     * These are volatile because they are set from another thread and read by the copy loop.
     */
    private volatile boolean paused;
    private volatile boolean stopped;
    private volatile boolean cancelled;

    DownloadTask(DownloadTaskInfo taskInfo, Handler handler) {
        this.url = taskInfo.getUrl();
        this.directory = taskInfo.getDirectory();
        this.fileName = taskInfo.getFileName();
        this.handler = handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            long rangeStart = 0;
            File tempFile = new File(directory, fileName + ".temp");
            DownloadTaskInfo storedTask = DownloadRecordDao.query(url);
            // Resuming needs both a leftover temp file and a stored record; if either is missing,
            // the download restarts with a plain request.
            if (!DownloadFileUtils.fileExists(tempFile) || storedTask == null) {
                Response response = DownloadHttpClient.getInstance().request(url);
                if (response != null && response.isSuccessful()) {
                    long responseLength = response.body().contentLength();
                    // When the server supports ranges, even a fresh response goes through
                    // writeRange at offset 0, which makes it pausable and resumable later.
                    if (DownloadFileUtils.isSupportRange(response)) {
                        writeRange(response, rangeStart, responseLength);
                    } else {
                        writeWhole(response);
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    // A failed or missing response is closed and reported as an error, and nothing
                    // is written.
                    notifyError("response failed!");
                }
            } else {
                long currentLength = storedTask.getCurrentLength();
                long totalLength = storedTask.getTotalLength();
                Response response = DownloadHttpClient.getInstance().requestRange(url, currentLength, storedTask.getLastModify());
                if (response != null && response.isSuccessful()) {
                    // Resume from the stored position only if the server answered with partial content
                    if (!DownloadFileUtils.isPartialContent(response)) {
                        totalLength = response.body().contentLength();
                    } else {
                        rangeStart = currentLength;
                    }
                    writeRange(response, rangeStart, totalLength);
                } else {
                    if (response != null) {
                        response.close();
                    }
                    notifyError("response failed!");
                }
            }
        } catch (Throwable throwable) {
            notifyError(throwable.toString());
        }
    }

    private void writeRange(Response response, long startPosition, long contentLength) {
        File tempFile = DownloadFileUtils.createFile(directory, fileName + ".temp");
        // The start message is sent before any bytes are written, and the Handler queue keeps that
        // order, so the session knows the total before progress arrives.
        onStart(startPosition, contentLength, DownloadFileUtils.getLastModified(response), true);

        InputStream inputStream = null;
        RandomAccessFile rafFile = null;
        try {
            // In rws mode, each write flushes both content and metadata to storage synchronously.
            rafFile = new RandomAccessFile(tempFile, "rws");
            // Seeking to startPosition keeps the bytes already saved; for a fresh download the
            // position is 0.
            rafFile.seek(startPosition);
            inputStream = response.body().byteStream();
            int readLength;
            byte[] buffer = new byte[bufferSize];
            while ((readLength = inputStream.read(buffer)) != -1) {
                // Cancel is checked before a chunk is written, while stop and pause are checked
                // after the chunk is written and counted, so the saved length matches the file.
                if (cancelled) {
                    handler.sendEmptyMessage(5);
                    break;
                }
                rafFile.write(buffer, 0, readLength);
                notifyProgress(readLength);
                if (stopped) {
                    handler.sendEmptyMessage(9);
                    break;
                }
                if (paused) {
                    handler.sendEmptyMessage(3);
                    break;
                }
            }
        } catch (Exception e) {
            notifyError(e.toString());
        } finally {
            DownloadFileUtils.closeQuietly(inputStream);
            DownloadFileUtils.closeQuietly(rafFile);
            DownloadFileUtils.closeQuietly(response);
        }
    }

    private void writeWhole(Response response) {
        InputStream inputStream = null;
        FileOutputStream outStream = null;
        boolean chunked = false;
        try {
            long contentLength = response.body().contentLength();
            // A length of -1 with chunked transfer encoding means no total is known. In that case
            // no start or progress message is sent, and finish is posted only after the whole body
            // is copied.
            if (contentLength == -1 && "chunked".equalsIgnoreCase(response.header("transfer-encoding"))) {
                chunked = true;
            }
            // Without chunking, an unknown length of -1 still goes out as the total, which makes
            // the session stop the task and post an error.
            if (!chunked) {
                onStart(0, contentLength, "", false);
            }

            // Non-resumable downloads always start over, so the final file and any old temp file
            // are both removed first.
            DownloadFileUtils.deleteFile(directory, fileName);
            DownloadFileUtils.deleteFile(directory, fileName + ".temp");
            File outFile = DownloadFileUtils.createFile(directory, fileName + ".temp");
            // If the temp file cannot be created, the method returns without sending any further
            // message.
            if (outFile == null) {
                return;
            }

            inputStream = response.body().byteStream();
            outStream = new FileOutputStream(outFile);
            int readLength;
            byte[] buffer = new byte[bufferSize];
            while ((readLength = inputStream.read(buffer)) != -1) {
                if (cancelled) {
                    handler.sendEmptyMessage(5);
                    break;
                }
                if (stopped) {
                    handler.sendEmptyMessage(9);
                    break;
                }
                outStream.write(buffer, 0, readLength);
                if (!chunked) {
                    notifyProgress(readLength);
                }
            }
            outStream.flush();

            // The flags are checked again because a cancel or stop break also leaves the loop
            // normally.
            if (chunked && !cancelled && !stopped) {
                notifyFinished();
            }
        } catch (Exception e) {
            notifyError(e.toString());
        } finally {
            DownloadFileUtils.closeQuietly(inputStream);
            DownloadFileUtils.closeQuietly(outStream);
            DownloadFileUtils.closeQuietly(response);
        }
    }

    private void onStart(long startPosition, long totalLength, String lastModify, boolean isSupportRange) {
        if (lastModify == null) lastModify = "";
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        // Lengths are sent as int, so values above Integer.MAX_VALUE wrap when cast.
        bundle.putInt("totalLength", (int) totalLength);
        bundle.putInt("currentLength", (int) startPosition);
        bundle.putString("lastModify", lastModify);
        bundle.putBoolean("isSupportRange", isSupportRange);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void notifyProgress(int length) {
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = length;
        handler.sendMessage(message);
    }

    /**
     * The error text travels in obj and reaches the listener's onError through the session.
     */
    public void notifyError(String error) {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = error;
        handler.sendMessage(message);
    }

    private void notifyFinished() {
        Message message = Message.obtain();
        message.what = 7;
        handler.sendMessage(message);
    }

    public void pause() {
        paused = true;
    }

    public void onCancel() {
        TraceLogger.logInfo(TAG, "cancel");
        cancelled = true;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * This only clears the pause flag; it does not restart a copy loop that has already exited.
     */
    public void resume() {
        paused = false;
    }
}

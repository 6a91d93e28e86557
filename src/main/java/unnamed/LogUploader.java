/*
 * Buffers serialized log records in local files and uploads finished files through the LogStorage
 * from ReportManager. enqueue lazily creates one shared instance and queues bytes; a single worker
 * thread appends each record to the current file as a frame of a 4-byte big-endian length, the
 * payload and a 4-byte separator. The file rotates to a new timestamped one when it passes 20 KB,
 * when flush queues an empty record, or when a record arrives over five minutes after the last
 * upload began. Each rotation tries to upload the oldest finished file, and a success deletes it
 * and starts the next.
 */
package unnamed;

import android.text.TextUtils;

import wellatro.data.rawlog.online.nano.OnlineLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LogUploader {
	private static final String TAG = LogUploader.class.getSimpleName();

    // sign of the end of a log record
    private static final byte[] SEPARATOR = {0x1f, 0x1f, 0x1f, 0x1f};

    /**
     * Five minutes, 300000 ms: both the worker's poll timeout and the age of the last upload after
     * which a new record forces a rotation.
     */
    private static final long MAX_IDLE_MS = TimeUnit.SECONDS.toMillis(60 * 5);

    /**
     * Unbounded, so enqueue never blocks or drops; only the worker thread takes from it.
     */
    private final BlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<byte[]>();
    /**
     * Set when an upload is claimed and cleared by the result callbacks or when nothing is
     * pending, keeping uploads to one at a time.
     */
    private volatile boolean mSending;
    private final LogStorage mStorage;

    private File mCurrentFile;
    private BufferedOutputStream mOutput;
    /**
     * Bytes framed into mCurrentFile so far, each record counting its length plus 8;
     * discardPartialRecord truncates the file back to this value.
     */
    private long mFileBytes;

    /**
     * last time of send log to server
     */
    private long mLastSendTime;

    private final byte[] mLengthHeader = new byte[4];

    public static boolean sEnabled;

    public static int sSequence = 0;

    static {
        CommonInitializer.init();
    }

    private LogUploader() {
        mStorage = ReportManager.getInstance().getLogStorage();

        // Registered before the worker thread starts, so no upload can be triggered before its
        // results have somewhere to go.
        mStorage.setUploadCallback(new LogSender.UploadCallback() {

			@Override
			public void onSuccess(String filepath) {
				onSendResult(filepath, true);
			}

			@Override
			public void onFailure(String filepath) {
				onSendResult(filepath, false);
			}

			@Override
			public void onCancel() {
				synchronized (this) {
					mSending = false;
				}
			}
		});

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    byte[] data = null;

                    try {
                        // On timeout this returns null and nothing happens, so idle time alone
                        // never starts an upload; only the next record checks the age of the last
                        // send.
                        data = mQueue.poll(MAX_IDLE_MS, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        // Ignored
                    }

                    if (data != null) {
                        // 超过5分钟发一次log
                    	boolean noRecentLogs = System.currentTimeMillis() - mLastSendTime > MAX_IDLE_MS;

                        // mLastSendTime starts at 0, so the first record after start-up always
                        // counts as overdue and triggers a rotation and upload attempt.
                        writeRecord(data, noRecentLogs);
                    }
                }
            }
        }).start();
    }

    private static volatile LogUploader sInstance;
    /**
     * Null is ignored, but an empty array is queued as the flush signal.
     */
    public static void enqueue(byte[] data) {
        if (data == null) {
            return;
        }
        // Double-checked creation: sInstance is volatile, so a thread that sees it non-null also
        // sees a fully constructed instance.
        if (sInstance == null) {
            synchronized (LogUploader.class) {
                if (sInstance == null) {
                    sInstance = new LogUploader();
                }
            }
        }
        sInstance.mQueue.add(data);
        // Trace output reparses the queued bytes into an OnlineLog; a parse or print error is only
        // printed and the record stays queued.
        if (TraceLogger.isLoggable()) {
        	OnlineLog action = new OnlineLog();
        	try {
        		ProtoHelper.mergeFrom(action, data);
        		StringBuilder sb = new StringBuilder();
        		sb.append('[').append(sSequence++).append(']').append("---------->>\n");
        		sb.append(ProtoPrinter.print(action));
        		TraceLogger.logVerbose("YdLogOffline", sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

    public static void flush() {
        enqueue(new byte[] {});
    }

    /**
     * 20480 bytes, checked after each write, so a file can pass it by up to one frame of 8200
     * bytes.
     */
    private static final long MAX_FILE_SIZE_BYTES = 20 * 1024;

    /**
     * Synchronized with findPendingLogFile so the current-file name is not read mid-change.
     * Without a log directory it returns early, leaving any old stream untouched.
     */
    private synchronized void openNewLogFile() {
        String dateDir = mStorage.getLogDir();
        if (TextUtils.isEmpty(dateDir)) {
            return;
        }

        Logger2.d(TAG, "dateDir =" + dateDir);

        // Names use the current time in milliseconds; if a name exists the suffix is bumped until
        // free, e.g. report.log-1000 taken gives report.log-1001.
        long suffix = System.currentTimeMillis();

        // close the old file first
        if (mOutput != null) {
			try {
				mOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
				Logger2.d(TAG, "close log file failed");
			} finally {
				mOutput = null;
			}
        }
        mCurrentFile = null;
        mFileBytes = 0;

        // generate available suffix
        while (true) {
            String fn = dateDir + "/report.log-" + suffix;
            mCurrentFile = new File(fn);

            if (!mCurrentFile.exists()) {
                break;
            } else {
                ++suffix;
            }
        }

        // On failure both mCurrentFile and mOutput end null, so the next writeRecord tries to open
        // a file again.
        try {
			boolean ret = mCurrentFile.createNewFile();
			Logger2.d(TAG, "Create log file: " + mCurrentFile + (ret ? "[Created]" : "[Exist]"));
		} catch (IOException e) {
			e.printStackTrace();
			Logger2.d(TAG, "create log file failed");
			mCurrentFile = null;
		}

        if (mCurrentFile != null) {
			try {
				mOutput = new BufferedOutputStream(new FileOutputStream(mCurrentFile, true));
			} catch (IOException e) {
				e.printStackTrace();
				Logger2.d(TAG, "create log output stream failed");
				mOutput = null;
			}
		}
    }

    /**
     * Runs only on the worker thread. A non-empty record is framed and appended, an empty one
     * forces mustSend, and then the size and mustSend decide whether to rotate and upload.
     */
    private void writeRecord(byte[] record, boolean mustSend) {
        if (record != null && record.length > 0) {
            if (mOutput == null) {
                openNewLogFile();
            }

            if (mOutput == null) {
                Logger2.d(TAG, "output stream is null, write log failed");
                return;
            }

            // check log length
            int recordLen = record.length;
            // Records under 2 or over 8192 bytes are dropped silently, before the size count and
            // the send check, so they never trigger rotation.
            if (recordLen > 8192 || recordLen < 2) {
                return;
            }
            // write to file
            try {
                // 4 byte field to indicator the length of log
                mLengthHeader[0] = (byte) (recordLen >> 24);
                // Big-endian length, e.g. 300 (0x12C) becomes 00 00 01 2C.
                mLengthHeader[1] = (byte) (recordLen >> 16);
                mLengthHeader[2] = (byte) (recordLen >> 8);
                mLengthHeader[3] = (byte) recordLen;
                mOutput.write(mLengthHeader);
                mOutput.write(record);
                mOutput.write(SEPARATOR);
                mOutput.flush();
            } catch (IOException e) {
                Logger2.d(TAG, "write log to file failed");
                // A failed write may leave part of a frame, so the file is cut back to the last
                // complete one.
                discardPartialRecord();
                return;
            }
        } else {
            // an empty record forces the current file to be sent
            mustSend = true;
        }

        // log is written to the local file, then mFileBytes is increased.
        mFileBytes += record == null ? 0 : record.length + 8;

        // E.g. with 20400 bytes in the file, a 100-byte record adds 108, reaching 20508 > 20480,
        // so the file is rotated.
        if (mustSend || (mFileBytes > MAX_FILE_SIZE_BYTES)) {
            rotateLogAndSend();
        }
    }

    /**
     * mFileBytes has not yet counted the failed record, so truncating to it removes the partial
     * frame. mOutput stays null, so the next record opens a new file and this one is left for
     * upload.
     */
    private void discardPartialRecord() {
        try {
            mOutput.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOutput = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(mCurrentFile, "rw");
            try {
                raf.setLength(mFileBytes);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void rotateLogAndSend() {
        // 如果写的文件不存在或者写入字节大于0，打开一个新文件
        if (mOutput == null || mFileBytes > 0) {
            // An open file with nothing written is reused instead of creating an empty one;
            // otherwise the current file is closed and becomes eligible for upload.
            openNewLogFile();
        }

        // 如果日志有用户操作行为记录则发到服务器
        trySendLog();
    }

    /**
     * True only if an instance exists and findPendingLogFile names a non-empty file.
     */
    public static boolean hasPendingLogs() {
        if (sInstance != null) {
            String fn = sInstance.findPendingLogFile();
            if (!TextUtils.isEmpty(fn)) {
                try {
                    return new File(fn).length() > 0;
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
        return false;
    }

    /**
     * Returns the oldest finished report.log file, an empty string when the directory is unset or
     * holds none, or null when every candidate was skipped; callers test both with
     * TextUtils.isEmpty.
     */
    private synchronized String findPendingLogFile() {
        String dateDir = mStorage.getLogDir();
        if (TextUtils.isEmpty(dateDir)) {
            return "";
        }

        File dir = new File(dateDir);
        String[] list = dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.startsWith("report.log");
            }
        });

        if (list == null || list.length == 0) {
            return "";
        }

        // 对list中所有的定位文件名称进行排序, 按照时间戳由小到大排列
        Arrays.sort(list);

        // Lexical order matches time order as long as the millisecond suffixes have the same digit
        // count.
        Logger2.d(TAG, "Number of log files: " + list.length);

        // The file still being written is skipped so it is never uploaded while open.
        final String currentFileName = mCurrentFile == null ? null : mCurrentFile.getName();

        // 按照时间戳从小到大的顺序，依次判断文件日志的大小和名称是否需要发送到服务器
        for (String fn : list) {
            if (TextUtils.isEmpty(fn) || fn.equals(currentFileName)) {
                continue;
            }

            String path = dateDir + "/" + fn;
            File file = new File(path);
            // Files ending in .zip and empty files are deleted as they are met, so each scan also
            // clears them out.
            if (path.endsWith(".zip") || file.length() < 1) {
            	file.delete();
            	continue;
            }

            return path;
        }

        return null;
    }

    private void trySendLog() {
        // With uploads disabled or not currently allowed nothing is claimed, so a later rotation
        // tries again.
        if (!mStorage.isUploadEnabled() || !mStorage.canUpload()) {
            return;
        }

        synchronized (this) {
            if (mSending) {
                return;
            }
            mSending = true;
        }

        String fn = findPendingLogFile();
        if (!TextUtils.isEmpty(fn)) {
        	// Only a started upload resets the five-minute clock read by the worker.
        	mLastSendTime = System.currentTimeMillis();
        	mStorage.uploadFile(fn);
			Logger2.d(TAG, "Will send log file:" + fn);
        } else {
            synchronized (this) {
                mSending = false;
            }
        }
    }

    /**
     * 异步回调，当文件上传到服务器后，文件会被删除
     */
    private void onSendResult(String filename, boolean success) {
        if (success) {
            Logger2.d(TAG, "Did send log file: " + filename);
            File f = new File(filename);
            if (f.exists()) {
                f.delete();
            }
        } else {
			Logger2.d(TAG, "Failed to send log file: " + filename);
        }
        synchronized (this) {
            mSending = false;
        }
        // Success chains straight into the next oldest file, so a backlog drains one upload at a
        // time; after a failure the next rotation retries.
        if (success) {
            trySendLog();
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files to given paths, reporting progress to a DownloadProgressListener. Each owner
 * (tag) obtains its own downloader and releases it when done, which stops what it still runs.
 */
public class FileDownloader {
    private static final Map<String, FileDownloader> downloaders = new HashMap<>();
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService executor;
    private final int maxRetries;
    private final Map<String, Future<?>> running = new HashMap<>();

    private FileDownloader(int threadCount, int maxRetries) {
        this.executor = Executors.newFixedThreadPool(Math.max(1, threadCount));
        this.maxRetries = maxRetries;
    }

    /** The tag's downloader; a new one runs threadCount downloads at once and retries each up to maxRetries times. */
    public static synchronized FileDownloader obtain(String tag, int threadCount, int maxRetries) {
        FileDownloader downloader = downloaders.get(tag);
        if (downloader == null) {
            downloader = new FileDownloader(threadCount, maxRetries);
            downloaders.put(tag, downloader);
        }
        return downloader;
    }

    public static synchronized void release(String tag) {
        FileDownloader downloader = downloaders.remove(tag);
        if (downloader != null) {
            downloader.executor.shutdownNow();
        }
    }

    /**
     * The file is written under a temporary name and renamed when complete, so a reader never
     * sees half a file. listener may be null when nobody follows the download.
     */
    public void download(final String url, final String savePath, final DownloadProgressListener listener) {
        if (executor.isShutdown()) {
            post(listener, () -> listener.onCancel(url));
            return;
        }
        final FutureTask<?>[] holder = new FutureTask<?>[1];
        holder[0] = new FutureTask<Void>(() -> {
            try {
                fetchWithRetries(url, savePath, listener);
            } finally {
                synchronized (running) {
                    if (running.get(url) == holder[0]) {
                        running.remove(url);
                    }
                }
            }
        }, null);
        synchronized (running) {
            running.put(url, holder[0]);
        }
        executor.execute(holder[0]);
    }

    private void fetchWithRetries(final String url, String savePath, final DownloadProgressListener listener) {
        String error = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                File file = fetch(url, savePath, listener);
                post(listener, () -> listener.onFinish(url, file));
                return;
            } catch (SocketTimeoutException e) {
                error = e.getMessage();
            } catch (InterruptedIOException e) {
                post(listener, () -> listener.onInterrupt(url));
                return;
            } catch (IOException e) {
                error = e.getMessage();
            }
            if (Thread.currentThread().isInterrupted()) {
                post(listener, () -> listener.onCancel(url));
                return;
            }
        }
        final String message = error;
        post(listener, () -> listener.onError(url, message));
    }

    /** Stops the download of the url; its listener hears onInterrupt. */
    public void cancel(String url) {
        Future<?> future;
        synchronized (running) {
            future = running.remove(url);
        }
        if (future != null) {
            future.cancel(true);
        }
    }

    private File fetch(final String url, String savePath, final DownloadProgressListener listener) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            final long total = body.contentLength();
            post(listener, () -> listener.onStart(url, total, 0, 0f));
            File file = new File(savePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            File temp = new File(savePath + ".tmp");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedIOException("download stopped");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        final long progress = done;
                        post(listener, () -> listener.onProgress(url, total, progress, progress * 100f / total));
                    }
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("cannot save " + savePath);
            }
            return file;
        }
    }

    private static void post(DownloadProgressListener listener, Runnable runnable) {
        if (listener != null) {
            mainHandler.post(runnable);
        }
    }
}

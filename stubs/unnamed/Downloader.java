package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Response;

/**
 * Stands in for the caching proxy server of the video cache library. It listens on 127.0.0.1; a
 * GET of a proxy url fetches the original url, hands the bytes on to the reader and saves them in
 * the cache folder under the file namer's name (as name + ".download" until complete). A cached url
 * is "proxied" by the path of its file. Callbacks of a url hear the cached percentage on the main
 * thread, 100 once the file is complete.
 */
public class Downloader {
    private final File cacheDir;
    private final FileNamer fileNamer;
    private final CacheLimiter cacheLimiter;
    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, List<FileCallback>> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Downloader(Builder builder) throws IOException {
        cacheDir = builder.cacheDir;
        fileNamer = builder.fileNamer;
        cacheLimiter = builder.cacheLimiter;
        serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                acceptConnections();
            }
        });
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) {
            cacheLimiter.touch(file);
            return file.getAbsolutePath();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * The url's file is complete and validTime, an instant in epoch milliseconds when set, has not
     * passed.
     */
    public boolean validate(String url, long validTime) {
        return isCached(url) && (validTime <= 0 || System.currentTimeMillis() < validTime);
    }

    public void addCallback(FileCallback callback, String url) {
        synchronized (callbacks) {
            List<FileCallback> list = callbacks.get(url);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(url, list);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }
    }

    public void removeCallback(FileCallback callback, String url) {
        synchronized (callbacks) {
            List<FileCallback> list = callbacks.get(url);
            if (list != null) {
                list.remove(callback);
            }
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, fileNamer.nameFor(url));
    }

    private void acceptConnections() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers one "GET /encoded-url" request with the whole original file.
     */
    private void serve(Socket socket) {
        Response response = null;
        InputStream input = null;
        FileOutputStream cache = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed: the whole file is always sent
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            response = HttpClientHolder.getInstance().execute(url);
            OutputStream output = socket.getOutputStream();
            long total = response.body().contentLength();
            String header = "HTTP/1.1 " + response.code() + " OK\r\n"
                    + (total >= 0 ? "Content-Length: " + total + "\r\n" : "")
                    + "Content-Type: " + response.header("Content-Type", "application/octet-stream") + "\r\n"
                    + "Connection: close\r\n\r\n";
            output.write(header.getBytes("UTF-8"));
            input = response.body().byteStream();
            if (!response.isSuccessful()) {
                copy(input, output);
                return;
            }
            File file = cacheFile(url);
            File partFile = new File(file.getPath() + ".download");
            partFile.getParentFile().mkdirs();
            cache = new FileOutputStream(partFile);
            byte[] buffer = new byte[8 * 1024];
            long cached = 0;
            int lastPercent = -1;
            int count;
            while ((count = input.read(buffer)) != -1) {
                cache.write(buffer, 0, count);
                output.write(buffer, 0, count);
                cached += count;
                int percent = total > 0 ? (int) (cached * 100 / total) : 0;
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    notifyProgress(partFile, url, percent);
                }
            }
            output.flush();
            cache.close();
            cache = null;
            if (partFile.renameTo(file)) {
                cacheLimiter.touch(file);
                notifyProgress(file, url, 100);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeStream(cache);
            FileUtils.closeStream(input);
            FileUtils.closeResponse(response);
            FileUtils.closeStream(socket);
        }
    }

    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
        output.flush();
    }

    private void notifyProgress(final File file, final String url, final int percent) {
        final List<FileCallback> listeners;
        synchronized (callbacks) {
            List<FileCallback> list = callbacks.get(url);
            listeners = list == null ? new ArrayList<FileCallback>() : new ArrayList<>(list);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (FileCallback callback : listeners) {
                    callback.onFileProgress(file, url, percent);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private File cacheDir;
        private CacheLimiter cacheLimiter;
        private FileNamer fileNamer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setCacheLimiter(CacheLimiter cacheLimiter) {
            this.cacheLimiter = cacheLimiter;
            return this;
        }

        public Builder setFileNamer(FileNamer fileNamer) {
            this.fileNamer = fileNamer;
            return this;
        }

        /**
         * Missing parts default to the app's download folder, no size limit and md5 names.
         */
        public Downloader build() throws IOException {
            if (cacheDir == null) {
                cacheDir = FileUtils.getDownloadDir(context);
            }
            if (cacheLimiter == null) {
                cacheLimiter = new SizeCacheLimiter(Long.MAX_VALUE);
            }
            if (fileNamer == null) {
                fileNamer = new FileNamer() {
                    @Override
                    public String nameFor(String url) {
                        return HashUtils.md5(url);
                    }
                };
            }
            return new Downloader(this);
        }
    }
}

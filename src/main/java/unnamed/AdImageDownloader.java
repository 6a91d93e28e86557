package unnamed;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Downloads ad images into files, skipping those already on disk.
 */
public class AdImageDownloader {
    private static final AdImageDownloader instance = new AdImageDownloader();

    public static AdImageDownloader getInstance() {
        return instance;
    }

    public void download(@NonNull final String url, final String path, final DownloadCallback callback) {
        if (new File(path).exists()) {
            callback.onSuccess(url, path);
            return;
        }
        new DownloadToFileRequest(url, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void response) {
                callback.onSuccess(url, path);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(url);
            }
        }, path);
    }

    public interface DownloadCallback {
        void onSuccess(@NonNull String url, String path);

        void onFailure(@NonNull String url);
    }
}

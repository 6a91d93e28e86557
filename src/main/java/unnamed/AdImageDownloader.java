package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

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

    /**
     * Fetches the images of the stored ads that are live now and not yet on disk; each file is
     * recorded in the ad cache, where the ads take it as their cover.
     */
    public void startDownload() {
        for (AdvertisementCard ad : AdCacheManager.getInstance().getValidAds()) {
            String url = ad.getImage();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            download(url, FlowerAdManager.buildImagePath(url, "ad"), new DownloadCallback() {
                @Override
                public void onSuccess(@NonNull String url, String path) {
                    AdCacheManager.getInstance().saveImagePath(url, path);
                }

                @Override
                public void onFailure(@NonNull String url) {
                }
            });
        }
    }

    public interface DownloadCallback {
        void onSuccess(@NonNull String url, String path);

        void onFailure(@NonNull String url);
    }
}

package unnamed;

import android.text.TextUtils;

/**
 * Fetches the image of an ad that is about to show (the splash ad, the red-packet icon) into the
 * ad image folder, where the ad views read it. Loading waits while media plays.
 */
public class AdLoadManager {
    private static final AdLoadManager instance = new AdLoadManager();
    private boolean paused;

    public static AdLoadManager getInstance() {
        return instance;
    }

    public static void load(AdvertisementCard ad) {
        instance.loadAd(ad, false);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** fromCache: the ad was read from the cache, whose image may already be on disk. */
    public void loadAd(AdvertisementCard ad, boolean fromCache) {
        if (paused || ad == null || TextUtils.isEmpty(ad.getImage())) {
            return;
        }
        final String path = FlowerAdManager.buildImagePath(ad.getImage(), "ad");
        AdImageDownloader.getInstance().download(ad.getImage(), path, new AdImageDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String url, String file) {
                Logger2.info("AdLoadManager", "ad image ready: " + file);
            }

            @Override
            public void onFailure(String url) {
                Logger2.info("AdLoadManager", "ad image failed: " + url);
            }
        });
    }
}

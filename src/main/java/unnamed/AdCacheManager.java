package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ads kept on the device between runs (the floating and display ads, and the ads a page may
 * show without asking the server), with the local file each ad image was downloaded to. Both live
 * in memory and are written to the files directory: at once by the calls that say so, else by
 * flush. Lists handed out are copies, but they hold the stored ad objects themselves.
 */
public class AdCacheManager {
    private static final String TAG = AdCacheManager.class.getSimpleName();
    private static final String STORE_KEY = "ad_cache";

    private static volatile AdCacheManager instance;

    private Store store;
    private boolean dirty;

    /** What is written to the file: the ads in order, and image url to local path. */
    private static class Store implements Serializable {
        private static final long serialVersionUID = 1L;
        final ArrayList<AdvertisementCard> ads = new ArrayList<>();
        final HashMap<String, String> imagePaths = new HashMap<>();
    }

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /** Reads the file on first use; an unreadable or missing file gives an empty store. */
    private Store store() {
        if (store == null) {
            Object stored = FileCache.loadObject(STORE_KEY);
            store = stored instanceof Store ? (Store) stored : new Store();
        }
        return store;
    }

    /** Writes the store if anything changed since the last write. */
    public synchronized void flush() {
        if (dirty && store != null) {
            if (!FileCache.saveObject(store, STORE_KEY)) {
                Logger2.w(TAG, "ad cache not written");
            }
            dirty = false;
        }
    }

    /**
     * Adds the ads, each replacing a stored ad of the same id in its place. The image an ad
     * already has on disk is kept as its cover. Written by the next flush.
     */
    public synchronized void save(List<AdvertisementCard> ads) {
        if (ads == null) {
            return;
        }
        List<AdvertisementCard> stored = store().ads;
        for (AdvertisementCard ad : ads) {
            if (ad == null) {
                continue;
            }
            if (TextUtils.isEmpty(ad.getCoverImage())) {
                String path = store().imagePaths.get(ad.getImage());
                if (path != null) {
                    ad.setCoverImage(path);
                }
            }
            int index = indexOf(ad.getAdId());
            if (index >= 0) {
                stored.set(index, ad);
            } else {
                stored.add(ad);
            }
        }
        dirty = true;
    }

    /** Like save, and written at once. */
    public synchronized void saveAds(List<AdvertisementCard> ads) {
        save(ads);
        flush();
    }

    /** Drops the ads whose ids are given (ad ids as Long). Written by the next flush. */
    public synchronized void removeByIds(List<Object> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (Iterator<AdvertisementCard> it = store().ads.iterator(); it.hasNext(); ) {
            AdvertisementCard ad = it.next();
            if (ids.contains(ad.getAdId())) {
                it.remove();
                dirty = true;
            }
        }
    }

    /** Drops the ads the server no longer sends, written at once. */
    public synchronized void removeOfflineAds(List<Object> ids) {
        removeByIds(ids);
        flush();
    }

    /** Every stored ad, in the order saved. */
    public synchronized List<AdvertisementCard> getAllAds() {
        return new ArrayList<>(store().ads);
    }

    /** The stored ad of that id (the object itself), or null. */
    public synchronized AdvertisementCard getAd(long adId) {
        int index = indexOf(adId);
        return index >= 0 ? store().ads.get(index) : null;
    }

    /** Every stored ad; the same as getAllAds. */
    public List<AdvertisementCard> getCachedAds() {
        return getAllAds();
    }

    /** Every stored ad, whose images may need downloading again; the same as getAllAds. */
    public List<AdvertisementCard> getStoredAds() {
        return getAllAds();
    }

    /** The stored ads whose expire time (server time) has not passed. */
    public synchronized List<AdvertisementCard> getAds() {
        long now = ClickThrottle.adjustTime(System.currentTimeMillis());
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard ad : store().ads) {
            if (now < ad.getExpireTime()) {
                result.add(ad);
            }
        }
        return result;
    }

    /** The stored ads live now: started and not expired (server time), in the order saved. */
    public synchronized List<AdvertisementCard> getValidAds() {
        long now = ClickThrottle.adjustTime(System.currentTimeMillis());
        List<AdvertisementCard> result = new ArrayList<>();
        for (AdvertisementCard ad : store().ads) {
            if (ad.getStartTime() < now && now < ad.getExpireTime()) {
                result.add(ad);
            }
        }
        return result;
    }

    /**
     * Records the file an image was downloaded to; the stored ads showing that image take it as
     * their cover. Written at once.
     */
    public synchronized void saveImagePath(String url, String localPath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            return;
        }
        store().imagePaths.put(url, localPath);
        for (AdvertisementCard ad : store().ads) {
            if (TextUtils.equals(url, ad.getImage())) {
                ad.setCoverImage(localPath);
            }
        }
        dirty = true;
        flush();
    }

    /** A downloaded image; the same as saveImagePath. */
    public void cacheImage(String url, String localPath) {
        saveImagePath(url, localPath);
    }

    /** The file the image of the url was downloaded to, or null. */
    public synchronized String getImagePath(String url) {
        if (url == null) {
            return null;
        }
        return store().imagePaths.get(url);
    }

    /**
     * Forgets a downloaded image by its local path, so no ad offers it as a cover until it is
     * downloaded again. Written at once.
     */
    public synchronized void removeImage(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return;
        }
        forgetImages(localPath, false);
        flush();
    }

    /**
     * Forgets the downloaded images whose files are gone, so they are downloaded again. Written
     * at once.
     */
    public synchronized void clearCache() {
        forgetImages(null, true);
        flush();
    }

    /** Forgets the images with the given path, or with a missing file when onlyMissing is set. */
    private void forgetImages(String localPath, boolean onlyMissing) {
        for (Iterator<Map.Entry<String, String>> it = store().imagePaths.entrySet().iterator(); it.hasNext(); ) {
            String path = it.next().getValue();
            if (onlyMissing ? !new File(path).exists() : TextUtils.equals(path, localPath)) {
                it.remove();
                dirty = true;
            }
        }
        for (AdvertisementCard ad : store().ads) {
            String cover = ad.getCoverImage();
            if (TextUtils.isEmpty(cover)) {
                continue;
            }
            if (onlyMissing ? !new File(cover).exists() : TextUtils.equals(cover, localPath)) {
                ad.setCoverImage(null);
                dirty = true;
            }
        }
    }

    /** Gives the stored ad of that id the topic id. Written at once. */
    public synchronized void saveAdTopic(Long adId, String topicId) {
        if (adId == null) {
            return;
        }
        int index = indexOf(adId);
        if (index >= 0) {
            store().ads.get(index).setTopicId(topicId);
            dirty = true;
            flush();
        }
    }

    private int indexOf(long adId) {
        List<AdvertisementCard> stored = store().ads;
        for (int i = 0; i < stored.size(); i++) {
            if (stored.get(i).getAdId() == adId) {
                return i;
            }
        }
        return -1;
    }
}

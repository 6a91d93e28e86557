/*
 * Singleton DiskCache that stores raw response bytes through DiskCacheUtils under each request's
 * cache key; ImageDownloadManager hands it to the request queue as its cache, and BitmapRequest
 * calls removeCache to drop stored data that fails to decode.
 */
package unnamed;

import android.text.TextUtils;

public class DiskCacheAdapter implements DiskCache {
    private static final String TAG = DiskCacheAdapter.class.getSimpleName();
    private static volatile DiskCacheAdapter sInstance;

    private DiskCacheAdapter() {
    }

    public static DiskCacheAdapter getInstance() {
        if (sInstance == null) {
            synchronized (DiskCacheAdapter.class) {
                if (sInstance == null) {
                    sInstance = new DiskCacheAdapter();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void initialize() {

    }

    public void removeCache(String key) {
        if (DiskCacheUtils.exists(key)) {
            DiskCacheUtils.delete(key);
        }
    }

    @Override
    public DiskCache.Entry get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        // A missing file yields null, while any bytes found become an entry whose ttl and softTtl
        // are both Long.MAX_VALUE.
        final byte[] bytes = DiskCacheUtils.readBytes(key);
        DiskCache.Entry entry =null;
        if(bytes!=null){
            entry = new DiskCache.Entry();
            entry.data = bytes;
            entry.ttl = Long.MAX_VALUE;
            entry.softTtl = Long.MAX_VALUE;
        }

        return entry;
    }

    @Override
    public void put(String key, Entry entry) {
        // Empty keys and null data write nothing; the entry itself must be non-null or this
        // throws.
        if (!TextUtils.isEmpty(key) && (entry.data != null)) {
            DiskCacheUtils.writeBytes(key, entry.data);
        }
    }

    @Override
    public void clear() {

    }
}

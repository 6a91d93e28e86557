/*
 * In-memory bitmap cache used as ImageLoader's first-level cache: a lazily created singleton over
 * android.util.LruCache whose capacity is a fraction of the app's memory class. Entries are
 * weighed by their pixel bytes, so the least recently used bitmaps are evicted once the byte total
 * passes the limit.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

/**
 * 内存缓存处理工具，基于 android.util.LruCache实现
 */
public class LruImageCache implements ImageLoader.ImageCache {

    // Tag used for debugging/logging
    private static final String TAG = LruImageCache.class.getSimpleName();

    private LruCache<String, Bitmap> mCache;

    private static volatile LruImageCache sInstance;

    /**
     * ImageLoader.init must have run before the first call. The constructor reads
     * ImageLoader.getAppContext, which throws otherwise.
     */
    public static ImageLoader.ImageCache getInstance() {
        if (sInstance == null) {

            synchronized (LruImageCache.class) {
                if (sInstance == null) {
                    sInstance = new LruImageCache();
                }
            }
        }

        return sInstance;
    }

    private LruImageCache() {
        initCache();
    }

    /**
     * One eighth of the app's memory class, in bytes.
     */
    private int calculateCacheSize() {

        Context context = ImageLoader.getAppContext();

        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        final int appMemClass;
        // When the app declares a large heap, the larger memory class is used as the base.
        final boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        if (largeHeap) {
            appMemClass = activityManager.getLargeMemoryClass();
        } else {
            appMemClass = activityManager.getMemoryClass();
        }
        // Converts megabytes to bytes and divides by 8; a memory class of 64 gives 1024 * 1024 *
        // 64 / 8 = 8388608 bytes.
        final int cacheSize = 1024 * 1024 * appMemClass / 8;
        return cacheSize;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void initCache() {
        Logger2.logDebug(TAG, "**** LRU will be used ****");
        int maxSize = calculateCacheSize();
        mCache = new LruCache<String, Bitmap>(maxSize) {

            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap bitmap) {
                // Row bytes times height is the size of the bitmap's pixel buffer, so sizeOf is in
                // the same byte units as maxSize.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String key) {
        // LruCache.get also marks a found entry as most recently used, which delays its eviction.
        return mCache == null ? null : mCache.get(key);
    }

    @Override
    public void putBitmap(String key, Bitmap value) {
        if (mCache != null) {
            mCache.put(key, value);
        }
    }
}

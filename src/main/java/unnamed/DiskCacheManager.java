package unnamed;

import java.io.File;

/**
 * Downloaded GIF files, kept in the gif directory under the name that FileCacheUtils gives a URL.
 */
public class DiskCacheManager {

    public static String getCachePath(String url) {
        return FileCacheUtils.getGifPath(url, 0, null);
    }

    public static void trimCache() {
        FileCacheUtils.trimCache();
    }

    public static void clearAll() {
        FileCacheUtils.deleteChildFiles(new File(FileCacheUtils.getGifDir()));
    }
}

package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Files of the image cache, named by their cache key (FileCacheUtils.buildImageFileName) in the
 * image directory.
 */
public class DiskCacheUtils {
    private static final long CACHE_LIMIT = 100L * 1024 * 1024;

    private static File file(String key) {
        return new File(FileCacheUtils.getImageDir(), key);
    }

    public static boolean exists(String key) {
        return key != null && !key.isEmpty() && file(key).isFile();
    }

    public static boolean isCachedFile(String key) {
        return exists(key);
    }

    public static void delete(String key) {
        file(key).delete();
    }

    /**
     * Marks the file as just used, so the trim and the expiry keep it longest.
     */
    public static void touch(String key) {
        if (exists(key)) {
            file(key).setLastModified(System.currentTimeMillis());
        }
    }

    public static byte[] readBytes(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) f.length()];
        try (FileInputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    return null;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeBytes(String key, byte[] data) {
        File f = file(key);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            f.delete();
        }
    }

    /**
     * Deletes the least recently used files until the cache is within its limit.
     */
    public static void trimCache() {
        File[] files = new File(FileCacheUtils.getImageDir()).listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > CACHE_LIMIT; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}

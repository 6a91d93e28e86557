package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stands in for the total-size disk usage policy of the video cache proxy library: once the files
 * of the cache folder pass maxSize bytes, the least recently used ones are deleted.
 */
public class SizeCacheLimiter implements CacheLimiter {
    private final long maxSize;

    public SizeCacheLimiter(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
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
        for (File f : files) {
            if (total <= maxSize) {
                break;
            }
            if (!f.equals(file) && f.isFile()) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}

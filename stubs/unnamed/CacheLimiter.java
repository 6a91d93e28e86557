package unnamed;

import java.io.File;

/**
 * Stands in for the disk usage policy of the video cache proxy library: touch is called on each
 * file the cache writes, and may delete older files of its folder.
 */
public interface CacheLimiter {
    void touch(File file);
}

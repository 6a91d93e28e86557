/*
 * Manages the on-disk cache folders for images, GIFs and databases. getRootDir picks a folder on
 * external storage when the write permission is granted and storage is mounted and writable;
 * otherwise it uses the app's files directory. initDirs creates image, gif and db folders under
 * that root and fills the static path fields, which the getters fill lazily on first use. Cache
 * file names come from a CRC32 of the URL plus a size suffix. trimCache deletes the oldest GIFs on
 * a background thread once the folder passes a size limit, and clearExpiredCache removes image
 * files older than a number of days.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.CRC32;

/**
 * 对于Cache Dir 所做的工作：
 * 1. 创建目录
 * 2. 删除目录文件
 */
public class FileCacheUtils {
    /* path of subdirectory of ROOT to store images */
    public static String imageDir = null;

    /**
     * Null until initDirs runs; getGifDir calls initDirs on first use.
     */
    public static String gifDir = null;

    /* path of subdirectory of ROOT to store databases */
    public static String dbDir = null;

    private static final String TAG = FileCacheUtils.class.getSimpleName();

    /**
     * Held while the background trim sorts and deletes files.
     */
    private static final Object lock = new Object();

    /**
     * Set just before a background trim starts and cleared by both its success and its error
     * consumer. While it is set, trimCache returns at once, so a second trim is skipped rather
     * than queued.
     */
    private static boolean cleaning = false;

    /**
     * @return /data/data/xxx/files 的绝对路径.
     */
    public static String getFilesDirPath() {
        return ImageLoader.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * @return /sdcard/folderName的绝对路径.
     */
    public static String getExternalRootPath() {
        // Returns null without the write permission. Unlike getRootDir, it doesn't check whether
        // storage is mounted or writable.
        if (FileCacheUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ImageLoader.getConfig().getFolderName();
        }
        return null;
    }

    public static boolean isExternalStorageMounted() {
        boolean result = false;
        try {
            // Any exception from the state query is swallowed and treated as not mounted.
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 根目录
     *
     * @return 外部存储可写时为 /sdcard/folderName, 否则为 files 目录
     */
    public static String getRootDir() {
        // Starts from the files directory and switches to external storage only if all three
        // checks pass: the permission, the mount state and a writable storage root.
        String rootDir = FileCacheUtils.getFilesDirPath();
        if (FileCacheUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && FileCacheUtils.isExternalStorageMounted()) {
            File sdcard = Environment.getExternalStorageDirectory();
            if (sdcard != null && sdcard.canWrite()) {
                rootDir = sdcard.getAbsolutePath() + File.separator + ImageLoader.getConfig().getFolderName();
            }
        }
        return rootDir;
    }

    /**
     * 根目录/image | gif | db
     */
    public static void initDirs() {
        // Each subfolder calls getRootDir again, so each path reflects the permission and storage
        // state at that moment. The result of mkdirs is ignored, so a folder that can't be created
        // still gets its path stored.
        imageDir = getRootDir() + File.separator + "image";

        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        gifDir = getRootDir() + File.separator + "gif";
        File gfile = new File(gifDir);
        if (!gfile.exists()) {
            gfile.mkdirs();
        }

        dbDir = getRootDir() + File.separator + "db";
        new File(dbDir).mkdirs();
    }


    public static String getDbPath(String dbName) {
        // This reads dbDir directly and doesn't call initDirs, so it depends on initDirs having
        // run earlier. When storage isn't mounted, it returns the bare name.
        return isExternalStorageMounted() ? (dbDir + File.separator + dbName) : dbName;
    }

    public static String getImageDir() {
        if (imageDir == null) {
            initDirs();
        }
        return imageDir;
    }

    public static String getGifDir() {
        if (gifDir == null) {
            initDirs();
        }
        return gifDir;
    }

    public static String getImagePath(String imgUrl, int thumbSize, String format) {
        // When the URL is null or empty, the file name is empty and the path ends with "/".
        return getImageDir() + "/" + buildImageFileName(imgUrl, thumbSize, format);
    }

    public static String getGifPath(String imgUrl, int thumbSize, String format) {
        return getGifDir() + "/" + buildImageFileName(imgUrl, thumbSize, format);
    }

    /**
     * 缓存限制大小
     */
    private static long getCacheLimit() {
        // The limit is the smaller of 100 MiB and one eighth of the free space on the gif folder's
        // filesystem. For example, 400 MiB free gives 50 MiB, and 2 GiB free gives 100 MiB.
        StatFs stats = new StatFs(getGifDir());
        long blockSize = stats.getBlockSize();
        return Math.min(100 * 1024 * 1024L, (stats.getAvailableBlocks() * blockSize) / 8);
    }

    /**
     * If the total gif cache size exceeds the limit, delete the oldest two thirds of the files.
     */
    public static void trimCache() {
        if (cleaning) {
            return;
        }
        File gifFile = new File(getGifDir());
        if (!gifFile.exists() || !gifFile.isDirectory()) {
            return;
        }
        final List<File> files = Arrays.asList(gifFile.listFiles());
        // Only regular files count; subdirectories add nothing to the total.
        long fileSize = 0;
        for (File f : files) {
            if (f != null && f.exists() && f.isFile()) {
                fileSize += f.length();
            }
        }
        if (fileSize > getCacheLimit()) {
            cleaning = true;
            Flowable.fromCallable(new Callable<Boolean>() {
                                      @Override
                                      public Boolean call() throws Exception {
                                          synchronized (lock) {
                                              // Missing or null entries sort first, so they use up
                                              // slots in the deleted prefix. The rest follow from
                                              // oldest to newest by modification time.
                                              Collections.sort(files, new Comparator<File>() {
                                                  @Override
                                                  public int compare(File lhs, File rhs) {
                                                      boolean lNotExists = lhs == null || !lhs.exists();
                                                      boolean rNotExists = rhs == null || !rhs.exists();
                                                      if (lNotExists && rNotExists) {
                                                          return 0;
                                                      } else if (lNotExists) {
                                                          return -1;
                                                      } else if (rNotExists) {
                                                          return 1;
                                                      } else {
                                                          return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
                                                      }
                                                  }
                                              });
                                              // The division is done first: 10 files give 10/3 =
                                              // 3, times 2 = 6 deleted, while 2 files give 0 and
                                              // nothing is deleted.
                                              for (int i = 0; i < files.size() / 3 * 2; ++i) {
                                                  File f = files.get(i);
                                                  if (f.exists()) {
                                                      f.delete();
                                                  }
                                              }
                                          }
                                          return true;
                                      }
                                  }
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(@NonNull Boolean aBoolean) throws Exception {
                    onCleanSuccess(aBoolean);
                }

                public void onCleanSuccess(@NonNull Boolean aBoolean) throws Exception {
                    cleaning = false;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onCleanError(throwable);
                }

                public void onCleanError(Throwable throwable) throws Exception {
                    Logger2.debug(TAG, "trim cache failed:" + throwable);
                    cleaning = false;
                }
            });
        }
    }

    public static boolean isNewsImageHost(String imgUrl) {
        // Matches by substring for two host strings and by prefix for two http prefixes. The URL
        // must not be null.
        return imgUrl.contains("img1.cdn.example") || imgUrl.contains("img3.cdn.example") || imgUrl.startsWith("http://si")
                || imgUrl.startsWith("http://static");
    }

    /**
     * Returns "" when the URL is null or empty. Otherwise the name is the hash plus a suffix
     * chosen by thumbSize; for example, size 2 gives "<hash>_m". For size 5, a non-empty format is
     * appended as given, with no underscore added, and "_c" is used when format is empty. Any size
     * not listed, such as 4 or a negative value, gets "_t".
     */
    public static String buildImageFileName(String imgUrl, int thumbSize, String format) {
        String hashName = hashName(imgUrl);
        if (TextUtils.isEmpty(hashName)) {
            return "";
        }
        StringBuilder filenameBuilder = new StringBuilder();
        filenameBuilder.append(hashName);

        switch (thumbSize) {
            case 0:
                filenameBuilder.append("_o");
                break;
            case 1:
                filenameBuilder.append("_l");
                break;
            case 2:
                filenameBuilder.append("_m");
                break;
            case 3:
                filenameBuilder.append("_s");
                break;
            case 5:
                if (TextUtils.isEmpty(format)) {
                    filenameBuilder.append("_c");
                } else {
                    filenameBuilder.append(format);
                }
                break;
            case 6:
                filenameBuilder.append("_n");
                break;
            case 7:
                filenameBuilder.append("_p");
                break;
            case 8:
                filenameBuilder.append("_q");
                break;
            case 9:
                filenameBuilder.append("_ml");
                break;
            case 10:
                filenameBuilder.append("_g");
                break;
            default:
                filenameBuilder.append("_t");
                break;
        }
        return filenameBuilder.toString();
    }

    /**
     * 删除数据文件和目录文件
     */
    public static void deleteDirRecursive(File path) {
        // Deletes the children depth-first and then the directory itself. A path that isn't a
        // directory, even a plain file, is only logged and left in place. A failed delete of the
        // directory itself is not reported.
        Logger2.debug(TAG, "Going to delete path:\n" + path.getPath());
        if (path.isDirectory()) {
            String[] list = path.list();
            for (int i = 0; i < list.length; i++) {
                File childFile = new File(path, list[i]);
                if (childFile.isDirectory()) {
                    deleteDirRecursive(childFile);
                } else {
                    if (!childFile.delete()) {
                        Logger2.debug(TAG, "delete file failed:" + childFile.getAbsolutePath());
                    }
                }
            }
            path.delete();
        }
    }

    /**
     * Delete all files under dir and its subdirectories; the directories themselves are kept.
     * Do nothing if dir is not a directory.
     */
    public static void deleteFileTree(File dir) {
        Logger2.debug(TAG, "Going to delete path:\n" + dir.getPath());
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // Each file's delete outcome is logged; subdirectories are entered but never removed.
            for (String child : children) {
                File childFile = new File(dir, child);
                if (childFile.isDirectory()) {
                    deleteFileTree(childFile);
                } else {
                    if (childFile.delete()) {
                        Logger2.debug(TAG, "delete file succeed:" + childFile.getAbsolutePath());
                    } else {
                        Logger2.debug(TAG, "delete file failed:" + childFile.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Delete all files in dir.
     * Do nothing if dir is not a directory.
     */
    public static void deleteChildFiles(File dir) {
        Logger2.debug(TAG, "Going to delete files under path:" + dir.getPath());
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                File childFile = new File(dir, child);
                // File.delete fails on a non-empty subdirectory, so only files and empty
                // subdirectories are removed, and failures are ignored.
                childFile.delete();
            }
        }
    }

    public static void deleteSubdirectory(String subdirName) {
        // The path is resolved under the app's files directory, not under getRootDir.
        String dirPath = getFilesDirPath() + "/" + subdirName;
        deleteDirRecursive(new File(dirPath));
    }


    /**
     * Sums file lengths recursively. A null or missing directory gives 0, and null entries are
     * skipped.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        if (dir != null && dir.exists()) {
            File[] fileList = dir.listFiles();
            if (null != fileList) {
                for (File file : fileList) {
                    if (null != file) {
                        if (file.isDirectory()) {
                            size += getFolderSize(file);
                        } else {
                            size += file.length();
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Deletes cached images older than the given number of days (at least one),
     * then trims the disk caches.
     */
    public static void clearExpiredCache(int memCacheDays) {
        if (memCacheDays < 1) memCacheDays = 1;
        // For example, 3 days gives 3*24*3600 = 259200, which the long factor turns into
        // 259,200,000 ms before the current time.
        long keepPeriodExpire = System.currentTimeMillis() - (memCacheDays * 24 * 3600 * 1000L);// 缓存有效期到期日期。
        String rootDir = getImageDir();
        File dir = new File(rootDir);
        if (dir.isDirectory()) {// 嘿嘿，千万不要处理文件！
            // splash 目录下的图片不删除。
            if (rootDir.endsWith("splash")) {
                return;
            }
            String[] fileList = dir.list();
            if (null != fileList) {
                for (String file : fileList) {
                    File needDelete = new File(dir, file);
                    // Only plain files older than the cutoff are deleted; subfolders are left
                    // alone.
                    if (!needDelete.isDirectory() && needDelete.lastModified() < keepPeriodExpire) {
                        needDelete.delete();
                    }
                }
            }
        }

        File rootDir2Dir = ImageLoader.getAppContext().getFilesDir();
        String[] fileList = rootDir2Dir.list();
        if (null != fileList) {
            for (String file : fileList) {
                File needDelete = new File(rootDir2Dir, file);
                // In the files directory, only names ending "_o" are touched. That is the suffix
                // buildImageFileName gives for thumbSize 0.
                if (!needDelete.isDirectory() &&
                        (needDelete.getName().endsWith("_o")) &&
                        needDelete.lastModified() < keepPeriodExpire) {
                    needDelete.delete();
                }
            }
        }

        DiskCacheUtils.trimCache();
        DiskCacheManager.clearAll();
    }

    private static String hashName(String imgUrl) {
        if (imgUrl == null || imgUrl.length() < 1) {
            return null;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(imgUrl.getBytes());
        // The hash covers the URL's bytes in the platform default charset. Long.toHexString drops
        // leading zeros, so names can be shorter than 8 hex digits.
        return Long.toHexString(crc32.getValue());
    }

    /**
     * check is permission grant
     *
     * @param permissionName permission name to be checked
     */
    public static boolean hasPermission(String permissionName) {
        Context context = ImageLoader.getAppContext();
        // The runtime check applies only from Android M on. On older versions, or with a null
        // context, the method reports the permission as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            return context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

}

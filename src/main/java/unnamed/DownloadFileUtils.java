package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.Response;

/**
 * File and response helpers of DownloadTask and DownloadSession. A download is written to
 * "<fileName>.temp" and renamed to fileName when it is complete.
 */
public class DownloadFileUtils {

    /** Percent done, 0 to 100; 0 while the total is unknown. */
    public static float getProgress(long current, long total) {
        if (total <= 0) {
            return 0;
        }
        return current * 100f / total;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /** Creates the directory when needed and an empty file in it; null when that fails. */
    public static File createFile(String directory, String fileName) {
        File dir = new File(directory);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static void deleteFile(String directory, String fileName) {
        delete(new File(directory, fileName));
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** Renames "<fileName>.temp" to fileName, replacing an older file of that name. */
    public static boolean renameTempFile(String directory, String fileName) {
        File temp = new File(directory, fileName + ".temp");
        File target = new File(directory, fileName);
        if (target.exists()) {
            target.delete();
        }
        return temp.renameTo(target);
    }

    /** A server that answers "Accept-Ranges: bytes" or with partial content can resume. */
    public static boolean isSupportRange(Response response) {
        return "bytes".equalsIgnoreCase(response.header("Accept-Ranges"))
                || isPartialContent(response)
                || response.header("Content-Range") != null;
    }

    public static boolean isPartialContent(Response response) {
        return response.code() == 206;
    }

    public static String getLastModified(Response response) {
        return response.header("Last-Modified");
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

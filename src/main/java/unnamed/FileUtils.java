package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.Response;

/**
 * File helpers of the background downloader.
 */
public class FileUtils {

    /**
     * The "download" folder in the app's cache, created when missing.
     */
    public static File getDownloadDir(Context context) {
        File dir = new File(context.getCacheDir(), "download");
        dir.mkdirs();
        return dir;
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeResponse(Response response) {
        if (response != null) {
            response.close();
        }
    }

    /**
     * Percent done from 0 to 100; 0 while the total is unknown.
     */
    public static float getPercentage(long currentLength, long totalLength) {
        return totalLength > 0 ? currentLength * 100f / totalLength : 0;
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }
}

package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the media the user makes (pictures and recorded videos).
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /** Deletes the file at path, if there is one. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}

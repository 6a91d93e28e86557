package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Looks at image files on disk.
 */
public final class ImageFileUtils {
    private ImageFileUtils() {
    }

    /** Whether the file starts with a GIF signature ("GIF87a" or "GIF89a"). */
    public static boolean isGif(String path) {
        byte[] header = new byte[6];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) != header.length) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        String signature = new String(header);
        return signature.equals("GIF87a") || signature.equals("GIF89a");
    }
}

package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class IoUtils {
    /**
     * Copies an image into the public Pictures folder, beside the pictures saved before, and lets
     * the gallery index it.
     *
     * @return the path of the saved copy, or null when there is no image or no storage
     */
    public static String saveImageToGallery(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).isFile()
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The copy takes the file's name, numbered so that no picture saved before is replaced.
        String name = new File(imagePath).getName();
        int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
        File target = new File(dir, name);
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, name.substring(0, dot) + "_" + i + name.substring(dot));
        }
        try {
            InputStream in = new FileInputStream(imagePath);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    /**
     * The image format of a file from its first bytes: "jpeg", "png", "gif" or "webp", or null for
     * anything else.
     */
    public static String getImageFormat(String path) throws IOException {
        byte[] head = new byte[12];
        int read;
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            read = in.read(head);
        }
        if (read >= 3 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xd8 && (head[2] & 0xff) == 0xff) {
            return "jpeg";
        }
        if (read >= 4 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        if (read >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        return null;
    }
}

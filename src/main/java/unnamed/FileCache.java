package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files: by path, or by key under the app's files directory.
 * Failures are logged and leave nothing written, or give null on reading.
 */
public class FileCache {
    private static final String TAG = "FileCache";

    public static boolean write(Object object, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            Logger2.w(TAG, "write failed: " + path);
            file.delete();
            return false;
        }
    }

    /**
     * Writes beside the file first and then replaces it, so a reader never sees half a file.
     */
    public static boolean writeAlternate(Object object, String path) {
        String alternate = path + ".tmp";
        return write(object, alternate) && new File(alternate).renameTo(new File(path));
    }

    public static Object read(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Logger2.w(TAG, "read failed: " + path);
            return null;
        }
    }

    public static boolean saveObject(Object object, String key) {
        return write(object, FileCacheUtils.getFilesDirPath() + "/" + key);
    }

    public static Object loadObject(String key) {
        return read(FileCacheUtils.getFilesDirPath() + "/" + key);
    }
}

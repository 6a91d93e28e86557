package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Each file or folder in the list becomes a root entry named after itself. Folders are walked
     * recursively, and empty folders add no entry. The output is closed even on failure; close
     * errors after a failure are only logged, otherwise they are thrown.
     */
    public static void zipFiles(Collection<File> fileList, File dstFile) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dstFile), 1 << 20));
            for (File file : fileList) {
                addToZip(file, zipOutputStream, "");
            }
            zipOutputStream.close();
        } finally {
            closeQuietly(zipOutputStream);
        }
    }

    private static void addToZip(File file, ZipOutputStream zipOutputStream, String rootName) throws IOException {
        // Example: root "a" and file "b.txt" give "a/b.txt" when the separator is '/'. An empty or
        // blank root adds no separator.
        String childName = rootName + (rootName.trim().isEmpty() ? "" : File.separator) + file.getName();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; such folders are skipped.
            if (files != null) {
                for (File childFile : files) {
                    addToZip(childFile, zipOutputStream, childName);
                }
            }
        } else {
            int size;
            // 1 << 20 = 1 MiB, used for both the read buffer and the stream buffers.
            byte[] buff = new byte[1 << 20];
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file), 1 << 20);
                zipOutputStream.putNextEntry(new ZipEntry(childName));
                while ((size = inputStream.read(buff)) != -1) {
                    zipOutputStream.write(buff, 0, size);
                }
            } finally {
                closeQuietly(inputStream);
                zipOutputStream.flush();
                // Ends this entry so the next putNextEntry starts cleanly.
                zipOutputStream.closeEntry();
            }
        }
    }

    /**
     * Also catches Error, which is logged and not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}

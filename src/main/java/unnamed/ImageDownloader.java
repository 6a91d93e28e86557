package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image to a file, on the calling thread. The file is written only after the whole
 * body has arrived, so a failed download leaves no partial file behind.
 */
public class ImageDownloader {

    /**
     * An existing file is kept unless overwrite is set. Returns whether the file is there.
     */
    public boolean download(String url, String path, boolean overwrite) {
        File file = new File(path);
        if (file.exists() && !overwrite) {
            return true;
        }
        File temp = new File(path + ".tmp");
        try {
            Response response = HttpClientManager.getInstance().executeRequest(new Request.Builder().url(url).build());
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    out.close();
                }
            } finally {
                response.close();
            }
            return temp.renameTo(file);
        } catch (Exception e) {
            temp.delete();
            return false;
        }
    }

    public boolean downloadImage(String url, String path, boolean overwrite) {
        return download(url, path, overwrite);
    }

    public boolean fetchImage(String url, String path, boolean overwrite) {
        return download(url, path, overwrite);
    }
}

package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file for upload: it is scaled down to fit the given size and saved as a JPEG
 * no larger than the given byte count, as far as quality allows.
 */
public final class ImageCompressor {
    private ImageCompressor() {
    }

    /** The longest side, in pixels, of an image shrunk by compress(Bitmap). */
    public static final int MAX_DRAWN_SIDE = 150;

    /**
     * Shrinks a decoded image that is drawn small (the channel loading image is drawn in a
     * 150-pixel square): a larger one is scaled down, keeping its proportions, so its longer side
     * is MAX_DRAWN_SIDE; a smaller one, or null, is returned as it is.
     */
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_DRAWN_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_DRAWN_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Returns the path of the compressed copy in the cache directory, or null when it fails. */
    public static String compress(String path, int maxWidth, int maxHeight, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        Context context = AppContextHolder.getAppContext();
        File dir = context != null ? context.getCacheDir() : new File(path).getParentFile();
        File target = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

package unnamed;

import android.graphics.Bitmap;

/**
 * Contract with one method, turning an ImageRequest into a Bitmap.
 */
public interface BitmapDecoder {
    Bitmap decode(ImageRequest request);
}

package unnamed;

import android.graphics.Bitmap;

/**
 * Contract with one method, turning an image request into a Bitmap.
 */
public interface BitmapDecoder {
    Bitmap decode(ImageRequestParams request);
}

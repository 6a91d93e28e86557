package unnamed;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * An animated GIF read from a downloaded file; the decoding is android-gif-drawable's.
 */
public class GifFileDrawable extends GifDrawable {
    public GifFileDrawable(File file) throws IOException {
        super(file);
    }
}

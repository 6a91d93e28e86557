package unnamed;

import java.io.Serializable;

/**
 * Pixel size of an image that the server reports, with its format (1 for GIF, else 0).
 */
public class ImageSize implements Serializable {
    public int width;
    public int height;
    public int format;

    public boolean isValid() {
        return width > 0 && height > 0;
    }

    /**
     * Drawn as a square cut from the image, as every sized joke picture is.
     */
    public boolean isSquareCrop() {
        return isValid();
    }

    public boolean isWide() {
        return isValid() && width > height;
    }

    /**
     * Taller than twice its width, too long to show whole in a card.
     */
    public boolean isLongImage() {
        return isValid() && height > 2 * width;
    }
}

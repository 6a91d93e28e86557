/*
 * Per-image size and wide flag, filled by NewsArticle's image-score parsing.
 */
package unnamed;

import java.io.Serializable;

public class ImageScoreItem implements Serializable {
    public String key;
    public ImageSize size = null;
    public boolean isWide = false;
}

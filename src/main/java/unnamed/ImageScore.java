/*
 * Per-image size and display mode, filled by ArticleDetail's image-score parsing.
 */
package unnamed;

import java.io.Serializable;

public class ImageScore implements Serializable {
    public String key;
    public ImageSize size = null;
    public int displayMode = 0;
    public int flag = 0;
}

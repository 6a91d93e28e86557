package unnamed;

/**
 * Formats the image server can return; the extension opens the query of an image URL and is
 * followed by the size.
 */
public enum ImageFormat {
    JPEG("type=jpg&size="),
    THUMBNAIL("type=thumbnail&size="),
    GIF("type=gif&size=");

    public final String extension;

    ImageFormat(String extension) {
        this.extension = extension;
    }
}

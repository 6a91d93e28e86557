package unnamed;

/**
 * Hears how the download of one image url ended.
 */
public interface ImageDownloadListener {
    void onDownloadSuccess(String url);

    void onDownloadFailed(String url);
}

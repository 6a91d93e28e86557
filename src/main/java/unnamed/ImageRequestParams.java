/*
 * Mutable holder for the inputs of ImageDownloadManager.buildImageUrl and ImageLoader.loadImage,
 * filled through chained setters that each return this.
 */
package unnamed;

/**
 * 图片请求参数。
 *
 */
public class ImageRequestParams {
    private String mUrl;//图片 URL
    private String mContentType;//网页的contentId
    private int mSizeType;//图片类型
    private boolean mLocal;//是否本地图片
    private ImageFormat mFormat;//图片格式
    private String mCustomSize;//自定义尺寸
    private boolean mSkipEncode = false;

    /**
     * Defaults are an empty URL, content type and custom size, size type 0, remote and JPEG; with
     * the empty URL, buildImageUrl returns "" until setUrl is called.
     */
    public ImageRequestParams() {

        // 初始化默认参数
        this.setUrl("").setContentType("").setSizeType(0).
                setLocal(false).setFormat(ImageFormat.JPEG).
                setCustomSize("");
    }

    public String getUrl() {
        return mUrl;
    }

    public String getContentType() {
        return mContentType;
    }

    public int getSizeType() {
        return mSizeType;
    }

    public boolean isLocal() {
        return mLocal;
    }

    public ImageFormat getFormat() {
        return mFormat;
    }

    public String getCustomSize() {
        return mCustomSize;
    }

    /**
     * For size type 5, buildImageUrl returns "" unless setCustomSize has supplied a non-empty
     * size.
     */
    public ImageRequestParams setSizeType(int sizeType) {
        mSizeType = sizeType;
        return this;
    }

    public ImageRequestParams setLocal(boolean local) {
        mLocal = local;
        return this;
    }

    public ImageRequestParams setFormat(ImageFormat format) {
        mFormat = format;
        return this;
    }

    public ImageRequestParams setCustomSize(String size) {
        mCustomSize = size;
        return this;
    }

    public ImageRequestParams setContentType(String mContentType) {
        this.mContentType = mContentType;
        return this;
    }

    public ImageRequestParams setUrl(String url) {
        mUrl = url;
        return this;
    }


}

/*
 * Central entry point for image downloads: a lazily created singleton that, once initialize has
 * run, owns the request queue, the ImageLoader built on it and the network monitor. Callers queue
 * requests through addRequest, cancel them by tag or by object, or prefetch with
 * downloadImageToDb. The static URL builders turn an image path plus format, size type and network
 * type into an image-server URL. initialize must come before the other instance calls, since the
 * queue and loader stay null until then, and the URL builders read the monitor it creates.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 图片下载入口
 */
public class ImageDownloadManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ImageDownloadManager sInstance;
    private static String TAG = ImageDownloadManager.class.getSimpleName();

    private ImageLoader mImageLoader;

    private RequestQueue mRequestQueue;

    /**
     * Static because the static URL builders read it; it stays null until initialize has run.
     */
    private static NetworkMonitor sNetworkMonitor;

    private Context mAppContext;

    private NetworkStats mNetworkStats;

    private ImageDownloadManager() {

    }

    public static ImageDownloadManager getInstance() {

        if (sInstance == null) {
            synchronized (ImageDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageDownloadManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * ImageLoader.init must run before this, because the ImageLoader and LruImageCache
     * construction below requires it. Each call starts a new queue.
     */
    public void initialize(@NonNull Context context) {
        Preconditions3.checkNotNull(context, "Context cannot be null");
        mAppContext = context.getApplicationContext();
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            throw new IllegalStateException("Do not support Build version smaller than 9.");
        }

        HttpStack stack = new HurlStack();

        BasicNetwork network = new BasicNetwork(stack);

        int poolSize;
        // Four worker threads only on devices that pass isHighPerformanceDevice, two otherwise;
        // the count is handed to ThreadRequestQueue as its pool size.
        if (isHighPerformanceDevice()) {
            poolSize = 4;
        } else {
            poolSize = 2;
        }

        mNetworkStats = new NetworkStats();
        // The same NetworkStats object goes to the queue and is returned by getNetworkStats; the
        // queue is started before the ImageLoader is built on it.
        mRequestQueue = new ThreadRequestQueue(DiskCacheAdapter.getInstance(), network, poolSize, mNetworkStats);
        mRequestQueue.start();
        mImageLoader = new ImageLoader(mRequestQueue, LruImageCache.getInstance());
        sNetworkMonitor = new NetworkMonitor(context);
    }

    public Context getAppContext() {
        return mAppContext;
    }

    /**
     * True only with more than 4 processors and DeviceInfo.getTotalMemory() above 1600000; for
     * example 8 cores goes on to the memory check, while 4 cores returns false without querying
     * memory.
     */
    private boolean isHighPerformanceDevice() {
        boolean isHighPerformance;
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        if (availableProcessors > 4) {
            isHighPerformance = DeviceInfo.getTotalMemory() > 1600000;
        } else {
            isHighPerformance = false;
        }

        return isHighPerformance;
    }

    /**
     * 网络统计
     *
     * @return
     */
    public NetworkStats getNetworkStats() {
        return mNetworkStats;
    }

    /**
     * 获取图片加载器
     *
     * @return
     */
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    /**
     * 添加一个请求到队列。
     *
     * @param request
     */
    public void addRequest(HttpRequest request) {
        // Throws a NullPointerException before initialize, because mRequestQueue is still null;
        // DownloadToFileRequest's constructor calls this directly.
        mRequestQueue.add(request);
    }

    /**
     * 取消请求。
     */
    public void cancelRequestsByTag(final String tag) {
        // Matches case-insensitively against each request's tag as a string; requests without a
        // tag, and a null argument, match nothing. ImageLoader tags its requests with the
        // context's hashCode, an Integer, so that number's decimal string selects them.
        mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {

            @Override
            public boolean apply(HttpRequest<?> request) {

                if (tag != null && request.getTag() != null) {
                    return tag.equalsIgnoreCase(request.getTag().toString());
                }

                return false;
            }

        });
    }

    public void cancelRequests(Object requestTag) {
        // The null checks make this a no-op for a null tag or before initialize, unlike
        // addRequest.
        if (requestTag != null && mRequestQueue != null) {
            mRequestQueue.cancelAll(requestTag);
        }

    }

    public void downloadImageToDb(String url, ImageFormat imageFormat,
                                   int sizeType, String contentType, boolean isLocal, String customSize) {

        // The same FileCacheUtils.buildImageFileName key that ImageLoader uses for lookups, so the
        // prefetch request carries the key a later loadImage checks.
        String cacheKey = FileCacheUtils.buildImageFileName(url, sizeType, customSize);

        String fullUrl = null;
        try {
            fullUrl = ImageDownloadManager.buildImageUrl(new ImageRequestParams().setUrl(url).
                    setFormat(imageFormat).setSizeType(sizeType).setLocal(isLocal).
                    setContentType(contentType).setCustomSize(customSize));
        } catch (UnsupportedEncodingException e) {
            Logger2.logInfo(TAG, TAG + "downloadImageToDb():UnsupportedEncodingException");
            e.printStackTrace();
            return;
        }

        if (!TextUtils.isEmpty(fullUrl)) {
            // Null listener and error listener, so the decoded result is delivered nowhere; zero
            // width and height decode at natural size in RGB_565, and getCacheKey reports
            // cacheKey.
            BitmapRequest request = new BitmapRequest(fullUrl, null, 0, 0, Bitmap.Config.RGB_565, null, cacheKey);
            addRequest(request);
        }
    }

    /**
     * 构造简单图片 URL。
     *
     * @param path        图片 URL
     * @param imageFormat 图片格式
     * @param sizeType    图片类型
     * @param isLocal     是否本地图片
     * @param customSize  自定义尺寸
     * @return
     */
    public static String buildSimpleImageUrl(String path, ImageFormat imageFormat, int sizeType,
                                             boolean isLocal, String customSize)
            throws UnsupportedEncodingException {

        ImageRequestParams params = new ImageRequestParams().
                setUrl(path).setFormat(imageFormat).
                setSizeType(sizeType).setLocal(isLocal).setCustomSize(customSize);

        return buildImageUrl(params);
    }

    /**
     * 通过图片的 URL 来拼接图片服务器 URL。
     *
     * @param params
     * @return
     */
    public static String buildImageUrl(ImageRequestParams params)
            throws UnsupportedEncodingException {

        // An empty path returns "", a local path is returned unchanged, and any other path is
        // embedded in an image-server URL whose query holds the format, size and network
        // parameters.
        String string = params.getUrl();
        ImageFormat imgFormat = params.getFormat();
        int sizeType = params.getSizeType();
        String ctype = params.getContentType();
        boolean local = params.isLocal();
        String customSize = params.getCustomSize();

        if (TextUtils.isEmpty(string)) {
            return "";
        }

        // Size type 5 requires customSize, otherwise "" is returned. downloadImageToDb then
        // queues nothing.
        if (sizeType == 5) {

            if (TextUtils.isEmpty(customSize))
                return "";
        }

        // Example: a remote JPEG path "a.jpg" with size type 4 on Wi-Fi yields the host prefix,
        // then "a.jpg?", then JPEG's extension, then "136x136&net=wifi".
        if (!local) {

            StringBuilder strbuilder = new StringBuilder();
            strbuilder.append("http://img.cdn.example/image/");

            // Only paths starting with "http" are percent-encoded as UTF-8, so a full source URL's
            // ":" and "/" do not split the image path; relative paths are appended as given.
            if (string.startsWith("http"))
                string = URLEncoder.encode(string, "utf-8");
            strbuilder.append(string);

            strbuilder.append("?");

            // GIF requests get neither the format extension nor a size token, so their query
            // starts directly with net=.
            if (imgFormat != ImageFormat.GIF) { // gif不需要设置尺寸

                strbuilder.append(imgFormat.extension);

                // Size types outside 1 to 9, such as the default 0, add no size token.
                switch (sizeType) {
                    case 1:
                        strbuilder.append("1000x500&");
                        break;
                    case 2:
                        strbuilder.append("290x150&");
                        break;
                    case 3:
                        strbuilder.append("212x142&");
                        break;
                    case 4:
                        strbuilder.append("136x136&");
                        break;
                    // customSize is appended verbatim with no separator added, unlike the fixed
                    // sizes, which each end in "&".
                    case 5:
                        strbuilder.append(customSize);
                        break;
                    case 6:
                        strbuilder.append("580x000&");
                        break;
                    case 7:
                        strbuilder.append("960x000&");
                        break;
                    case 8:
                        strbuilder.append("200x200&");
                        break;
                    case 9:
                        strbuilder.append("360x300&");
                        break;
                }

            }

            strbuilder.append("net=");
            // Network type 1 gives net=wifi and every other type gives net=2g; throws a
            // NullPointerException if initialize has not yet set sNetworkMonitor.
            if (sNetworkMonitor.getNetworkType() == 1) {
                strbuilder.append("wifi");
            } else {
                strbuilder.append("2g");
            }

            // ctype is added only when non-empty, and ImageRequestParams defaults it to "".
            if (!TextUtils.isEmpty(ctype)) {
                strbuilder.append("&ctype=").append(ctype);
            }

            string = strbuilder.toString();

            TraceLogger.logVerbose(TAG, "apiPath=" + string);
        }
        return string;
    }

    /**
     * Like buildImageUrl with JPEG format and an explicit width x height token, for example 300
     * and 200 giving "300x200&"; returns null for an empty path or when encoding fails, and needs
     * initialize for the network monitor.
     */
    public static String buildSizedImageUrl(String path, int width, int height) {
        String url = null;
        if (!TextUtils.isEmpty(path)) {
            StringBuilder strbuilder = new StringBuilder();
            strbuilder.append("http://img.cdn.example/image/");
            if (path.startsWith("http")) {
                try {
                    path = URLEncoder.encode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    Logger2.logInfo(TAG, TAG + "getFullUrl2():UnsupportedEncodingException");
                    e.printStackTrace();
                    return url;
                }
            }

            strbuilder.append(path);

            strbuilder.append("?");
            strbuilder.append(ImageFormat.JPEG.extension);

            strbuilder.append(String.format("%dx%d&", width, height));

            strbuilder.append("&net=");
            if (sNetworkMonitor.getNetworkType() == 1) {
                strbuilder.append("wifi");
            } else {
                strbuilder.append("2g");
            }

            url = strbuilder.toString();
        }

        return url;
    }
}

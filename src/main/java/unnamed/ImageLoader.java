package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Helper that handles loading and caching images from remote URLs.
 * <p/>
 * The simple way to use this class is to call {@link ImageLoader#loadImage(
 Context, ImageLoader.ImageListener, ImageRequestParams)}. Note that all function calls to this class must be made from the
 * main thread, and all responses will be delivered to the main thread as well.
 */
public class ImageLoader {
    /**
     * RequestQueue for dispatching ImageRequests onto.
     */
    private final RequestQueue mRequestQueue;

    /**
     * Amount of time to wait after first response arrives before delivering all
     * responses. Has effect of altering this latency:
     * latency = mBatchDelay + maxRequestLatency
     */
    private int mBatchDelay;

    /**
     * Settings to initialize image loader
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ImageLoaderConfig sConfig = null;

    /**
     * The cache implementation to be used as an L1 cache before calling into volley.
     */
    private final ImageCache mImageCache;

    /**
     * HashMap of Cache keys -> PendingRequest used to track in-flight
     * requests so that we can coalesce multiple requests to the same URL into a
     * single network request.
     */
    private final HashMap<String, PendingRequest> mPendingRequests = new HashMap<>();

    /**
     * HashMap of the currently pending responses (waiting to be delivered).
     */
    private final HashMap<String, PendingRequest> mBatchedRequests = new HashMap<>();

    /**
     * Handler to the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable for in-flight response delivery.
     */
    private Runnable mDispatchRunnable;

    /**
     * ImageLoader.init must run first; ensureInitialized throws otherwise.
     */
    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        ensureInitialized();

        // Batching window in ms. Results arriving within 100 ms of the first one are delivered
        // together in one main-thread pass.
        mBatchDelay = 100;
        mRequestQueue = queue;
        mImageCache = imageCache;
    }

    private static void ensureInitialized() {
        if (sConfig == null) {
            throw new IllegalStateException("Initization error. Must call init() first");
        }
    }

    /**
     * Initialize with context.
     *
     * @param context
     */
    public static void init(@NonNull Context context) {
        // Only the application context is kept, so the static config holds no Activity. The first
        // call wins, and later calls are ignored.
        Preconditions3.checkNotNull(context, "Context cannot be null!");
        final Context appContext = context.getApplicationContext();
        if (sConfig == null) {
            synchronized (ImageLoader.class) {
                if (sConfig == null) {
                    sConfig = new ImageLoaderConfig(appContext);
                }
            }
        }
    }

    /**
     * Get image loader config.
     *
     * @return
     */
    public static ImageLoaderConfig getConfig() {
        Preconditions3.checkNotNull(sConfig, "Should call init() first!");
        return sConfig;
    }

    /**
     * Gets the application context from cofniguration.
     *
     * @return
     */
    public static Context getAppContext() {
        ensureInitialized();
        return sConfig.getContext();
    }

    /**
     * Returns the cached bitmap, or NULL if it does not exist.
     */
    public Bitmap getCachedBitmap(String requestUrl, int width, String customSize) {
        // The key is built exactly as in loadImage, so both see the same memory-cache entry.
        checkMainThread();
        String cacheKey = buildUrl(requestUrl, width, customSize);
        return mImageCache.getBitmap(cacheKey);
    }

    /**
     * Interface for the response handlers on image requests.
     */
    public interface ImageListener extends Response.ErrorListener {
        /**
         * Called when the image is ready.
         *
         * @param response      Holds all information pertaining to the request, as well
         *                      as the bitmap (if it is loaded).
         * @param isImmediate   True if this was called during ImageLoader.loadImage().
         *                      This can be used to differentiate between a cached image loading and a network
         *                      image loading in order to, for example, run an animation to fade in network loaded
         *                      images.
         */
        void onImageReady(ImageContainer response, boolean isImmediate);
    }

    /**
     * Issues a bitmap request with the given URL if that image is not available
     * in the cache, and returns a bitmap container that contains all of the data
     * relating to the request.
     *
     * @param listener    The listener to receive the response callbacks
     * @return A container object that contains all of the properties of the request, as well as
     * the currently available image.
     */
    public ImageContainer loadImage(Context context, ImageListener listener,
                                    ImageRequestParams params) throws UnsupportedEncodingException {
        checkMainThread();
        String requestUrl = params.getUrl();
        int width = params.getSizeType();
        String customSize = params.getCustomSize();
        // Try to look up the request in the cache of remote images.
        String cacheKey = buildUrl(requestUrl, width, customSize);
        // On a hit the listener is called synchronously with isImmediate true, and no request is
        // made. The container has no key or listener, so cancelRequest on it does nothing.
        Bitmap cachedBitmap = mImageCache.getBitmap(cacheKey);
        if (cachedBitmap != null) {
            // Return the cached bitmap.
            ImageContainer container = new ImageContainer(cachedBitmap, requestUrl, null, null);
            listener.onImageReady(container, true);
            return container;
        }

        // The bitmap did not exist in the cache, fetch it!
        ImageContainer container = new ImageContainer(null, requestUrl, cacheKey, listener);

        // mRequested only tells the listener whether the image file is already on disk. A request
        // is still issued below in both cases.
        final boolean isLocal = DiskCacheUtils.isCachedFile(cacheKey);
        if (isLocal) {
            container.mRequested = false;//文件缓存已存
        } else {
            container.mRequested = true;
        }

        // On a miss the listener first receives a container with a null bitmap. It must handle
        // that, for example by showing a placeholder.
        listener.onImageReady(container, true);

        // Check to see if a request is already in-flight.
        PendingRequest pendingRequest = mPendingRequests.get(cacheKey);
        // Coalescing: a later caller for the same key joins the in-flight request, and all of them
        // receive the one result.
        if (pendingRequest != null) {
            // 如果已经在加载了，则不重复加载
            pendingRequest.addContainer(container);
            return container;
        }

        // The request is not already in flight. Send the new request to the network and
        // track it.
        HttpRequest<Bitmap> newRequest = createRequest(context, cacheKey, params);
        mRequestQueue.add(newRequest);
        mPendingRequests.put(cacheKey, new PendingRequest(newRequest, container));
        return container;
    }

    /**
     * An ImageContainer object contains all of the properties necessary to
     * display a bitmap image as part of a {@link ImageLoader.ImageListener}.
     */
    public class ImageContainer {

        /**
         * The bitmap for the container, set once it is loaded.
         */
        private Bitmap mBitmap;

        /**
         * true unless loadImage finds the file already on disk.
         */
        private boolean mRequested;
        private final ImageListener mListener;

        private final String mRequestUrl;

        /**
         * The cache key that was associated with the request
         */
        private final String mCacheKey;

        /**
         * Constructs an ImageContainer object.
         *
         * @param bitmap  The final bitmap (if it exists).
         * @param requestUrl The requested URL for this container.
         * @param cacheKey   The cache key that identifies the requested URL for this container.
         * @param listener   The listener
         */
        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
            mCacheKey = cacheKey;
            mListener = listener;
            mRequested = true;
        }

        /**
         * Releases interest in the in-flight request (and cancels it if no one else is listening).
         */
        public void cancelRequest() {
            // Containers from a memory-cache hit have no listener, so cancelling them is a no-op.
            if (mListener == null) {
                return;
            }

            // While a request is in flight, removing its last container cancels the network
            // request and drops the key. After the response arrives but before the batch is
            // delivered, the entry lives in mBatchedRequests instead, and removal only stops
            // delivery.
            PendingRequest request = mPendingRequests.get(mCacheKey);
            if (request != null) {
                boolean canceled = request.removeContainer(this);
                if (canceled) {
                    mPendingRequests.remove(mCacheKey);
                }
            } else {
                // Check to see if it is batched
                request = mBatchedRequests.get(mCacheKey);
                if (request != null) {
                    request.removeContainer(this);
                    // Dropping an emptied batch entry makes the dispatch pass skip it.
                    if (request.mContainers.size() == 0) {
                        mBatchedRequests.remove(mCacheKey);
                    }
                }
            }
        }

        /**
         * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
         */
        public Bitmap getBitmap() {
            return mBitmap;
        }

        /**
         * Returns the request URL that was used to identify this request.
         */
        public String getRequestUrl() {
            return mRequestUrl;
        }

        /**
         * 是否需要异步加载
         *
         * @return
         */
        public boolean isRequested() {
            return mRequested;
        }
    }

    /**
     * Wrapper class used to map a Request to the set of active ImageContainer objects that are
     * interested in its results.
     */
    class PendingRequest {
        private final HttpRequest<?> mRequest;
        private Bitmap mBitmap;
        private VolleyError mError;
        private final LinkedList<ImageContainer> mContainers = new LinkedList<>();

        public PendingRequest(HttpRequest<?> request, ImageContainer container) {
            mRequest = request;
            mContainers.add(container);
        }

        /**
         * Sets the error of this batch request arrives.
         */
        public void setError(VolleyError error) {
            mError = error;
        }

        public VolleyError getError() {
            return mError;
        }

        /**
         * Adds another ImageContainer to the list of those interested in the results of
         * the request.
         */
        public void addContainer(ImageContainer container) {
            mContainers.add(container);
        }

        /**
         * Detaches the listener from the request.
         * Cancels request if no other Containers need its response.
         */
        public boolean removeContainer(ImageContainer container) {
            // ImageContainer does not override equals, so removal is by identity. If the list is
            // already empty, the request is cancelled again.
            mContainers.remove(container);
            if (mContainers.size() == 0) {
                mRequest.cancel();
                return true;
            }
            return false;
        }
    }

    protected HttpRequest<Bitmap> createRequest(Context context, final String cacheKey,
                                              ImageRequestParams params) throws UnsupportedEncodingException {
        String url = ImageDownloadManager.buildImageUrl(params);

        // 0, 0 means natural size, decoded as RGB_565 (2 bytes per pixel). Passing cacheKey makes
        // the request's cache key match the memory and disk keys.
        BitmapRequest mRequest = new BitmapRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        onBitmapLoaded(cacheKey, response);
                    }
                }, 0, 0,
                Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onBitmapError(cacheKey, error);
            }
        }, cacheKey
        );


        // The tag is an Integer hash. cancelRequestsByTag compares tag.toString(), so it matches
        // String.valueOf(context.hashCode()).
        mRequest.setTag(context.hashCode());
        return mRequest;
    }

    /**
     * The memory cache is filled even when every container was cancelled. In that case the key is
     * already gone from mPendingRequests and nothing is delivered.
     */
    protected void onBitmapLoaded(String cacheKey, Bitmap response) {
        // Update the cache.
        mImageCache.putBitmap(cacheKey, response);

        DiskCacheUtils.touch(cacheKey);

        // Remove the pending request.
        PendingRequest request = mPendingRequests.remove(cacheKey);

        if (request != null) {
            // Update the response bitmap.
            request.mBitmap = response;

            // Send the batched response
            enqueueBatch(cacheKey, request);
        }
    }

    /**
     * Errors skip the cache and reach containers only through the batch.
     */
    protected void onBitmapError(String cacheKey, VolleyError error) {
        // Notify the requesters that something failed via a null result.
        // Remove this request from the list of in-flight requests.
        PendingRequest request = mPendingRequests.remove(cacheKey);

        if (request != null) {
            // Set the error for this request
            request.setError(error);

            // Send the batched response
            enqueueBatch(cacheKey, request);
        }
    }

    /**
     * Only one runnable is posted per window. Later results join the same map. Example: results at
     * 0 ms and 60 ms are both delivered at about 100 ms.
     */
    private void enqueueBatch(String cacheKey, PendingRequest request) {
        mBatchedRequests.put(cacheKey, request);
        if (mDispatchRunnable == null) {
            mDispatchRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each remaining container gets either the bitmap (isImmediate false) or the
                    // error. Listeners must not cancel containers of this batch from inside the
                    // callback, because that changes the collections being iterated.
                    for (PendingRequest request : mBatchedRequests.values()) {
                        for (ImageContainer container : request.mContainers) {
                            // If one of the callers in the batched request canceled the request
                            // after the response was received but before it was delivered,
                            // skip them.
                            if (container.mListener == null) {
                                continue;
                            }
                            if (request.getError() == null) {
                                container.mBitmap = request.mBitmap;
                                container.mListener.onImageReady(container, false);
                            } else {
                                container.mListener.onErrorResponse(request.getError());
                            }
                        }
                    }
                    // Clearing and resetting lets the next response post a fresh runnable.
                    mBatchedRequests.clear();
                    mDispatchRunnable = null;
                }
            };

            mMainHandler.postDelayed(mDispatchRunnable, mBatchDelay);
        }
    }

    private void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Only URL, size type and custom size form the key. Requests differing only in format, content
     * type or local flag share one cache entry.
     */
    private String buildUrl(String url, int sizeType, String customSize) {
        return FileCacheUtils.buildImageFileName(url, sizeType, customSize);
    }

    public interface ImageCache {
        /**
         * Retrieves a Bitmap from the cache.
         *
         * @param cacheKey The cache key that is associated with the image.
         * @return The cached bitmap, or null if the image is not in the cache.
         */
        Bitmap getBitmap(String cacheKey);

        /**
         * Adds a Bitmap to the cache.
         *
         * @param cacheKey  The cache key that is associated with the image.
         * @param bitmap    The bitmap to cache.
         */
        void putBitmap(String cacheKey, Bitmap bitmap);
    }
}

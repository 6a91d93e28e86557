package com.wellatro.news.image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;

import com.wellatro.nightmode.widget.YdImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An image view that loads its picture from a URL in the background (HttpURLConnection and
 * BitmapFactory, with a shared memory cache), showing a placeholder until the picture arrives.
 * Local paths ("/..." or "file://...") are decoded from disk. Results are delivered on the main
 * thread and dropped when the view has been given another URL meanwhile.
 */
public class YdNetworkImageView extends YdImageView {
    public enum ImageLibrary {
        ORIGIN
    }

    /**
     * The image library in use; the debug menu shows it.
     */
    public static ImageLibrary imageLibrary = ImageLibrary.ORIGIN;

    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> MEMORY_CACHE =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private String imageUrl;
    private int sizeType;
    private int customWidth;
    private int customHeight;
    private unnamed.ImageFormat imageFormat;

    private int defaultImageResId;
    private int defaultBgResId;
    private ScaleType placeholderScaleType;
    private ScaleType imageScaleType;
    private ScaleType scaleTypeBeforePlaceholder;
    private boolean showingPlaceholder;
    private boolean imageLoaded;

    private boolean disposeImageOnDetach = true;
    private boolean cancelRequestOnDetach = true;
    private boolean delayDisposeImgContainer;
    private boolean shouldFadeIn = true;
    private int animationDuration = 300;

    private Future<?> pendingLoad;
    private int requestSerial;
    private unnamed.ImageLoader.ImageListener loadListener;

    /**
     * Owner of the containers handed to load listeners. It only carries results and never sends
     * a request, so it has no queue or cache.
     */
    private static unnamed.ImageLoader containerOwner;

    public YdNetworkImageView(Context context) {
        super(context);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
    }

    public YdNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdNetworkImageView);
        defaultImageResId = a.getResourceId(R.styleable.YdNetworkImageView_placeholder, 0);
        defaultBgResId = a.getResourceId(R.styleable.YdNetworkImageView_placeholderBg, 0);
        // The values follow android:scaleType, whose order ScaleType.values() keeps.
        int index = a.getInt(R.styleable.YdNetworkImageView_placeholderScaleType, -1);
        if (index >= 0 && index < ScaleType.values().length) {
            placeholderScaleType = ScaleType.values()[index];
        }
        a.recycle();
    }

    /**
     * @param url        picture address; null or empty clears the view to its placeholder
     * @param sizeType   size class of the picture (5 uses setCustomizedImageSize)
     * @param isFixedUrl true when the url is used as it is
     */
    public void setImageUrl(String url, int sizeType, boolean isFixedUrl) {
        setImageUrl(url, sizeType, isFixedUrl, false);
    }

    /**
     * @param forceLoad true fetches the picture again even when this url is already shown
     */
    public void setImageUrl(String url, int sizeType, boolean isFixedUrl, boolean forceLoad) {
        setImageUrl(url, sizeType, isFixedUrl, forceLoad, null);
    }

    /**
     * @param listener told the outcome of this load: onImageReady with the picture (isImmediate
     *                 when it was already at hand) or onErrorResponse when it cannot be had; an
     *                 empty url reports nothing. A later setImageUrl replaces it.
     */
    public void setImageUrl(String url, int sizeType, boolean isFixedUrl, boolean forceLoad,
                            unnamed.ImageLoader.ImageListener listener) {
        loadListener = listener;
        if (!forceLoad && (imageLoaded || pendingLoad != null) && TextUtils.equals(url, imageUrl)) {
            if (imageLoaded) {
                Drawable shown = getDrawable();
                notifyLoaded(shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap()
                        : MEMORY_CACHE.get(cacheKey(url)), true);
            }
            return;
        }
        cancelLoading();
        this.imageUrl = url;
        this.sizeType = sizeType;
        imageLoaded = false;
        if (TextUtils.isEmpty(url)) {
            showPlaceholder();
            return;
        }
        Bitmap cached = MEMORY_CACHE.get(cacheKey(url));
        if (cached != null && !forceLoad) {
            imageLoaded = true;
            showImage(new BitmapDrawable(getResources(), cached), false);
            notifyLoaded(cached, true);
            return;
        }
        showPlaceholder();
        startLoad();
    }

    private String cacheKey(String url) {
        int w = sizeType == 5 && customWidth > 0 ? customWidth : getWidth();
        int h = sizeType == 5 && customHeight > 0 ? customHeight : getHeight();
        return url + "#" + imageFormat + "#" + w + "x" + h;
    }

    private void notifyLoaded(Bitmap bitmap, boolean isImmediate) {
        if (loadListener != null) {
            loadListener.onImageReady(containerFor(bitmap), isImmediate);
        }
    }

    private void notifyFailed() {
        if (loadListener != null) {
            loadListener.onErrorResponse(new unnamed.VolleyError(new IOException("Cannot load " + imageUrl)));
        }
    }

    private unnamed.ImageLoader.ImageContainer containerFor(Bitmap bitmap) {
        if (containerOwner == null) {
            unnamed.ImageLoader.init(getContext());
            containerOwner = new unnamed.ImageLoader(null, null);
        }
        return containerOwner.new ImageContainer(bitmap, imageUrl, null, null);
    }

    /**
     * @param contentType content class of the picture ("joke" ...), which only the image server
     *                    reads
     */
    public void setImageUrl(String url, int sizeType, String contentType, boolean isFixedUrl) {
        setImageUrl(url, sizeType, isFixedUrl, false);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Size that size type 5 asks for; the decoded bitmap is scaled down towards it.
     */
    public void setCustomizedImageSize(int width, int height) {
        customWidth = width;
        customHeight = height;
    }

    /**
     * The form the image server is asked for (e.g. a GIF's still THUMBNAIL); without one the
     * address is fetched as it is.
     */
    public void setImageFormat(unnamed.ImageFormat format) {
        imageFormat = format;
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
        if (showingPlaceholder) {
            showPlaceholder();
        }
    }

    public void setDefaultBgResId(int resId) {
        defaultBgResId = resId;
        if (showingPlaceholder) {
            showPlaceholder();
        }
    }

    /**
     * Scale type of the loaded picture; the placeholder keeps its own.
     */
    public void setmScaleType(ScaleType scaleType) {
        imageScaleType = scaleType;
        if (!showingPlaceholder) {
            setScaleType(scaleType);
        }
    }

    /**
     * Shows a drawable at once, dropping any URL and pending load.
     */
    public void setLocalImageDrawable(Drawable drawable) {
        cancelLoading();
        imageUrl = null;
        imageLoaded = false;
        showImage(drawable, false);
    }

    public void setDisposeImageOnDetach(boolean dispose) {
        disposeImageOnDetach = dispose;
    }

    public void setCancelRequestOnDetach(boolean cancel) {
        cancelRequestOnDetach = cancel;
    }

    /**
     * True keeps the picture when the view is detached; it is dropped only by the next URL or by
     * disposeImage.
     */
    public void setDelayDisposeImgContainer(boolean delay) {
        delayDisposeImgContainer = delay;
    }

    public void setShouldFadeIn(boolean fadeIn) {
        shouldFadeIn = fadeIn;
    }

    /**
     * Fade-in time in ms of a picture that arrives from the network; 0 shows it at once.
     */
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void cancelLoading() {
        requestSerial++;
        if (pendingLoad != null) {
            pendingLoad.cancel(true);
            pendingLoad = null;
        }
    }

    /**
     * Cancels the load and clears the view back to its placeholder.
     */
    public void disposeImage() {
        cancelLoading();
        imageUrl = null;
        imageLoaded = false;
        showPlaceholder();
    }

    /**
     * Attribute flags (see YdImageView); 512 keeps the image source as code set it.
     */
    public void addFlags(long flags) {
        themeAttrs().stableAttrs |= flags;
    }

    public void removeFlags(long flags) {
        themeAttrs().stableAttrs &= ~flags;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // A placeholder is a resource, so it is looked up again for the new theme.
        if (showingPlaceholder && !isAttrStable(512L)) {
            showPlaceholder();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(imageUrl) && !imageLoaded && pendingLoad == null) {
            Bitmap cached = MEMORY_CACHE.get(cacheKey(imageUrl));
            if (cached != null) {
                imageLoaded = true;
                showImage(new BitmapDrawable(getResources(), cached), false);
            } else {
                startLoad();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (cancelRequestOnDetach) {
            cancelLoading();
        }
        if (disposeImageOnDetach && !delayDisposeImgContainer && !TextUtils.isEmpty(imageUrl)) {
            // The URL is kept, so the picture comes back (from the cache) on the next attach.
            imageLoaded = false;
            showPlaceholder();
        }
        super.onDetachedFromWindow();
    }

    private void showPlaceholder() {
        if (!showingPlaceholder) {
            scaleTypeBeforePlaceholder = getScaleType();
        }
        showingPlaceholder = true;
        if (placeholderScaleType != null) {
            setScaleType(placeholderScaleType);
        }
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageDrawable(null);
        }
        if (defaultBgResId != 0) {
            setBackgroundResource(defaultBgResId);
        }
    }

    private void showImage(Drawable drawable, boolean fade) {
        if (showingPlaceholder) {
            showingPlaceholder = false;
            if (defaultBgResId != 0) {
                setBackgroundDrawable(null);
            }
            if (placeholderScaleType != null && scaleTypeBeforePlaceholder != null) {
                setScaleType(scaleTypeBeforePlaceholder);
            }
        }
        if (imageScaleType != null) {
            setScaleType(imageScaleType);
        }
        setImageDrawable(drawable);
        if (fade && shouldFadeIn && animationDuration > 0) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(animationDuration).start();
        }
    }

    private void startLoad() {
        final String url = imageUrl;
        final int serial = ++requestSerial;
        final int targetWidth = sizeType == 5 && customWidth > 0 ? customWidth : getWidth();
        final int targetHeight = sizeType == 5 && customHeight > 0 ? customHeight : getHeight();
        String fetchUrl = url;
        if (imageFormat != null && url.startsWith("http")) {
            try {
                fetchUrl = unnamed.ImageDownloadManager.buildSimpleImageUrl(url, imageFormat, sizeType, false,
                        customWidth + "x" + customHeight + "&");
            } catch (java.io.UnsupportedEncodingException e) {
                fetchUrl = url;
            }
        }
        final String source = fetchUrl;
        final String key = cacheKey(url);
        pendingLoad = LOADER.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetchBitmap(source, targetWidth, targetHeight);
                if (bitmap != null) {
                    MEMORY_CACHE.put(key, bitmap);
                }
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (serial != requestSerial || !TextUtils.equals(url, imageUrl)) {
                            return;
                        }
                        pendingLoad = null;
                        if (bitmap != null) {
                            imageLoaded = true;
                            showImage(new BitmapDrawable(getResources(), bitmap), true);
                            notifyLoaded(bitmap, false);
                        } else {
                            notifyFailed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on a loader thread. Returns null when the picture cannot be had.
     */
    private static Bitmap fetchBitmap(String url, int targetWidth, int targetHeight) {
        try {
            byte[] data;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                data = download(url);
            } else if (url.startsWith("/") || url.startsWith("file://")) {
                String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = sampleSize(options, targetWidth, targetHeight);
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(path, options);
            } else {
                // Neither a web address nor a file.
                return null;
            }
            if (data == null) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options, targetWidth, targetHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        connection.setInstanceFollowRedirects(true);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Largest power of two that keeps the decoded picture at least the target size; 1 when no
     * target is known.
     */
    private static int sampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int sample = 1;
        if (targetWidth > 0 && targetHeight > 0) {
            while (options.outWidth / (sample * 2) >= targetWidth
                    && options.outHeight / (sample * 2) >= targetHeight) {
                sample *= 2;
            }
        }
        return sample;
    }
}

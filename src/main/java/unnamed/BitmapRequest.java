package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A canned request for getting an image at a given URL and calling
 * back with a decoded Bitmap.
 */
@NBSInstrumented
public class BitmapRequest extends HttpRequest<Bitmap> {
    private final Response.Listener<Bitmap> mListener;
    private final String mCacheKey;

    /**
     * Decoding lock so that we don't decode more than one image at a time (to avoid OOM's)
     */
    private static final Object LOCK = new Object();

    /**
     * Image decoding config.
     */
    private final Bitmap.Config mConfig;

    private final int mMaxWidth;

    private final int mMaxHeight;

    /**
     * Creates a new image request, decoding to a maximum specified width and
     * height. If both width and height are zero, the image will be decoded to
     * its natural size. If one of the two is nonzero, that dimension will be
     * clamped and the other one will be set to preserve the image's aspect
     * ratio. If both width and height are nonzero, the image will be decoded to
     * be fit in the rectangle of dimensions width x height while keeping its
     * aspect ratio.
     *
     * @param url           URL of the image
     * @param listener      Listener to receive the decoded bitmap
     * @param maxWidth      Maximum width to decode this bitmap to, or zero for none
     * @param maxHeight     Maximum height to decode this bitmap to, or zero for
     *                      none
     * @param decodeConfig  Format to decode the bitmap to
     * @param errorListener Error listener, or null to ignore errors
     * @param cacheKey      Cache key of this request
     */

    public BitmapRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                         Bitmap.Config decodeConfig, Response.ErrorListener errorListener, String cacheKey) {
        super(Method.GET, url, errorListener);

        // 1000 passed as the first argument, 2 as the second, 2.0 as the third.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0F));

        mListener = listener;
        mConfig = decodeConfig;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mCacheKey = cacheKey;
    }

    /**
     * The URL carries net=wifi or net=2g, which changes with the network. Keying on mCacheKey
     * keeps one entry per image either way.
     */
    @Override
    public String getCacheKey() {
        return mCacheKey;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /**
     * Scales one side of a rectangle to fit aspect ratio.
     *
     * @param maxPrimary      Maximum size of the primary dimension (i.e. width for
     *                        max width), or zero to maintain aspect ratio with secondary
     *                        dimension
     * @param maxSecondary    Maximum size of the secondary dimension, or zero to
     *                        maintain aspect ratio with primary dimension
     * @param actualPrimary   Actual size of the primary dimension
     * @param actualSecondary Actual size of the secondary dimension
     */
    private static int computeTargetSize(int maxPrimary, int maxSecondary, int actualPrimary,
                                         int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling ratio.
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        // Returns maxPrimary even when it exceeds the actual size. The later checks never upscale,
        // so the bitmap then stays at its natural size.
        if (maxSecondary == 0) {
            return maxPrimary;
        }

        // Fit in a box. Example with max 400x400 and actual 800x600: width 400 fits, since 400 *
        // 0.75 = 300. For height, 400 * 1.33 = 533 is too big, so 400 / 1.33 = 300. Result
        // 400x300.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(HttpResponse response) {
        // Serialize all decode on a global lock to reduce concurrent heap usage.
        synchronized (LOCK) {
            try {
                return decodeBitmap(response);
            } catch (OutOfMemoryError e) {
                // The OOM path does not remove the disk entry.
                VolleyLog.e("Caught OOM for %d byte image, url=%s", response.data.length, getUrl());
                return Response.error(new ParseError(e));
            }
        }
    }

    /**
     * The real guts of parseNetworkResponse. Broken out for readability.
     */
    private Response<Bitmap> decodeBitmap(HttpResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (mMaxWidth == 0 && mMaxHeight == 0) {
            // mConfig only applies here. The resize branch leaves inPreferredConfig at its
            // default.
            decodeOptions.inPreferredConfig = mConfig;
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, decodeOptions);
        } else {
            // If we have to resize this image, first get the natural bounds.
            decodeOptions.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = computeTargetSize(mMaxWidth, mMaxHeight, actualWidth, actualHeight);

            int desiredHeight = computeTargetSize(mMaxHeight, mMaxWidth, actualHeight, actualWidth);

            // Decode to the nearest power of two scaling factor.
            decodeOptions.inJustDecodeBounds = false;
            // Example: actual 1000x800 and desired 240x200 give sample size 4, a 250x200 decode,
            // then scaling to 240x200.
            decodeOptions.inSampleSize =
                    calculateInSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);

            Bitmap tempBitmap =
                    NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, decodeOptions);

            // If necessary, scale down to the maximal acceptable size.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth ||
                    tempBitmap.getHeight() > desiredHeight)) {
                // The scaled bitmap is a new object because the size differs, so the temporary one
                // can be recycled.
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        // Called for both success and failure, while the decode lock is held.
        final ResponseListener responseListener = ImageLoader.getConfig().getLoadListener();
        if (responseListener != null) {
            responseListener.onResponseReceived(this, response);
        }

        // The next load must not reuse bytes that failed to decode.
        if (bitmap == null) {
            //清除坏缓存
            DiskCacheAdapter.getInstance().removeCache(getCacheKey());
            return Response.error(new ParseError(response));
        } else {
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        deliverBitmap(response);
    }

    /**
     * The listener is null for requests made by downloadImageToDb, so their result is not
     * delivered.
     */
    protected void deliverBitmap(Bitmap response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap
     * that will not result in the scaling past the desired dimensions.
     *
     * @param actualWidth   Actual width of the bitmap
     * @param actualHeight  Actual height of the bitmap
     * @param desiredWidth  Desired width of the bitmap
     * @param desiredHeight Desired height of the bitmap
     */
    static int calculateInSampleSize(int actualWidth, int actualHeight, int desiredWidth,
                                     int desiredHeight) {
        // Figure out how much to scale down by.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Uses the smaller ratio, so neither side falls below the desired size. Example: ratios
        // 4.17 and 4.0 give ratio 4, so n goes 1, 2, 4.
        while ((n * 2) <= ratio) {
            n *= 2;
        }

        return (int) n;
    }
}

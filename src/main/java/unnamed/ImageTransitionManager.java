/*
 * Keeps one shared registry of image transitions between screens. A prepare method captures a
 * bitmap and its on-screen rectangle, stores them under a time-based key and puts that key into
 * the Intent. On the receiving screen, startTransition looks the entry up and adds a temporary
 * ImageView overlay over the destination view. It then animates that overlay from the captured
 * rectangle to the view's final bounds. The useWidthScale flag last written by a prepare method or
 * decodeSampled is read at start time, and isTransitioning rejects a second start until the
 * running one ends, is cancelled or loses its view before drawing.
 */
package unnamed;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import java.io.File;
import java.util.HashMap;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
@NBSInstrumented
public class ImageTransitionManager {
    /**
     * Intent extra name under which the entry key travels from the preparing screen to
     * startTransition.
     */
    final private String transTag = "trans tag";
    private ImageTransitionManager() {
        isTransitioning = false;
        useWidthScale = false;
        // A factor of 0.5 gives a gentler slow-down than the default factor of 1 for the short
        // overlay animation.
        interpolator = new DecelerateInterpolator(0.5f);
    }

    /**
     * Lazily creates the single shared instance; the second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static ImageTransitionManager getInstance() {
        if (instance == null) {
            synchronized (ImageTransitionManager.class) {
                if (instance == null) {
                    instance = new ImageTransitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false below Jelly Bean, or when the view's drawable is not a BitmapDrawable; in both
     * cases no entry is stored and the intent gets no extra.
     */
    public boolean prepareFromView(Intent intent, ImageView imageView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }

        // Key is the current millisecond time plus a suffix, e.g. 12345image; two prepares in the
        // same millisecond give the same key, and the later entry replaces the earlier one.
        currentKey = System.currentTimeMillis() + "image";

        TransitionEntry entry = new TransitionEntry();
        entry.key = currentKey;
        entry.bitmap = getDrawableBitmap(imageView);
        if (entry.bitmap == null) {
            return false;
        }

        entry.scaleType = imageView.getScaleType();
        // targetRect is where the animation starts: the source view's screen left/top, with width
        // and height added to get right/bottom.
        imageView.getLocationOnScreen(locationBuffer);
        entry.targetRect.left = locationBuffer[0];
        entry.targetRect.top = locationBuffer[1];
        entry.targetRect.right = entry.targetRect.left + imageView.getWidth();
        entry.targetRect.bottom = entry.targetRect.top + imageView.getHeight();
        // False keeps a YdNetworkSampledScaleView destination's overlay at that view's full
        // measured height in createOverlay and computeGeometry.
        useWidthScale = false;
        entries.put(currentKey, entry);
        intent.putExtra(transTag, currentKey);
        return true;
    }

    /**
     * Variant for a caller that already holds the bitmap and its screen rectangle; the url is kept
     * for a YdNetworkSampledScaleView destination, which is given the url instead of the bitmap.
     */
    public boolean prepareFromBitmap(Intent intent, Bitmap bitmap, String url, ImageView.ScaleType scaleType, int left, int top, int width, int height)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }

        currentKey = System.currentTimeMillis() + "image";

        TransitionEntry entry = new TransitionEntry();
        entry.key = currentKey;
        entry.bitmap = bitmap;
        entry.url = url;
        if (entry.bitmap == null) {
            return false;
        }

        entry.scaleType = scaleType;
        entry.targetRect.left = left;
        entry.targetRect.top = top;
        entry.targetRect.right = entry.targetRect.left + width;
        entry.targetRect.bottom = entry.targetRect.top + height;
        // True makes a YdNetworkSampledScaleView destination size the overlay by its width and the
        // bitmap's aspect ratio, not by its height.
        useWidthScale = true;
        entries.put(currentKey, entry);
        intent.putExtra(transTag, currentKey);
        return true;
    }

    /**
     * Prefers a cached file for url, decoded to fit the screen and shown with CENTER_CROP; without
     * one, falls back to the bitmap the view currently shows, shown with CENTER.
     */
    public boolean prepareFromUrl(Intent intent, ImageView imageView, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }

        currentKey = System.currentTimeMillis() + "image";

        TransitionEntry entry = new TransitionEntry();
        entry.key = currentKey;
        Bitmap bitmap = null;

        // A non-empty path means a cached file for the url exists on disk.
        String imagePath = resolveImagePath(url);
        if (!TextUtils.isEmpty(imagePath)) { // 本地图片
            bitmap = decodeSampled(imagePath);
            if (bitmap == null) {
                return false;
            }
            entry.bitmap = bitmap;
            entry.scaleType = ImageView.ScaleType.CENTER_CROP;
        }
        else { // 网络图片
            bitmap = getDrawableBitmap(imageView);
            if (bitmap == null) {
                return false;
            }

            Matrix m = new Matrix();
            // A bitmap under a third of the screen in both directions is doubled, e.g. 300x200 on
            // a 1080x1920 screen (limits 360 and 640) becomes 600x400; a filtered copy is made
            // either way.
            if (bitmap.getWidth() < ScreenUtil.getScreenWidth() / 3 &&
                bitmap.getHeight() < ScreenUtil.getScreenHeight() / 3)
            {
                m.postScale(2, 2);
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (bitmap == null) {
                return false;
            }
            entry.bitmap = bitmap;
            // CENTER draws the bitmap unscaled and centred within the overlay's layout bounds;
            // only the animation's scale changes its size.
            entry.scaleType = ImageView.ScaleType.CENTER;
        }

        entry.url = url;

        imageView.getLocationOnScreen(locationBuffer);
        entry.targetRect.left = locationBuffer[0];
        entry.targetRect.top = locationBuffer[1];
        entry.targetRect.right = entry.targetRect.left + imageView.getWidth();
        entry.targetRect.bottom = entry.targetRect.top + imageView.getHeight();
        entries.put(currentKey, entry);
        intent.putExtra(transTag, currentKey);
        return true;
    }

    /**
     * Maps url to a cached image file, or null when neither candidate exists. A full http address,
     * or one containing the image host prefix, is used as is; anything else is appended to that
     * prefix. When writing to storage is permitted, the external root in the first candidate is
     * replaced by the folder chosen above, and a path under /data/data loses its /image/ segment.
     * If that file is missing, a second lookup with type 6 uses url as the branch below left it.
     */
    private String resolveImagePath(String url) {
        String filesDirPath = FileCacheUtils.getFilesDirPath();
        String nbFilePath;
        // filesDirPath defaults to the app files folder and switches to the image loader's folder
        // on external storage only when that storage is mounted and writable.
        if (FileCacheUtils.isExternalStorageMounted()) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null && file.canWrite()) {
                filesDirPath = file.getAbsolutePath() + File.separator + ImageLoader.getConfig().getFolderName();
            }
        }

        String dir = "http://img.example/image/";
        if (url.contains(dir) || url.startsWith("http")) {
            nbFilePath = url;
            url = "";
        } else {
            nbFilePath = dir + url;
        }

        String urlFilePath = FileCacheUtils.getImagePath(nbFilePath, 0, null);
        if (PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            urlFilePath = urlFilePath.replace(FileCacheUtils.getExternalRootPath(), filesDirPath);
        }

        if (urlFilePath.startsWith("/data/data")) {
            urlFilePath = urlFilePath.replace("/image/", "/");
        }
        if (!new File(urlFilePath).exists()) {
            urlFilePath = FileCacheUtils.getImagePath(url, 6, null);
            if (!new File(urlFilePath).exists()) {
                urlFilePath = null;
            }
        }

        return urlFilePath;
    }

    /**
     * Decodes the file downsampled toward the screen area less a 6dp margin and the status bar.
     * For images proportionally narrower than that area, it then crops the top-left part to the
     * area's aspect ratio. It also writes useWidthScale, which createOverlay and computeGeometry
     * read later.
     */
    private Bitmap decodeSampled(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so calculateSampleSize can pick a power of two
        // before any pixels are decoded.
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(url, options);
        options.inSampleSize = calculateSampleSize(options, ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(6), ScreenUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight());
        Bitmap bitmap = null;
        // These are the full-size dimensions; after the second decode, options.outWidth and
        // outHeight hold the sampled size used for the crop.
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;

        // e.g. a 1000x4000 image (0.25) against a 1074x1860 area (about 0.58) is narrower and
        // takes the crop branch.
        float originScale = (float) originWidth / (float) originHeight;
        float scale = (float) (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(6)) / (float)(ScreenUtil.getScreenHeight() - StatusBarUtil.getStatusBarHeight());
        options.inJustDecodeBounds = false;
        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(url, options);
        int w;
        int h;
        if (bitmap != null && originScale < scale) {
            // A full-size image wider but shorter than the screen keeps the sampled height and
            // derives width from the area ratio; otherwise width is kept and height = width /
            // scale, e.g. 500 / 0.58 gives 862.
            if (originWidth > ScreenUtil.getScreenWidth() && originHeight < ScreenUtil.getScreenHeight()) {
                h = options.outHeight;
                w = (int) (h * scale);
                useWidthScale = true;
            } else {
                w = options.outWidth;
                h = (int) (w / scale);
                useWidthScale = false;
            }

            // 截取
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, null, false);
        } else {
            // Images at least as wide in proportion as the area, and failed decodes, use
            // width-based overlay sizing.
            useWidthScale = true;
        }

        return bitmap;
    }

    /**
     * Starts at 1 and doubles while both halved dimensions divided by the size still reach w and
     * h. For 4000x6000 against 1000x1800, the halves are 2000x3000: at 1 both fit, so it doubles
     * to 2, and at 2 the height 1500 falls below 1800, so 2 is returned. An image already within
     * bounds gets 1.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int w, int h) {
        final int originWidth = options.outWidth;
        final int originHeight = options.outHeight;
        int sampleSize = 1;

        if (originWidth > w || originHeight > h) {
            int halfWidth = originWidth / 2;
            int halfHeight = originHeight / 2;

            while ((halfWidth / sampleSize) >= w && (halfHeight / sampleSize) >= h) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    /**
     * Returns null for an empty key, an unknown key or a key mapped to null; the entry stays in
     * the map after the lookup.
     */
    private TransitionEntry getEntry(String key) {
        if (TextUtils.isEmpty(key) || !entries.containsKey(key)) {
            return null;
        }
        TransitionEntry entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        return entry;
    }

    /**
     * Overlay is added to the view's root view.
     */
    public String startTransition (final View view, final Intent intent, final Runnable startAction, final Runnable endAction) {
        return startTransition(view, null, intent, startAction, endAction);
    }

    /**
     * Overlay is removed after the animation.
     */
    public String startTransition (final View view, final ViewGroup root, final Intent intent, final Runnable startAction, final Runnable endAction) {
        return startTransition(view, root, intent, startAction, endAction, false);
    }

    /**
     * Shows the entry's bitmap in an ImageView, or its url in a YdNetworkSampledScaleView. On the
     * view's next pre-draw, when size and position are known, it builds the overlay and animates
     * it. Returns the entry key, or null when the platform is too old, view or intent is null, the
     * key or entry is missing, or a transition is already running. In those cases startAction and
     * endAction never run.
     */
    public String startTransition (final View view, final ViewGroup root, final Intent intent, final Runnable startAction, final Runnable endAction, final boolean keepOverlay) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || view == null || intent == null) {
            return null;
        }

        if (TextUtils.isEmpty(intent.getStringExtra(transTag)) || isTransitioning) {
            return null;
        }

        final TransitionEntry entry = getEntry(intent.getStringExtra(transTag));
        if (entry == null)
            return null;

        // Set before the pre-draw callback so a second call arriving meanwhile is rejected.
        isTransitioning = true;
        currentKey = entry.key;
        if (view instanceof ImageView) {
            ((ImageView)view).setImageBitmap(entry.bitmap);
        } else if (view instanceof YdNetworkSampledScaleView) {
            ((YdNetworkSampledScaleView)view).setImageUrl(entry.url);
        }

        // If the view leaves the window before its pre-draw fires, no animation ever starts to
        // clear the flag, so this listener does it.
        final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                isTransitioning = false;
            }
        };
        view.addOnAttachStateChangeListener(detachListener);

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself builds the overlay only once; the detach guard goes too, because
                // the animation's end or cancel now clears the flag.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                view.removeOnAttachStateChangeListener(detachListener);

                ViewGroup yRoot = root;
                if (root == null) {
                    yRoot= (ViewGroup) view.getRootView();
                }

                // createOverlay must run first: computeGeometry divides by the originRect it
                // fills.
                ImageView overlay = createOverlay(entry, view, yRoot);
                computeGeometry(entry, view);
                animateOverlay(entry, view, overlay, startAction, endAction, keepOverlay);
                // Returning true lets this frame draw with the overlay already added.
                return true;
            }
        });
        return currentKey;
    }

    /**
     * Drops the stored entry and its bitmap reference, and clears currentKey if it named this
     * entry; the overlay for the key is handled separately by removeOverlay.
     */
    public void removeEntry (String key)
    {
        if (TextUtils.isEmpty(key))
            return ;

        if (entries.containsKey(key)) {
            entries.remove(key);
            if (key.equals(currentKey)) {
                currentKey = null;
            }
        }
    }

    /**
     * originRect takes root's screen top-left, which all transforms are measured from. Its size is
     * the view's measured size, or for a YdNetworkSampledScaleView with useWidthScale, the view's
     * width and the bitmap's aspect height, e.g. width 1080 with a 600x400 bitmap gives 720.
     */
    @SuppressLint("ClickableViewAccessibility")
    private ImageView createOverlay(TransitionEntry entry, View view, ViewGroup root) {
        ImageView overlay = new ImageView(root.getContext());
        overlay.setScaleType(entry.scaleType);

        root.getLocationOnScreen(locationBuffer);
        int h = view.getMeasuredHeight();
        int w = view.getMeasuredWidth();

        entry.originRect.left = locationBuffer[0];
        entry.originRect.top = locationBuffer[1];

        if (view instanceof YdNetworkSampledScaleView) {
            if (useWidthScale) {
                int newHeight = (int)((float)w * entry.bitmap.getHeight() / entry.bitmap.getWidth());
                entry.originRect.right = entry.originRect.left + w;
                entry.originRect.bottom = entry.originRect.top + newHeight;
            } else {
                entry.originRect.right = entry.originRect.left + w;
                entry.originRect.bottom = entry.originRect.top + h;
            }
        } else {
            entry.originRect.right = entry.originRect.left + w;
            entry.originRect.bottom = entry.originRect.top + h;
        }
        root.addView(overlay, entry.originRect.width(), entry.originRect.height());
        // Consuming every touch keeps taps from reaching the views beneath the overlay while it is
        // shown.
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        overlay.setImageBitmap(entry.bitmap);

        // Stored under the entry key so removeOverlay and removeOverlayDelayed can find it.
        overlayViews.put(entry.key, overlay);
        return overlay;
    }

    /**
     * Removes the overlay 100 ms later via its parent; does nothing if the key is unknown or the
     * overlay is already detached.
     */
    private void removeOverlayDelayed (String key) {
        final ImageView overlay = overlayViews.get(key);
        if (overlay == null || overlay.getParent() == null) {
            return;
        }

        ((ViewGroup)overlay.getParent()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                overlayViews.remove(key);
            }
        }, 100);
    }

    /**
     * Immediate removal, for overlays kept with keepOverlay or to be dropped early.
     */
    public void removeOverlay(String key)
    {
        ImageView overlay = overlayViews.get(key);
        if (overlay == null || overlay.getParent() == null) {
            return ;
        }
        ((ViewGroup)overlay.getParent()).removeView(overlay);
        overlayViews.remove(key);
    }

    /**
     * Sets the start transform, then animates to the end transform. The start action hides the
     * view and the end action shows it again, so the overlay stands in for the view during the
     * motion. A null entry runs endAction at once.
     */
    private void animateOverlay(final TransitionEntry entry, final View view, final View overlay, final Runnable startAction, final Runnable endAction, final boolean keepOverlay) {
        if (entry == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        // A top-left pivot lets the scale and translation from computeGeometry map originRect onto
        // the target exactly.
        overlay.setPivotX(0);
        overlay.setPivotY(0);
        overlay.setScaleX(entry.startScaleX);
        overlay.setScaleY(entry.startScaleY);
        overlay.setTranslationX(entry.startTranslationX);
        overlay.setTranslationY(entry.startTranslationY);

        overlay
                .animate()
                .setDuration(this.getDuration(entry))
                .scaleX(entry.endScaleX)
                .scaleY(entry.endScaleY)
                .translationX(entry.endTranslationX)
                .translationY(entry.endTranslationY)
                .setInterpolator(this.interpolator)
                .setListener(new AnimatorListenerAdapter() {
                    // withEndAction does not run on cancel, so the flag is cleared here as well.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        isTransitioning = false;
                    }
                })
                .withStartAction(new Runnable() {
                    @Override
                    public void run() {
                        if (startAction != null) {
                            startAction.run();
                        }
                        view.setVisibility(View.INVISIBLE);
                    }
                })
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // isTransitioning is cleared here, on cancel, or on detach before pre-draw,
                        // so no new transition can start until one of those happens.
                        isTransitioning = false;
                        // The overlay now covers the view's final bounds, so revealing the view
                        // causes no jump.
                        view.setVisibility(View.VISIBLE);
                        if (endAction != null) {
                            endAction.run();
                        }

                        // With keepOverlay set, the caller owns removal through removeOverlay.
                        if (!keepOverlay) {
                            removeOverlayDelayed(entry.key);
                        }
                    }
                });
    }

    /**
     * Fixed 150 ms for every entry.
     */
    private long getDuration(TransitionEntry entry) {
        return 150;
    }

    private void computeGeometry(TransitionEntry entry, final View view) {
        if (entry == null) {
            return ;
        }

        // start scale and translations are computed relative to the overlay at its origin.
        entry.startTranslationX = entry.targetRect.left - entry.originRect.left;
        entry.startTranslationY = entry.targetRect.top - entry.originRect.top;
        // e.g. a 200x100 thumbnail at (40,300) against a 1080x1920 origin at (0,0) starts at
        // translation (40,300) and scale 200/1080 = 0.185 by 100/1920 = 0.052.
        entry.startScaleX = (float)entry.targetRect.width() / (float)entry.originRect.width();
        entry.startScaleY = (float)entry.targetRect.height() / (float)entry.originRect.height();

        // End transform moves the overlay to the view's screen position and stretches it to the
        // view's measured size.
        view.getLocationOnScreen(locationBuffer);
        entry.endTranslationX = locationBuffer[0] - entry.originRect.left;

        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (view instanceof ImageView) {
            entry.endTranslationY = locationBuffer[1] - entry.originRect.top;
            entry.endScaleX = (float)w / (float)entry.originRect.width();
            entry.endScaleY = (float)h / (float)entry.originRect.height();
        } else if (view instanceof YdNetworkSampledScaleView) {
            if (useWidthScale) {
                int newHeight = (int)((float)w * entry.bitmap.getHeight() / entry.bitmap.getWidth());
                // Centres the width-scaled box vertically, e.g. a 1080x1920 view at top 0 with a
                // 600x400 bitmap gives newHeight 720 and top (1920 - 720) / 2 = 600.
                int top = locationBuffer[1] + (h - newHeight) / 2;
                entry.endTranslationY = top - entry.originRect.top;
                entry.endScaleX = (float)w / (float)entry.originRect.width();
                entry.endScaleY = (float)newHeight / (float)entry.originRect.height();
            } else {
                entry.endTranslationY = locationBuffer[1] - entry.originRect.top;
                entry.endScaleX = (float)w / (float)entry.originRect.width();
                entry.endScaleY = (float)h / (float)entry.originRect.height();
            }
        }
    }

    /**
     * Only a BitmapDrawable yields a bitmap; null views and other drawables give null, which makes
     * the callers return false.
     */
    private Bitmap getDrawableBitmap(ImageView imageView) {
        if (imageView == null ||
            imageView.getDrawable() == null ||
           !(imageView.getDrawable() instanceof BitmapDrawable))
        {
            return null;
        }

        return ((BitmapDrawable)imageView.getDrawable()).getBitmap();
    }

    /**
     * Per-transition state: the captured source, the overlay's reference rectangle and the start
     * and end transforms computed from them.
     */
    class TransitionEntry {
        String key;
        String url;

        ImageView.ScaleType scaleType;

        Bitmap bitmap;

        /**
         * originRect is filled in createOverlay and is the reference for all transforms;
         * targetRect is filled by the prepare methods.
         */
        Rect originRect;
        Rect targetRect;

        float startScaleX;
        float startScaleY;
        float endScaleX;
        float endScaleY;

        int startTranslationX;
        int startTranslationY;
        int endTranslationX;
        int endTranslationY;

        TransitionEntry(){
            targetRect = new Rect();
            originRect = new Rect();
        }
    }

    /**
     * Entries outlive the screens that created them until removeEntry, each holding a bitmap.
     */
    private final HashMap<String, TransitionEntry> entries = new HashMap<String, TransitionEntry>();
    private final HashMap<String, ImageView> overlayViews = new HashMap<String, ImageView>();

    private DecelerateInterpolator interpolator;

    /**
     * Shared by every getLocationOnScreen call, so each result is read right after its call.
     */
    private int[] locationBuffer = new int[2];
    private String currentKey;
    public boolean isTransitioning;
    /**
     * Read at start time rather than stored per entry, so a later prepare changes how an earlier
     * entry animates.
     */
    private boolean useWidthScale;
    private static ImageTransitionManager instance = null;
}

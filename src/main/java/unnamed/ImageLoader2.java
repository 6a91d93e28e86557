/*
 * Loads bitmaps into ImageViews through a memory LRU cache keyed by the url string. A cache miss
 * becomes a task in a shared queue, and each queued task sends one message (257) to a handler on a
 * private looper thread. That handler takes one of five permits and runs the next task, oldest or
 * newest by policy, on the thread pool. A task decodes a video thumbnail or a down-sampled file,
 * caches it, posts it to a result handler and returns its permit. The url stored as the view's tag
 * is compared again at delivery, so a view rebound to another url ignores stale results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片缓存以地址为key，以Bitmap为value
 */
@NBSInstrumented
public class ImageLoader2 {
    /**
     * Fixed pool of six threads. One of them stays inside Looper.loop for the dispatch thread
     * until release(), which leaves five for decoding, matching the five permits.
     */
    private ExecutorService executor;
    /**
     * Assigned on the looper thread, so it stays null until that thread has run; enqueue waits on
     * handlerReady for it.
     */
    private DispatchHandler dispatchHandler;
    /**
     * Guarded by this object's lock in enqueue and the synchronized nextTask.
     */
    private LinkedList<Runnable> taskQueue;
    private TaskPolicy policy;
    /**
     * Taken by DispatchHandler before each execute and given back at the end of a decode task, so
     * at most five tasks are dispatched and unfinished at once.
     */
    private Semaphore downloadPermits;
    /**
     * Starts at 0 and is released once, after dispatchHandler is assigned.
     */
    private Semaphore handlerReady;
    private LruCache<String, Bitmap> memoryCache;

    /**
     * Cleared by release(); the next getInstance builds a new loader with fresh threads and an
     * empty cache.
     */
    private static ImageLoader2 sInstance;
    private ResultHandler resultHandler;

    private ImageLoader2(TaskPolicy policy) {
        initialize(policy);
    }

    /**
     * Always uses LIFO, so the most recently requested images are decoded first.
     */
    public static ImageLoader2 getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoader2.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader2(TaskPolicy.POLICY_LIFO);
                }
            }
        }
        return sInstance;
    }

    /**
     * The ResultHandler is made lazily with the calling thread's Looper, so the first call must
     * come from a looper thread, normally the main one, and results arrive there. Even a cache hit
     * goes through that handler, so the bitmap is applied on a later turn of the looper.
     */
    public void load(@NonNull final String url, final int type, final ImageView view) {
        // Set first so ResultHandler can later drop a result for a view that has since been given
        // another url.
        view.setTag(url);
        if (resultHandler == null) {
            resultHandler = new ResultHandler();
        }
        Bitmap cacheBitMap = getCache(url);
        if (cacheBitMap != null) {
            Message msg = resultHandler.obtainMessage();
            msg.obj = new ImageHolder(cacheBitMap, view, url);
            resultHandler.sendMessage(msg);
        } else {
            enqueue(new Runnable() {
                @Override
                public void run() {
                    ViewSize viewSize = measureView(view);
                    Bitmap decodedBitMap;
                    // 289 表示视频，取视频缩略图
                    if(type == 289){
                        decodedBitMap = decodeVideoThumb(url, viewSize.width, viewSize.height);
                    }else {
                        decodedBitMap = decodeSampled(url, viewSize.width, viewSize.height);
                    }
                    // A null bitmap from a failed decode is not cached, so the next load retries
                    // it. It is still posted, and setImageBitmap(null) leaves the view empty.
                    putCache(url, decodedBitMap);
                    Message msg = resultHandler.obtainMessage();
                    msg.obj = new ImageHolder(decodedBitMap, view, url);
                    resultHandler.sendMessage(msg);
                    // Released after posting so the dispatcher can start the next queued task.
                    downloadPermits.release();
                }
            });
        }
    }

    /**
     * Works entirely on the calling thread, blocking it while a video thumbnail is made on a miss.
     */
    public void loadInto(@NonNull final String url, final ImageView view) {
        view.setTag(url);
        Bitmap bitmap = getCache(url);
        if (bitmap == null) {
            ViewSize viewSize = measureView(view);
            bitmap = decodeVideoThumb(url, viewSize.width, viewSize.height);
            putCache(url, bitmap);
        }
        if (view.getTag() != null && view.getTag().toString() != null && view.getTag().toString().equals(url)) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Keeps the first bitmap stored for a url; a second decode of the same url, queued before the
     * first finished, does not replace it.
     */
    private void putCache(String url, Bitmap bitmap) {
        if (getCache(url) == null) {
            if (bitmap != null) {
                memoryCache.put(url, bitmap);
            }
        }
    }

    /**
     * Two passes over the file at the given path: the first only fills outWidth and outHeight, and
     * the second decodes with the computed sample size.
     */
    private Bitmap decodeSampled(String videoId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(videoId, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(videoId, options);
    }

    /**
     * Returns null when the platform cannot make a thumbnail for the path.
     */
    private Bitmap decodeVideoThumb(String videoId, int width, int height) {
        return ThumbnailUtils.createVideoThumbnail(videoId, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Any image larger than the request on either side is at least halved, then halved again while
     * either half-side still reaches the request. Example: 4000x3000 against 500x500 gives halves
     * 2000 and 1500. At 2: 750 >= 500, so 4. At 4: 500 >= 500, so 8. At 8: 187 and 250, so it
     * stops and returns 8, a 500x375 decode.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int inSampleSize = 1;

        if (outWidth > reqWidth || outHeight > reqHeight) {
            int halfWidth = outWidth / 2;
            int halfHeight = outHeight / 2;
            inSampleSize = 2;
            while ((halfHeight / inSampleSize) >= reqHeight || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Each side falls back in turn: measured size, then layout param, then max size, then screen
     * size. MATCH_PARENT and WRAP_CONTENT are negative, so they fall through.
     */
    private ViewSize measureView(ImageView imageView) {
        ViewSize viewSize = new ViewSize();
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();

        int width = imageView.getWidth();
        if (width <= 0) {
            width = lp.width;
        }
        if (width <= 0) {
            // getMaxWidth and getMaxHeight exist only from API 16; older devices read the private
            // field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                width = imageView.getMaxWidth();
            } else {
                width = getReflectedLimit(imageView, "mMaxWidth");
            }
        }
        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        int height = imageView.getHeight();
        if (height <= 0) {
            height = lp.height;
        }
        if (height <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                height = imageView.getMaxHeight();
            } else {
                height = getReflectedLimit(imageView, "mMaxHeight");
            }
        }
        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        viewSize.width = width;
        viewSize.height = height;
        return viewSize;
    }

    /**
     * Returns 0 when the field is missing or unreadable, or when its value is non-positive or
     * Integer.MAX_VALUE, so the caller moves on to the screen size.
     */
    private int getReflectedLimit(ImageView imageView, String mMaxLimit) {
        int limit = 0;
        try {
            Field field = imageView.getClass().getDeclaredField(mMaxLimit);
            field.setAccessible(true);
            int fieldValue = field.getInt(imageView);
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                limit = fieldValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * The first calls can arrive before the looper thread has built dispatchHandler, so they block
     * on handlerReady. That permit is never returned; later callers pass because dispatchHandler
     * is by then non-null.
     */
    private void enqueue(Runnable runnable) {
        synchronized (this) {
            taskQueue.add(runnable);
        }
        try {
            if (dispatchHandler == null) {
                synchronized (this) {
                    if (dispatchHandler == null) {
                        handlerReady.acquire();
                    }
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // One message per task, so each message dispatches exactly one task. Which task runs is
        // set by policy, not by message order.
        dispatchHandler.sendEmptyMessage(257);
    }

    /**
     * With queued A, B, C, FIFO runs A first and LIFO runs C. An empty queue, for example after
     * release() clears it, yields a no-op runnable, so execute never receives null.
     */
    private synchronized Runnable nextTask() {
        if (taskQueue.isEmpty()) {
            return new Runnable() {
                @Override
                public void run() {
                }
            };
        }
        return policy == TaskPolicy.POLICY_FIFO ?
                taskQueue.removeFirst() : taskQueue.removeLast();
    }

    /**
     * Carries the url with the bitmap so delivery can compare it with the view's current tag.
     */
    class ImageHolder {
        Bitmap bitmap;
        ImageView view;
        String url;

        public ImageHolder(Bitmap bitmap, ImageView view, String url) {
            this.bitmap = bitmap;
            this.view = view;
            this.url = url;
        }
    }

    /**
     * Holds the loader weakly, so the looper thread does not keep it alive.
     */
    static class DispatchHandler extends Handler {

        private WeakReference<ImageLoader2> imageLoaderRef;

        DispatchHandler(ImageLoader2 imageLoader) {
            imageLoaderRef = new WeakReference<>(imageLoader);
        }

        @Override
        public void handleMessage(Message msg) {
            if (imageLoaderRef != null && imageLoaderRef.get() != null) {
                try {
                    // Blocks the looper thread while five tasks are out, so later 257 messages
                    // wait in its queue; this throttles dispatching.
                    imageLoaderRef.get().downloadPermits.acquire();
                    imageLoaderRef.get().executor.execute(imageLoaderRef.get().nextTask());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static class ResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            ImageHolder holder = (ImageHolder) msg.obj;
            Bitmap bm = holder.bitmap;
            ImageView imageView = holder.view;
            String url = holder.url;
            // The bitmap is applied only if the view's tag still equals the url it was loaded for.
            if (imageView.getTag() != null && imageView.getTag().toString() != null && imageView.getTag().toString().equals(url)) {
                imageView.setImageBitmap(bm);
            }
        }
    }

    class ViewSize {
        int width;
        int height;
    }

    /**
     * The semaphore is made before the looper runnable starts, because that runnable releases it.
     */
    private void initialize(final TaskPolicy policy) {
        handlerReady = new Semaphore(0);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // prepare must come before the Handler is built on this thread; loop then holds
                // this pool thread until the looper quits.
                Looper.prepare();
                dispatchHandler = new DispatchHandler(ImageLoader2.this);
                handlerReady.release();
                Looper.loop();
            }
        };
        // Capped at the int range, so a heap of 2 GB or more does not overflow to a non-positive size.
        int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        // Budget in bytes, one eighth of the heap limit: a 256 MB heap gives a 32 MB cache.
        memoryCache = new LruCache<String, Bitmap>(maxMemory / 8) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                // Bytes per bitmap: a 1080x1920 ARGB_8888 bitmap has 4320 row bytes, so 4320 ×
                // 1920 = 8,294,400.
                return value.getRowBytes() * value.getHeight();
            }
        };
        // Core and maximum are both 6, with an unbounded queue, so extra tasks wait rather than
        // creating threads.
        executor = new ThreadPoolExecutor(6, 6, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>());
        executor.execute(runnable);
        taskQueue = new LinkedList<>();
        this.policy = policy;
        downloadPermits = new Semaphore(5);
    }

    public enum TaskPolicy {
        POLICY_FIFO, POLICY_LIFO
    }

    private Bitmap getCache(String url) {
        return memoryCache.get(url);
    }

    /**
     * Drops pending tasks and stops the dispatch looper. quitSafely, from API 18, still delivers
     * messages already due, while quit drops them all. The pool then accepts no new work, the
     * cache is emptied and the singleton is cleared.
     */
    public static void release() {
        if (sInstance != null) {
            if (sInstance.taskQueue != null) {
                sInstance.taskQueue.clear();
            }
            if (sInstance.dispatchHandler != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    sInstance.dispatchHandler.getLooper().quitSafely();
                } else {
                    sInstance.dispatchHandler.getLooper().quit();
                }
            }
            if (sInstance.executor != null) {
                sInstance.executor.shutdown();
            }
            if (sInstance.memoryCache != null) {
                sInstance.memoryCache.evictAll();
            }
            sInstance = null;
        }
    }
}

/*
 * Builds the floating ad overlay from an inflated layout and wires its clicks to a listener. The
 * image area takes its size from the screen. A template code selects either an animated GIF view
 * or a static image view, and the image is loaded from the locally cached file for the ad's image
 * URL. If that file is not ready or does not decode, the container is set to null, and the caller
 * reads that through getContainer as a sign not to show anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

@NBSInstrumented
public class FloatingAdView {
    Context context = null;
    AdvertisementCard ad = null;

    ImageView imageView;
    GifImageView gifView;
    View logoView;
    View maskView;
    View closeView;
    /**
     * Root of the inflated layout; set to null when the image cannot be loaded.
     */
    RelativeLayout container;

    FloatingAdListener listener;
    /**
     * 广告点击，关闭 回调
     */
    public interface FloatingAdListener {
        /**
         * Fired by the mask and the close button, while onAdClicked is fired by the image and GIF
         * views with this view's ad.
         */
        void onCloseClicked();

        /**
         * 点击广告
         */
        void onAdClicked(AdvertisementCard ad);
    }

    /**
     * Everything is built in the constructor, so a caller must check getContainer for null before
     * adding it to a window.
     */
    public FloatingAdView(Context context, AdvertisementCard ad, FloatingAdListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;

        setupViews();
    }

    public RelativeLayout getContainer() {
        return container;
    }

    private void setupViews() {
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_floating_layout, null);
        maskView = container.findViewById(R.id.ad_floating_mask);
        imageView = (ImageView) container.findViewById(R.id.ad_floating_image);
        gifView = (GifImageView) container.findViewById(R.id.ad_floating_gif);
        closeView = container.findViewById(R.id.ad_floating_close);
        logoView = container.findViewById(R.id.ad_floating_logo);
        // The cast needs the image view's layout parent to be a FrameLayout. The same params
        // object is given to both the image and GIF views, so they share one size.
        FrameLayout.LayoutParams newLayout = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        newLayout.width = calculateImageSize()[0];
        newLayout.height = calculateImageSize()[1];
        imageView.setLayoutParams(newLayout);
        gifView.setLayoutParams(newLayout);

        final String imgUrl = ad.getImage();
        // Template 97 selects the GIF view and any other template uses the static image view. Both
        // read the local file that the cache maps to the ad's image URL.
        if (ad.getTemplate() == 97) { // gif模板
            gifView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

            String localPath = AdCacheManager.getInstance().getImagePath(imgUrl);
            // The GIF is shown only when the file is ready and passes isValidGif; otherwise the
            // container becomes null.
            if (AdReporter.isFileReady(localPath) && isValidGif(localPath)) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(localPath);
                    gifView.setImageDrawable(gifDrawable);
                    // A loop count of 0 makes the GIF repeat without end.
                    gifDrawable.setLoopCount(0);
                    gifDrawable.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                container = null; // 没图片
            }
        } else {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);

            String localPath = AdCacheManager.getInstance().getImagePath(imgUrl);
            if (AdReporter.isFileReady(localPath)) {
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(localPath);
                // A ready file that fails to decode returns here with a null container, before any
                // click listener below is set.
                if (bmp == null) {
                    container = null; // 没图片
                    return;
                }
                imageView.setImageBitmap(bmp);
            } else {
                container = null; // 没图片
            }
        }

        // Image and GIF clicks report the ad, and mask and close clicks report a close. Each
        // handler is wrapped in the trace enter and exit calls, and a null listener makes the
        // click do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onAdClicked(ad);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        gifView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onAdClicked(ad);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onCloseClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (listener != null)
                    listener.onCloseClicked();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * 计算图片的尺寸
     */
    private static int[] calculateImageSize() {
        // Width is the shorter screen side minus twice the margin dimension; height is width / 9 *
        // 11, with the integer division first. Example: shorter side 1080 px and margin 40 px give
        // width 1000, then 1000 / 9 = 111, so height 1221.
        int[] result = new int[]{0, 0};

        final int width = ScreenUtil.getScreenWidth();
        final int height = ScreenUtil.getScreenHeight();
        final int min = Math.min(width, height);
        final float margin = AdConfigManager.getInstance().getApplication()
                .getResources().getDimension(R.dimen.ad_floating_left_margin) * 2.0F;
        result[0] = (int) (min - margin);
        result[1] = result[0] / 9 * 11;
        Logger2.info("FloatingAdLog", "calculateImageSize : " + result[0] + ", " + result[1]);

        return result;
    }

    /**
     * 验证gif文件是否是有效的
     */
    private boolean isValidGif(String filePath) {
        // Decodes the file, reads its minimum size and recycles the drawable at once. The GIF is
        // valid only when both sides are at least 10 px, so 8×200 fails, and an IOException gives
        // false.
        boolean result = false;
        try {
            GifDrawable gifDrawable = new GifDrawable(filePath);
            int height = gifDrawable.getMinimumHeight();
            int width = gifDrawable.getMinimumWidth();
            gifDrawable.recycle();

            if (height < 10 || width < 10) {
                Log.e("AdvertisementLog", "Gif's width or height is < 10 ");
            } else {
                result = true;
            }
        } catch (IOException e) {
        }
        return result;
    }

}

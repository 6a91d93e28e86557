/*
 * Shows a GIF over a cover image. setImageUrl records the GIF address, loads the cover into the
 * placeholder and starts a download of the GIF into the disk cache. The shared listener then
 * drives a circular progress indicator and, once the file arrives, hands it to the texture view
 * for playback. Sizing comes from setImageSize: it is applied at once from the current measured
 * size and layout params, or put off to the next onMeasure through the needsMeasure flag. The
 * state field ties these steps together: it lets repeat calls to setImageUrl and showCover return
 * early, and detaching while playing returns it to IDLE.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

import unnamed.DiskCacheManager;
import unnamed.DownloadProgressListener;
import unnamed.FileDownloader;
import unnamed.ImageFormat;
import unnamed.Logger;

public class YdGifTextureView extends FrameLayout {
    private static final String TAG = YdGifTextureView.class.getSimpleName();

    private pl.droidsonroids.gif.GifTextureView textureView;
    private com.wellatro.news.image.YdNetworkImageView placeholder;
    private FrameLayout loadContainer;
    private com.wellatro.news.ui.widgets.YdCircleView loadCircle;
    private TextView loadText;

    private String url;
    private String coverUrl;
    private int imageWidth;
    private int imageHeight;
    /**
     * Set by setImageSize when the view has no measured size yet, so the next onMeasure computes
     * the child sizes once and then clears it.
     */
    private boolean needsMeasure = false;

    /**
     * Becomes LOAD when a download starts, PLAY when it finishes, ERROR when it fails, and goes
     * back to IDLE on detach while in PLAY.
     */
    private GifTextureState state;

    /**
     * Obtained lazily under the TAG key and dropped again by releaseDownload after a finish or an
     * error.
     */
    private FileDownloader downloader;

    public YdGifTextureView(Context context) {
        super(context);
        initView();
    }

    public YdGifTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    public YdGifTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only when needsMeasure is set, derives the drawn size from the image size and the incoming
     * specs, sizes both children, and swaps in specs carrying that size before the frame measures
     * itself.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsMeasure) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Width counts as given under EXACTLY or AT_MOST, but height only under EXACTLY, so a
            // bounded height still scales from the width. Example: width AT_MOST 1080, height
            // UNSPECIFIED and a 400x300 image give 1080 by 1080/400*300 = 810.
            boolean widthSpecified = widthMode != MeasureSpec.UNSPECIFIED;
            boolean heightSpecified = heightMode == MeasureSpec.EXACTLY;

            int drawWidth, drawHeight;

            if (!widthSpecified && !heightSpecified) {
                drawWidth = imageWidth;
                drawHeight = imageHeight;
            } else if (widthSpecified && !heightSpecified) {
                drawWidth = widthSize;
                drawHeight = (int) (drawWidth / ((float) imageWidth) * imageHeight);
            } else {
                // Reached only with an exact height; with no width the width follows the image
                // ratio, otherwise both sides come straight from the specs and the ratio is not
                // kept.
                if (!widthSpecified) {
                    drawHeight = heightSize;
                    drawWidth = (int) (drawHeight / ((float) imageHeight) * imageWidth);
                } else {
                    drawWidth = widthSize;
                    drawHeight = heightSize;
                }
            }

            setViewSize(textureView, drawWidth, drawHeight);

            setViewSize(placeholder, drawWidth, drawHeight);

            needsMeasure = false;
            // The original modes are kept with the new sizes, so super.onMeasure works from the
            // computed size instead of the parent's.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(drawWidth, widthMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(drawHeight, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        // Inflating into this frame must come before the lookups below, which find children of
        // that layout.
        inflate(getContext(), R.layout.view_gif_texture, this);

        textureView = (pl.droidsonroids.gif.GifTextureView) findViewById(R.id.gif);
        placeholder = (com.wellatro.news.image.YdNetworkImageView) findViewById(R.id.placeholder);

        loadContainer = (FrameLayout) findViewById(R.id.load_container);
        loadCircle = (com.wellatro.news.ui.widgets.YdCircleView) findViewById(R.id.load_circle);
        loadText = (TextView) findViewById(R.id.load_text);

        state = GifTextureState.IDLE;
    }

    /**
     * Records the intrinsic GIF size. If either measured side is 0 the sizing waits for onMeasure;
     * otherwise the children are resized at once from the measured size. The cover also uses these
     * sizes the next time showCover loads it.
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (width == 0 || height == 0) {
            needsMeasure = true;
            requestLayout();
        } else {
            // The parent must supply MarginLayoutParams for this cast to hold.
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();

            // Unlike onMeasure, MATCH_PARENT and fixed sizes both count as given here, and the
            // measured size supplies the value.
            boolean widthSpecified = lp.width != ViewGroup.LayoutParams.WRAP_CONTENT;
            boolean heightSpecified = lp.height != ViewGroup.LayoutParams.WRAP_CONTENT;

            int drawWidth, drawHeight;

            int widthSize = getMeasuredWidth();
            int heightSize = getMeasuredHeight();

            if (!widthSpecified && !heightSpecified) {
                drawWidth = this.imageWidth;
                drawHeight = this.imageHeight;
            } else if (widthSpecified && !heightSpecified) {
                drawWidth = widthSize;
                drawHeight = (int) (drawWidth / ((float) this.imageWidth) * this.imageHeight);
            } else {
                if (!widthSpecified) {
                    drawHeight = heightSize;
                    drawWidth = (int) (drawHeight / ((float) this.imageHeight) * this.imageWidth);
                } else {
                    drawWidth = widthSize;
                    drawHeight = heightSize;
                }
            }

            setViewSize(textureView, drawWidth, drawHeight);

            setViewSize(placeholder, drawWidth, drawHeight);
        }
    }

    /**
     * Reuses the child's params when present, otherwise builds new ones, and centres the child in
     * the frame at the given size.
     */
    private void setViewSize(View view, int drawWidth, int drawHeight) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(drawWidth, drawHeight);
        }
        layoutParams.width = drawWidth;
        layoutParams.height = drawHeight;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Every callback compares its url with the current one, so events from a download started for
     * an earlier url are ignored after setImageUrl changes it.
     */
    private DownloadProgressListener downloadListener = new DownloadProgressListener() {

        @Override
        public void onStart(String url, long total, long progress, float percent) {
            if (TextUtils.equals(YdGifTextureView.this.url, url)) {
                state = GifTextureState.LOAD;
                updateProgress(percent);
            }
        }

        @Override
        public void onProgress(String url, long total, long progress, float percent) {
            if (TextUtils.equals(YdGifTextureView.this.url, url)) {
                updateProgress(percent);
            }
        }

        @Override
        public void onInterrupt(String url) {

        }

        @Override
        public void onCancel(String url) {

        }

        @Override
        public void onFinish(String url, File saveFilePath) {
            if (TextUtils.equals(YdGifTextureView.this.url, url)) {
                try {
                    state = GifTextureState.PLAY;
                    showPlayback();
                    // Releasing the downloader once playback starts means a later setImageUrl
                    // obtains a fresh one.
                    releaseDownload();
                    unnamed.DiskCacheManager.trimCache();
                } catch (Exception e) {
                    Log.e(TAG, "onFinish: " + url, e);
                    onError(url, e.getMessage());
                }
            }
        }

        @Override
        public void onError(String url, String errorMsg) {
            if (TextUtils.equals(YdGifTextureView.this.url, url)) {
                // Only the state changes here; the progress views stay as updateProgress last left
                // them.
                state = GifTextureState.ERROR;

                releaseDownload();
                unnamed.DiskCacheManager.trimCache();
            }
        }
    };

    /**
     * Keeps the cover visible and the texture hidden while the circle and label show the percent.
     * Example: 25 percent sweeps 360*25/100 = 90 degrees and the label gets 25.
     */
    private void updateProgress(float percent) {
        placeholder.setVisibility(VISIBLE);
        textureView.setVisibility(GONE);
        loadContainer.setVisibility(VISIBLE);
        loadCircle.setVisibility(VISIBLE);
        loadText.setVisibility(VISIBLE);

        float angle = 360 * percent / 100;
        loadCircle.setAngle(angle);
        loadCircle.invalidate();

        loadText.setText(getContext().getString(R.string.gif_load_progress, (int) percent));
    }

    /**
     * Hides the progress views and plays the cached file at the path derived from url; if that
     * file is absent, the cover stays in place.
     */
    private void showPlayback() {
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);
        loadText.setVisibility(GONE);

        File gif = new File(unnamed.DiskCacheManager.getCachePath(url));
        if (!gif.exists()) {
            placeholder.setVisibility(VISIBLE);
            textureView.setVisibility(GONE);
        } else {
            placeholder.setVisibility(GONE);
            textureView.setVisibility(VISIBLE);

            pl.droidsonroids.gif.InputSource inputSource = new pl.droidsonroids.gif.InputSource.FileSource(gif);
            textureView.setInputSource(inputSource);
        }
    }

    /**
     * The same url while playing returns early, so rebinding does not restart playback. Otherwise
     * it stores the url and shows the cover, and it downloads into the cache path only when the
     * url is non-empty; a null or empty url leaves just the cover.
     */
    public void setImageUrl(@Nullable String gifUrl, String coverUrl) {
        Logger.log(TAG, "setImageUrl : gif : " + gifUrl + ", cover : " + coverUrl);

        if (state == GifTextureState.PLAY && TextUtils.equals(url, gifUrl)) {
            return;
        }

        url = gifUrl;

        showCover(url, coverUrl);

        if (!TextUtils.isEmpty(url)) {
            String savePath = unnamed.DiskCacheManager.getCachePath(url);
            if (downloader == null) {
                downloader = FileDownloader.obtain(TAG, 5, 15);
            }
            downloader.download(url, savePath, downloadListener);
        }
    }

    /**
     * While playing, the same cover url is skipped; any other cover reloads the placeholder as a
     * thumbnail at the recorded image size and makes it visible.
     */
    private void showCover(String url, String coverUrl) {
        if (state == GifTextureState.PLAY && TextUtils.equals(this.coverUrl, coverUrl)) {
            return;
        }
        this.coverUrl = coverUrl;
        placeholder.setCustomizedImageSize(imageWidth, imageHeight);
        placeholder.setImageFormat(unnamed.ImageFormat.THUMBNAIL);
        placeholder.setImageUrl(coverUrl, 5, true);
        placeholder.setVisibility(VISIBLE);
    }

    /**
     * Releases the pooled downloader by the TAG key and clears the field, so a second call does
     * nothing.
     */
    private void releaseDownload() {
        if (downloader != null) {
            FileDownloader.release(TAG);
            downloader = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a playing view drops its input source and returns to IDLE, which lets a later
        // setImageUrl with the same url load again instead of returning early; the downloader is
        // left untouched.
        if (state == GifTextureState.PLAY) {
            textureView.setInputSource(null);
            state = GifTextureState.IDLE;
        }
    }

    enum GifTextureState {
        IDLE, LOAD, PLAY, ERROR
    }
}

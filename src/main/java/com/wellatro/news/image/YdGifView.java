/*
 * Shows a GIF from a url with a thumbnail and a tappable loading overlay. Callers set the size
 * with setImageSize, the source with setUrl and optionally the look with setLoadingConfig, then
 * call loadCover, startLoad or loadGif. The last two build a request url and download the file to
 * a cache path, and the shared listener moves state through LOAD to PLAY or ERROR while updating
 * the progress circle and label. playFromFile skips the download and decodes a local file
 * directly. A tap on the overlay starts a load while the state is IDLE or ERROR, and cancelAll or
 * cancelDownloads stop the download and the thumbnail load.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.IOException;

import unnamed.DownloadProgressListener;
import unnamed.FileDownloader;
import unnamed.GifFileDrawable;
import unnamed.ImageDownloadManager;
import unnamed.FileCacheUtils;
import unnamed.ImageFileUtils;
import unnamed.ImageFormat;
import unnamed.Logger2;

public class YdGifView extends FrameLayout {
    private final static String TAG = YdGifView.class.getSimpleName();

    private pl.droidsonroids.gif.GifImageView gifImage;
    private com.wellatro.news.image.YdNetworkImageView gifThumb;
    private FrameLayout loadContainer;
    private com.wellatro.news.ui.widgets.YdCircleView loadCircle;
    private TextView loadText;

    /**
     * Set by setImageSize before the first measure, so onMeasure applies the size once and clears
     * it.
     */
    private boolean needsMeasure = false;

    private String url;
    /**
     * Request url built by generateUrl when a load starts; the cancel methods use it to name the
     * download to stop.
     */
    private String fullUrl;
    /**
     * Cache target of the last startLoad or loadGif, returned by getGifFilePath.
     */
    private String gifFilePath;
    /**
     * fixedUrl makes generateUrl return url unchanged; showText controls the label under the
     * circle; showProgress controls whether the overlay is shown at all.
     */
    private boolean fixedUrl, showText = true, showProgress = true;
    private int urlMode, imageWidth, imageHeight;

    /**
     * Set by loadGif; when true, onFinish sizes the GIF view to imageWidth while keeping the
     * decoded aspect ratio.
     */
    private boolean resizeToWidth = false;

    public YdGifView(@NonNull Context context) {
        super(context);
        initView();
    }

    public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YdGifView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * When needsMeasure is set, derives the drawn size from the image size and the incoming specs,
     * sizes both children and swaps in the new specs; matchParent then applies on every pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (needsMeasure) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Width counts as given under EXACTLY or AT_MOST, height only under EXACTLY. Example:
            // width EXACTLY 720, height UNSPECIFIED and a 360x240 image give 720 by 720/360*240 =
            // 480.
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
                // Exact height: with no width the width follows the ratio, otherwise both sides
                // come from the specs.
                if (!widthSpecified) {
                    drawHeight = heightSize;
                    drawWidth = (int) (drawHeight / ((float) imageHeight) * imageWidth);
                } else {
                    drawWidth = widthSize;
                    drawHeight = heightSize;
                }
            }

            setViewSize(gifImage, drawWidth, drawHeight);

            setViewSize(gifThumb, drawWidth, drawHeight);

            needsMeasure = false;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(drawWidth, widthMode);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(drawHeight, heightMode);
        }
        // Runs after any derived sizing, so matchParent wins: both children take the spec sizes,
        // which are the derived ones if the block above just ran.
        if (matchParent) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            setViewSize(gifImage, widthSize, heightSize);
            setViewSize(gifThumb, widthSize, heightSize);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read only in onMeasure; the setter does not request a layout, so a change shows on the next
     * measure pass.
     */
    private boolean matchParent = false;

    public void setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
    }

    /**
     * Inflates the layout and finds the children before wiring the click and showing the idle
     * text, since those calls use the found views.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_gif, this);

        gifImage = (pl.droidsonroids.gif.GifImageView) findViewById(R.id.gif_image_view);
        gifThumb = (com.wellatro.news.image.YdNetworkImageView) findViewById(R.id.gif_thumb);
        loadContainer = (FrameLayout) findViewById(R.id.load_container);
        loadCircle = (com.wellatro.news.ui.widgets.YdCircleView) findViewById(R.id.load_circle);
        loadText = (TextView) findViewById(R.id.load_text);

        // The handler acts only for this container and only in IDLE or ERROR, so the overlay
        // doubles as a retry button.
        loadContainer.setOnClickListener(clickListener);

        showLoadingText();

        state = GifViewState.IDLE;
        showProgress = true;
    }

    /**
     * GIF状态
     */
    enum GifViewState {
        IDLE, LOAD, PLAY, ERROR
    }

    private GifViewState state;

    /**
     * 设置GIF固有宽高，重要
     */
    public void setImageSize(int imageWidth, int imageHeight) {
        // If a measured side is 0 the sizing waits for onMeasure. Otherwise any side that is not
        // WRAP_CONTENT counts as given and uses the measured value, and both children are resized
        // at once. These sizes also shape the thumbnail, the GIF cache path and the built url.
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (width == 0 || height == 0) {
            needsMeasure = true;
            requestLayout();
        } else {
            // The parent must supply MarginLayoutParams for this cast to hold.
            MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();

            // Here MATCH_PARENT and fixed sizes both count as given, unlike onMeasure, where a
            // height needs EXACTLY.
            boolean widthSpecified = lp.width != LayoutParams.WRAP_CONTENT;
            boolean heightSpecified = lp.height != LayoutParams.WRAP_CONTENT;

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

            setViewSize(gifImage, drawWidth, drawHeight);

            setViewSize(gifThumb, drawWidth, drawHeight);
        }
    }

    /**
     * 设置 URL, mode, 但是不会触发下载
     */
    public void setUrl(String url, int mode, boolean isFixedUrl) {
        // Going back to IDLE lets a tap on the overlay start a load for the new url.
        state = GifViewState.IDLE;

        this.url = url;
        this.fixedUrl = isFixedUrl;
        this.urlMode = mode;
    }

    /**
     * 刷新封面
     */
    public void refreshCover() {
        // Reloads the thumbnail from url, not fullUrl, at the recorded size and restores the idle
        // prompt; an empty url does nothing.
        if (!TextUtils.isEmpty(url)) {
            gifThumb.setCustomizedImageSize(imageWidth, imageHeight);
            gifThumb.setImageFormat(ImageFormat.THUMBNAIL);
            gifThumb.setImageUrl(url, 5, fixedUrl);

            showLoadingText();
        }
    }

    /**
     * 加载并显示封面
     *
     * @param showLoading 是否显示 Loading
     */
    public void loadCover(boolean showLoading) {
        // Same thumbnail load as refreshCover, followed by either the idle prompt or the bare
        // thumbnail.
        if (!TextUtils.isEmpty(url)) {
            gifThumb.setCustomizedImageSize(imageWidth, imageHeight);
            gifThumb.setImageFormat(ImageFormat.THUMBNAIL);
            gifThumb.setImageUrl(url, 5, fixedUrl);

            if (showLoading) {
                showLoadingText();
            } else {
                showThumbOnly();
            }
        }
    }

    /**
     * 显示进度百分比，默认显示
     */
    public void setShowLoadingProcess(boolean isShow) {
        // updateLoadContainer applies the flag at once, and the progress, failure and idle views
        // check it again each time they are shown.
        showProgress = isShow;
        updateLoadContainer();
    }

    public void startLoad() {
        // An empty url does nothing. A null or empty built url shows the failure text without
        // downloading. Otherwise the cache path is keyed on url, urlMode and a size string such as
        // "360x240&" for a 360 by 240 image.
        if (!TextUtils.isEmpty(url)) {
            fullUrl = generateUrl();
            if (TextUtils.isEmpty(fullUrl)) {
                showLoadFailed();
            } else {
                // 显示个0%，毕竟开始了嘛
                updateProgress(0);

                gifFilePath = unnamed.FileCacheUtils.getGifPath(url, urlMode, (imageWidth + "x" + imageHeight + "&"));

                if (downloader == null) {
                    downloader = FileDownloader.obtain(TAG, 5, 15);
                }
                unnamed.Logger2.logVerbose(TAG, "mFullUrl=" + fullUrl);
                downloader.download(fullUrl, gifFilePath, downloadListener);
            }
        }
    }

    public void playFromFile(File file, int imageWidth) {
        this.imageWidth = imageWidth;
        // The state becomes PLAY before the drawable is resized to the given width. A decode
        // failure sets it to ERROR.
        state = GifViewState.PLAY;
        setGifDrawable(file, true);

        if (state == GifViewState.PLAY) {
            // The GIF view replaces the thumbnail only when the file passes the GIF check.
            showGifOrThumb(file);
        }
    }

    /**
     * 加载 GIF
     *
     * @param imageWidth 目标宽度
     */
    public void loadGif(boolean resize, int imageWidth) {
        // Unlike startLoad, this stores resize and the target width for onFinish and caches under
        // a path from url alone rather than the size-keyed GIF path. An existing downloader is
        // reused as is, whichever method obtained it.
        if (!TextUtils.isEmpty(url)) {
            this.resizeToWidth = resize;
            this.imageWidth = imageWidth;
            fullUrl = generateUrl();
            if (TextUtils.isEmpty(fullUrl)) {
                showLoadFailed();
            } else {

                // 显示个0%，毕竟开始了嘛
                updateProgress(0);

                gifFilePath = unnamed.FileCacheUtils.getImagePath(url, 6, null);

                if (downloader == null) {
                    downloader = FileDownloader.obtain(TAG, 3, 1);
                }
                downloader.download(fullUrl, gifFilePath, downloadListener);
            }
        }
    }

    /**
     * Shows the thumbnail under the overlay while loading. Example: 50 percent sweeps 180 degrees,
     * and with showText on the label reads 50 at 14dip. With showProgress off the overlay is
     * hidden even though the circle inside it is set visible.
     */
    private void updateProgress(float percent) {
        gifThumb.setVisibility(VISIBLE);
        gifImage.setVisibility(GONE);

        updateLoadContainer();
        loadCircle.setVisibility(VISIBLE);

        float angle = 360 * percent / 100;
        loadCircle.setAngle(angle);
        loadCircle.invalidate();

        if (showText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_progress, (int) percent));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            loadText.setVisibility(GONE);
        }
    }

    /**
     * Failure view: thumbnail plus overlay without the circle. The overlay stays tappable, so a
     * tap in ERROR starts the load again.
     */
    private void showLoadFailed() {
        gifImage.setVisibility(GONE);
        gifThumb.setVisibility(VISIBLE);

        updateLoadContainer();
        loadCircle.setVisibility(GONE);

        if (showText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_failed));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            loadText.setVisibility(GONE);
        }
    }

    /**
     * Idle view: thumbnail plus overlay without the circle, and a prompt at 17dip, larger than the
     * 14dip progress and failure text.
     */
    private void showLoadingText() {
        gifImage.setVisibility(GONE);
        gifThumb.setVisibility(VISIBLE);

        updateLoadContainer();
        loadCircle.setVisibility(GONE);

        if (showText) {
            loadText.setVisibility(VISIBLE);
            loadText.setText(getContext().getString(R.string.gif_load_text));
            loadText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else {
            loadText.setVisibility(GONE);
        }
    }

    /**
     * The overlay follows showProgress alone, whatever view is being shown.
     */
    private void updateLoadContainer() {
        if (loadContainer != null) {
            loadContainer.setVisibility(showProgress ? VISIBLE : GONE);
        }
    }

    /**
     * Hides the overlay whatever showProgress says.
     */
    private void showThumbOnly() {
        gifThumb.setVisibility(VISIBLE);
        gifImage.setVisibility(GONE);
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);
    }

    /**
     * Chooses by ImageFileUtils.isGif on the path: a GIF shows the image view, anything else keeps
     * the thumbnail; the overlay is hidden either way.
     */
    private void showGifOrThumb(File file) {
        if (ImageFileUtils.isGif(file.getPath())) {
            gifImage.setVisibility(VISIBLE);
            gifThumb.setVisibility(GONE);
        } else {
            gifImage.setVisibility(GONE);
            gifThumb.setVisibility(VISIBLE);
        }
        loadContainer.setVisibility(GONE);
    }

    /**
     * Decodes the file before touching the view. With resize, width is imageWidth and height keeps
     * the decoded ratio in integer math: imageWidth 600 and content 300x200 give 600*200/300 =
     * 400. An IOException hides the image, sets ERROR and shows the failure text, which callers
     * detect through state.
     */
    private void setGifDrawable(File file, boolean resize) {
        try {
            GifFileDrawable d = new GifFileDrawable(file);
            if (resize) {
                ViewGroup.LayoutParams lp = gifImage.getLayoutParams();
                int contentHeight = d.getMinimumHeight();
                int contentWidth = d.getMinimumWidth();
                lp.width = imageWidth;
                lp.height = imageWidth * contentHeight / contentWidth;
                gifImage.setLayoutParams(lp);
            }
            gifImage.setImageDrawable(d);
        } catch (IOException e) {
            gifImage.setVisibility(GONE);
            state = GifViewState.ERROR;
            showLoadFailed();
        }
    }

    /**
     * Releases the pooled downloader under TAG and clears the field, so repeated calls do nothing
     * more.
     */
    private void cancelDownload() {
        if (downloader != null) {
            FileDownloader.release(TAG);
            downloader = null;
        }
    }

    /**
     * Trims the file cache after a finished download.
     */
    private void releaseUrlCache() {
        unnamed.FileCacheUtils.trimCache();
    }

    /**
     * Reuses the child's params when present, otherwise builds new ones, and centres the child at
     * the given size.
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

    private FileDownloader downloader;

    /**
     * The trace engine calls bracket the handler; taps during LOAD or PLAY are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (v.getId() == R.id.load_container &&
                    (state == GifViewState.ERROR || state == GifViewState.IDLE)) {
                startLoad();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Each callback checks isCurrentUrl. Interrupt, cancel and error all end in ERROR with the
     * failure view and the downloader released.
     */
    private DownloadProgressListener downloadListener = new DownloadProgressListener() {

        @Override
        public void onStart(String url, long total, long progress, float percent) {
            if (isCurrentUrl(url)) {
                state = GifViewState.LOAD;
                updateProgress(percent);
            }
        }

        @Override
        public void onProgress(String url, long total, long progress, float percent) {
            if (isCurrentUrl(url)) {
                updateProgress(percent);
            }
        }

        @Override
        public void onInterrupt(String url) {
            if (isCurrentUrl(url)) {
                state = GifViewState.ERROR;
                showLoadFailed();
                cancelDownload();
            }
        }

        @Override
        public void onCancel(String url) {
            if (isCurrentUrl(url)) {
                state = GifViewState.ERROR;
                showLoadFailed();
                cancelDownload();
            }
        }

        @Override
        public void onFinish(String url, File saveFilePath) {
            if (isCurrentUrl(url)) {
                try {
                    // PLAY is set before decoding so setGifDrawable can lower it to ERROR; the
                    // view switch runs only if decoding worked, while release and cache trim
                    // happen either way.
                    state = GifViewState.PLAY;
                    setGifDrawable(saveFilePath, resizeToWidth);
                    if (state == GifViewState.PLAY) {
                        showGifOrThumb(saveFilePath);
                    }

                    cancelDownload();
                    releaseUrlCache();
                } catch (Exception e) {
                    Log.e(TAG, "onFinish: " + url, e);
                    onError(url, e.getMessage());
                }
            }
        }

        @Override
        public void onError(String url, String errorMsg) {
            if (isCurrentUrl(url)) {
                state = GifViewState.ERROR;

                showLoadFailed();
                cancelDownload();
            }
        }
    };

    /**
     * 生成簡單圖的 url. 只允許生成 gif
     */
    private String generateUrl() {
        // A fixed or empty url comes back unchanged. Otherwise a GIF url is built from url, mode
        // and the size string; an exception is logged and null is returned, which startLoad and
        // loadGif treat as failure.
        if (fixedUrl || TextUtils.isEmpty(url)) {
            return url;
        }
        String fullUrl = null;
        try {
            fullUrl = unnamed.ImageDownloadManager.buildSimpleImageUrl(url, ImageFormat.GIF, urlMode, fixedUrl, imageWidth + "x" + imageHeight + "&");
        } catch (Exception e) {
            Log.e(TAG, "generateUrl: " + url, e);
        }
        return fullUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Compares against a freshly built url rather than fullUrl, so changing url, mode, fixedUrl or
     * size after a load starts makes that load's events look foreign.
     */
    private boolean isCurrentUrl(String url) {
        return TextUtils.equals(url, generateUrl());
    }

    public String getGifFilePath() {
        return gifFilePath;
    }

    /**
     * Sets the thumbnail to a fixed size with a colour background and an icon, and hides the
     * overlay and circle without touching state.
     */
    public void setGifPlaceholder(int width, int height, @ColorRes int bg, @DrawableRes int iconRes) {
        setViewSize(gifThumb, width, height);
        gifThumb.setBackgroundColor(getResources().getColor(bg));
        gifThumb.setImageResource(iconRes);

        // 都隐藏
        loadContainer.setVisibility(GONE);
        loadCircle.setVisibility(GONE);
    }

    /**
     * Colour resources are resolved now, and progressWidth goes straight to the circle's stroke;
     * showText takes effect the next time a progress, failure or idle view is shown.
     */
    public void setLoadingConfig(@ColorRes int progressColorRes, @ColorRes int progressDefColorRes,
                                 @ColorRes int bg, int progressWidth, boolean showText) {
        loadContainer.setBackgroundColor(getResources().getColor(bg));
        loadCircle.setBackgroundColor(getResources().getColor(bg));
        loadCircle.setColor(getResources().getColor(progressColorRes));
        loadCircle.setDefaultColor(getResources().getColor(progressDefColorRes));
        loadCircle.setStrokeWidth(progressWidth);

        this.showText = showText;
    }

    /**
     * 取消所有的加载
     */
    public void cancelAll() {
        // Cancels the current request, releases the downloader so the next load obtains a fresh
        // one, and stops the thumbnail load.
        if (downloader != null) {
            downloader.cancel(fullUrl);
        }
        cancelDownload();
        if (gifThumb != null) {
            gifThumb.cancelLoading();
        }
    }

    /**
     * Unlike cancelAll, this keeps the downloader, so the next load reuses it.
     */
    public void cancelDownloads() {
        if (downloader != null) {
            downloader.cancel(fullUrl);
        }
        if (gifThumb != null) {
            gifThumb.cancelLoading();
        }
    }

    public void setDelayDisposeImgContainer(boolean isDelayDispose) {
        if (gifThumb != null) {
            gifThumb.setDelayDisposeImgContainer(isDelayDispose);
        }
    }

    public com.wellatro.news.image.YdNetworkImageView getGifThumb() {
        return gifThumb;
    }

    public pl.droidsonroids.gif.GifImageView getGifImage() {
        return gifImage;
    }

    /**
     * Applies only to the GIF image view; the thumbnail keeps its own scale type.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (gifImage != null) {
            gifImage.setScaleType(scaleType);
        }
    }
}

/*
 * A pull-to-refresh header that turns the pull distance into a 0..1 progress and uses it to pick a
 * pulling frame, fade in the tip text and choose its wording. The host refresh layout drives it
 * through onPull, onRelease, onRefreshFinish and onRefreshStateChanged. Entering the refreshing
 * state starts the looping FrameAnimationView; finishing stops the loop and fades the image out.
 * Colour comes from the presenter given to setPresenter, which must be set before a pull starts or
 * a refresh is triggered, because those paths call it without a null check. On API 19 and lower
 * the frames are not stepped, and the last pulling frame is shown instead.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.RefreshLayout;

import unnamed.HeaderStyle;
import unnamed.NightModeManager;
import unnamed.RefreshHeader2;
import unnamed.RefreshState;
import unnamed.ScreenUtil;

public class ColorfulFrameRefreshHeader extends YdFrameLayout implements IColorfulRefreshHeaderPresenter.HeaderView, RefreshHeader2 {

    protected FrameAnimationView loadingView;

    protected YdTextView loadingText;

    /**
     * Pull positions in pixels that map to progress 0 and 1. maxPosition is also reported as the
     * refresh trigger position.
     */
    protected int minPosition;
    protected int maxPosition;
    /**
     * Resource ids of the pulling frames, in the order of the resource array. An entry is 0 when
     * its array item has no resource.
     */
    private int[] pullingFrameIds;
    private IColorfulRefreshHeaderPresenter presenter;

    // 首次下拉后是否需要重新布局
    private boolean needsLayout = false;

    /**
     * Only this constructor runs the full setup (views, frame ids, positions, initial frame). The
     * attribute-based constructors only inflate the layout.
     */
    public ColorfulFrameRefreshHeader(Context context) {
        super(context);

        init(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Order matters: the views must be found before frames are loaded into them, and showLastFrame
     * needs the ids that initViews fills in.
     */
    private void init(Context context) {
        inflateLayout(context);
        initViews();
        initPositions();
        showLastFrame();
    }

    protected void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_layout_frame_refresh_header, this, true);
    }

    protected void initViews() {
        this.loadingView = findViewById(R.id.loading_view);
        this.loadingText = findViewById(R.id.loading_text);

        // Each TypedArray is recycled right after its ids are read. The loading view copies the
        // refreshing ids into its own array before the recycle.
        TypedArray drawables = getResources().obtainTypedArray(R.array.refresh_pulling_image);
        pullingFrameIds = new int[drawables.length()];
        for (int i = 0; i < drawables.length(); ++i) {
            pullingFrameIds[i] = drawables.getResourceId(i, 0);
        }
        drawables.recycle();
        TypedArray refreshingDrawables = getResources().obtainTypedArray(R.array.refresh_refreshing_image);
        loadingView.setLoadingImageResources(refreshingDrawables);
        refreshingDrawables.recycle();

    }

    protected void initPositions() {
        // Progress is 0 at or below 23 dp of pull and 1 at or above 66 dp.
        minPosition = ScreenUtil.dpToPx(23.0F);
        maxPosition = ScreenUtil.dpToPx(66.0F);
    }

    /**
     * API 19 以上才逐帧显示下拉图片
     */
    private boolean hideBitmap() {
        // True only above API 19. In that case updateFrame steps through the pulling frames and
        // showLastFrame does nothing.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void applyTint(int currentColor) {
        // In night mode the supplied colour is ignored and a fixed gray colour resource is used
        // instead.
        if (NightModeManager.getInstance().isNightMode()) {
            loadingView.setColorFilter(getResources().getColor(R.color.gray_888888));
        } else {
            loadingView.setColorFilter(currentColor);
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onPull(int position, int limit) {
        // The limit argument is unused; the position alone sets the progress, the frame and the
        // tip.
        float progress = progressFraction(position);
        updateFrame(progress);
        updateTip(progress);
        requestLayoutIfNeeded();
    }

    @Override
    public void onRelease(int position, int completePosition) {
        updateFrame(progressFraction(position));
    }

    @Override
    public void onRefreshing(int position, int limit) {

    }

    @Override
    public void onRefreshFinish(int position, int completePosition) {
        // Brings the image back if fadeOut has hidden it, before the frame for the current
        // position is chosen.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
            showLastFrame();
        }
        updateFrame(progressFraction(position));
    }

    private void updateFrame(float progress) {
        if (hideBitmap()) {
            // Truncation picks the frame. With 10 frames and progress 0.5, (10 - 1) * 0.5 = 4.5
            // gives index 4, and progress 1 gives the last index, 9.
            int toIndex = (int) ((pullingFrameIds.length - 1) * progress);
            this.loadingView.setImageResource(pullingFrameIds[toIndex]);
        }
    }

    private void updateTip(float progress) {
        // Alpha stays 0 up to 40% progress, then rises linearly to 1. For example, progress 0.7
        // gives (0.7 - 0.4) / 0.6 = 0.5.
        float alpha = progress > 0.4f ? (progress - 0.4f) / 0.6f * 1.0f : 0.0f;
        loadingText.setAlpha(alpha);
        // One tip text is used while progress is below 1 and another only at exactly 1, which the
        // clamp in progressFraction produces at or beyond maxPosition.
        if (progress < 1.0f) {
            loadingText.setText("\u4e0b\u62c9\u5237\u65b0");
        } else if (progress == 1.0f) {
            loadingText.setText("\u677e\u624b\u5237\u65b0");
        }
    }

    private float progressFraction(int position) {
        // Linear map of the position across minPosition..maxPosition, clamped to 0..1. With
        // minPosition 46 and maxPosition 132 pixels, position 89 gives 43 / 86 = 0.5.
        float p = (position - minPosition) / ((float) (maxPosition - minPosition));
        if (p <= 0) {
            p = 0;
        }
        if (p >= 1) {
            p = 1;
        }
        return p;
    }

    @Override
    public void setRefreshLayout(RefreshLayout refreshLayout) {

    }

    @Override
    public int getExposeHeight() {
        return 0;
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        return 2000;
    }

    @Override
    public int getRefreshTriggerPosition() {
        return maxPosition;
    }

    @Override
    public int getTwoLevelTriggerPosition() {
        return 0;
    }

    @Override
    public int getRefreshingPosition() {
        // The refreshing position follows the current laid-out height of this view.
        return getHeight();
    }

    @Override
    public int getRefreshCompletePosition() {
        return ScreenUtil.dpToPx(34.0F);
    }

    @Override
    public HeaderStyle getHeaderType() {
        return HeaderStyle.BOTH_TRANSLATE;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout layout, RefreshState old, RefreshState current) {
        // REFRESHING shows the image, makes the tip fully opaque and starts the loop.
        // REFRESH_FINISH clears the tip, stops the loop and fades the image out.
        // PULLING_TO_REFRESH restores visibility, renews the tint and resets the image.
        if (current == RefreshState.REFRESHING) {
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setAlpha(1.0f);
            loadingText.setText("\u5237\u65b0\u4e2d");
            loadingView.start();
        } else if (current == RefreshState.REFRESH_FINISH) {
            loadingText.setText("");
            loadingView.stop();
            fadeOut();
        } else if (current == RefreshState.PULLING_TO_REFRESH) {
            loadingView.setVisibility(View.VISIBLE);
            this.presenter.updateTint();
            showLastFrame();
            // Only a pull that starts from NONE arms the one-time relayout, which
            // requestLayoutIfNeeded uses up on the next onPull.
            if (old == RefreshState.NONE) {
                needsLayout = true;
            }
        }
    }

    private void requestLayoutIfNeeded() {
        // vivo 机型及 API 19 及以下在首次下拉后重新布局一次
        if (needsLayout && (Build.BRAND.equalsIgnoreCase("vivo") || Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)) {
            requestLayout();
            needsLayout = false;
        }
    }

    @Override
    public void onRefreshTriggered() {
        this.presenter.updateTint();
    }

    private void showLastFrame() {
        // Does nothing before initViews has filled the ids, or when the array is empty.
        if (!hideBitmap() && pullingFrameIds != null && pullingFrameIds.length > 0) {
            this.loadingView.setImageResource(pullingFrameIds[pullingFrameIds.length - 1]);
        }
    }

    @Override
    public void onRefreshCancelled() {

    }

    @Override
    public void onRefreshRelease() {

    }

    private void fadeOut() {
        // Fades the image from opaque to transparent over 300 ms, then sets it INVISIBLE. The
        // animation alone does not change visibility, and onRefreshFinish and the pulling state
        // rely on INVISIBLE to know they must show the image again.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingView.startAnimation(animation);
    }
}

/*
 * A text tip shown after a refresh, drawn over an ExpandingBarDrawable background and sized to the
 * shorter screen side by 34 dp. It starts INVISIBLE. showDelayed makes it visible after a delay if
 * it has text, and hideDelayed slides it up by its own height and then makes it INVISIBLE. The
 * presenter supplies colour through applyTint and is asked for a new tint when a pull begins and
 * on release. Pending show and hide tasks are dropped when the view leaves its window.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshlayout.RefreshLayout;

import unnamed.ExpandingBarDrawable;
import unnamed.RefreshState;
import unnamed.ScreenUtil;

public class BaseRefreshHeaderTip extends YdTextView implements IBaseRefreshHeaderTipPresenter.TipView {

    private IBaseRefreshHeaderTipPresenter presenter;

    private ExpandingBarDrawable tipDrawable;

    private TranslateAnimation slideAnimation;

    public BaseRefreshHeaderTip(Context context) {
        super(context);

        init(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        tipDrawable = new ExpandingBarDrawable(context, this);
        setGravity(Gravity.CENTER);
        initSize();
        setVisibility(INVISIBLE);
    }

    private void initSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The width is the shorter screen side, so it is the same in portrait and landscape.
        setWidth(dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels);
        setHeight(ScreenUtil.dpToPx(34.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawable is painted before super.onDraw, so the text appears on top of it.
        if (tipDrawable != null) {
            tipDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setPaintColor(int color) {
        tipDrawable.setColor(color);
        setTextColor(color);
    }

    @Override
    public void setRefreshTip(String tip) {
        if (tipDrawable != null) {
            // Hides the drawable and restarts its animation before the new text is set. A null tip
            // becomes empty text, which later stops showDelayed from showing the tip.
            tipDrawable.setVisible(false, false);
            tipDrawable.startAnimation();
            tipDrawable.invalidateSelf();
            invalidate();
        }
        setText(tip == null ? "" : tip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-centres the drawable on the measured size every time the view is resized.
        tipDrawable.setCenter(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PULLING_TO_REFRESH) {
            // Only the start of a pull renews the tint; other state changes are ignored here.
            presenter.updateTint();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Context context() {
        return getContext();
    }

    public void setPresenter(IBaseRefreshHeaderTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void startTipAnimation() {
        tipDrawable.startAnimation();
    }

    @Override
    public void applyTint(int currentColor) {
        setPaintColor(currentColor);
    }

    @Override
    public void onRelease() {
        presenter.updateTint();
    }

    @Override
    public int getDelayShowDurationAfterRefreshComplete() {
        return 300;
    }

    @Override
    public void showDelayed(int delay) {
        // A tip with empty text is never shown.
        if (!TextUtils.isEmpty(getText())) {
            postDelayed(showRunnable, delay);
        }
    }

    @Override
    public void hideDelayed(int delay) {
        // With a zero delay, the hide is posted when the view is not visible, or when a slide
        // animation exists but has not started. A visible tip with no slide animation yet, or with
        // one already started, is left as it is. Any non-zero delay always posts the hide.
        if (delay == 0) {
            if (getVisibility() != VISIBLE) {
                postDelayed(hideRunnable, delay);
            } else if (slideAnimation != null && !slideAnimation.hasStarted()) {
                postDelayed(hideRunnable, delay);
            }
        } else {
            postDelayed(hideRunnable, delay);
        }
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.VISIBLE);
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only while visible. The slide is built once, on the first run with a non-zero
            // height, and makes the view INVISIBLE when it ends. If the height is still 0, nothing
            // is built and the tip stays visible.
            if (getVisibility() == View.VISIBLE) {
                if (slideAnimation == null && getMeasuredHeight() != 0) {
                    // For a 102-pixel tip this moves from y 0 to -102, fully above its own top
                    // edge, over 300 ms with deceleration.
                    slideAnimation = new TranslateAnimation(0, 0, 0, -getMeasuredHeight());
                    BaseRefreshHeaderTip.this.setAnimation(slideAnimation);
                    slideAnimation.setDuration(300);
                    slideAnimation.setInterpolator(new DecelerateInterpolator());
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            setVisibility(INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
                if (slideAnimation != null) {
                    // Cancelling first lets the same animation object start again from the
                    // beginning on every hide.
                    slideAnimation.cancel();
                    BaseRefreshHeaderTip.this.startAnimation(slideAnimation);
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes posted tasks so that neither runs on a detached view.
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.wellatro.news.HipuApplication;

/**
 * Small view animations: fading views in and out, the thumb-up bounce, the refresh spin, height
 * changes and the shake of an input hint.
 */
public class AnimationHelper {
    private static long defaultDuration = 200L;

    /** Extra motion on top of the fade; NONE fades only. */
    public enum ANI_TYPE {
        NONE
    }

    /** Extra motion on top of the fade; NONE fades only. */
    public enum AnimationType {
        NONE
    }

    public static void init() {
        defaultDuration = HipuApplication.getInstanceApplication().getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Fades a view in (show) or out; the view is visible at the start of a fade-in and gone at the
     * end of a fade-out. A negative duration takes the default.
     */
    private static void fade(final View view, final boolean show, long duration, final Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f);
        animation.setDuration(duration < 0 ? defaultDuration : duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                if (listener != null) {
                    listener.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (!show) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
                if (listener != null) {
                    listener.onAnimationRepeat(a);
                }
            }
        });
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    public static void show(View view) {
        fade(view, true, -1, null);
    }

    public static void hide(View view) {
        fade(view, false, -1, null);
    }

    public static void fadeIn(View view) {
        fade(view, true, -1, null);
    }

    public static void fadeOut(View view) {
        fade(view, false, -1, null);
    }

    public static void dismiss(View view) {
        fade(view, false, -1, null);
    }

    public static void showWithAnimation(View view) {
        fade(view, true, -1, null);
    }

    public static void hideWithAnimation(View view) {
        fade(view, false, -1, null);
    }

    public static void animateIn(View view, long duration, Animation.AnimationListener listener, ANI_TYPE type) {
        fade(view, true, duration, listener);
    }

    public static void animateOut(View view, long duration, Animation.AnimationListener listener, ANI_TYPE type) {
        fade(view, false, duration, listener);
    }

    public static void showAnimated(View view, long duration, Animation.AnimationListener listener, AnimationType type) {
        fade(view, true, duration, listener);
    }

    public static void hideAnimated(View view, long duration, Animation.AnimationListener listener, AnimationType type) {
        fade(view, false, duration, listener);
    }

    public static void applyAnimation(View view, long duration, Animation.AnimationListener listener, AnimationType type) {
        fade(view, false, duration, listener);
    }

    /** An empty view that comes up fades in; detach stops what is still running on it. */
    public static void attach(View view) {
        fade(view, true, -1, null);
    }

    public static void detach(View view) {
        view.clearAnimation();
    }

    public static void animateThumbUp(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(defaultDuration);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /** Spins a tab icon until its clearAnimation(). */
    public static void startRefreshAnimation(Context context, View view) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
    }

    /** Grows or shrinks a view's height between two values. */
    public static void animateHeight(final View view, final int from, final int to, long duration,
            Animation.AnimationListener listener) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (from + (to - from) * interpolatedTime);
                view.setLayoutParams(params);
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /** Shakes a view sideways by offset px, repeat times, each swing lasting swingMillis. */
    public static Animator createAnimator(View view, int offset, long swingMillis, int repeat) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, offset, 0f, -offset, 0f);
        animator.setDuration(swingMillis * 4);
        animator.setRepeatCount(repeat - 1);
        return animator;
    }
}

/*
 * Shows a one-off reward overlay over an activity. show() inflates a full-screen layout into the
 * activity's content view and plays a Lottie coin-box animation. A listener on that animation's
 * frames does the rest: past 23% it starts the pop of the "+coins" text, and at 93% it fades the
 * whole overlay out and removes it. Two flags keep each step to a single run, and nothing clears
 * them, so one instance serves one showing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.R;

public class CoinBoxWidget {
    /**
     * The inflated overlay, set by show() and used by fadeOut() and removeWidget(), so those must
     * only run after show().
     */
    private View widgetView;
    /**
     * Frame updates keep arriving past 23%, and this flag stops the text animation from restarting
     * on each one.
     */
    private boolean scaleStarted;
    /**
     * The same guard for the fade-out at 93% and above, so the overlay is removed only once.
     */
    private boolean fadingOut;
    private final Activity activity;

    public CoinBoxWidget(Activity context) {
        this.activity = context;
    }

    public void show(int btCoin) {
        widgetView = LayoutInflater.from(activity).inflate(R.layout.coin_box_float_widget, null);
        // A clickable full-screen view takes the touches, so content underneath cannot be tapped
        // while the overlay is up.
        widgetView.setClickable(true);
        widgetView.setFocusable(true);
        final TextView textView = widgetView.findViewById(com.wellatro.ad.R.id.text);
        textView.setText("+" + btCoin);
        // Stays hidden until playPopAnimation makes it visible.
        textView.setVisibility(View.GONE);
        LottieAnimationView animationView = widgetView.findViewById(R.id.lottie);
        animationView.setAnimation("anims/coin_box.json", LottieAnimationView.CacheStrategy.None);
        animationView.setImageAssetsFolder("anims/coinbox");
        animationView.loop(false);
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float animatedValue = valueAnimator.getAnimatedFraction();
                // Pop the coin text once the box opens, fade the whole widget out near the end
                if (!scaleStarted && animatedValue > 0.23) {
                    playPopAnimation(textView);
                }
                if (!fadingOut && animatedValue >= 0.93) {
                    fadeOut();
                }
            }
        });
        ViewManager windowManager = (ViewManager) activity.findViewById(android.R.id.content);
        windowManager.addView(widgetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        animationView.playAnimation();
    }

    private void removeWidget() {
        ViewManager windowManager = (ViewManager) activity.findViewById(android.R.id.content);
        windowManager.removeView(widgetView);
    }

    private void fadeOut() {
        fadingOut = true;
        // No duration is set, so the animator's default applies. Both end and cancel hide and
        // detach the overlay, so it does not stay on screen when the fade is cut short.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(widgetView, "alpha", 1f, 0f);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                widgetView.setVisibility(View.GONE);
                removeWidget();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                widgetView.setVisibility(View.GONE);
                removeWidget();
            }
        });
        fadeOut.start();
    }

    private void playPopAnimation(final View view) {
        scaleStarted = true;
        // All four animators start together. Scale goes from 1.0 to 1.3 during 100–500 ms, the
        // text rises 50 dp over 0–2000 ms, and it fades out during 1500–2000 ms, so it grows,
        // drifts up and vanishes in its last half second.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.3f);
        xAnimator.setDuration(400);
        yAnimator.setDuration(400);
        xAnimator.setStartDelay(100);
        yAnimator.setStartDelay(100);
        xAnimator.setInterpolator(new AccelerateInterpolator());
        yAnimator.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -DensityHelper.dpToPx(50));
        objectAnimator.setDuration(2000);
        objectAnimator.setInterpolator(new LinearInterpolator());

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        alphaAnimator.setDuration(500);
        alphaAnimator.setStartDelay(1500);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet set = new AnimatorSet();
        // Either outcome hides the text, so it does not linger at its final scale and offset.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
        set.play(xAnimator).with(yAnimator).with(objectAnimator).with(alphaAnimator);
        // The text starts GONE, so it is made visible at full opacity and at its resting position
        // before the set animates it from there.
        view.setAlpha(1);
        view.setTranslationY(0);
        view.setVisibility(View.VISIBLE);
        set.start();
    }
}

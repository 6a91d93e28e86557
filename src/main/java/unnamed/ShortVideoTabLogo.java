/*
 * Plays a one-time Lottie animation over the short-video bottom tab when a ShortVideoTabEvent
 * arrives on EventBus. It aligns the animation horizontally with that tab and adds it on top of
 * the activity's content view. The animation is skipped for good once a preference says it has
 * been shown or the tab was clicked. If the home activity is not in front, a retry is scheduled 5
 * seconds later. Near its end, on cancel or on tap, the logo fades out or is removed, and the
 * first of the end or cancel paths posts a LogoShowEvent. release must be called to stop pending
 * work and unregister from EventBus.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class ShortVideoTabLogo  implements View.OnClickListener {

    private final Activity activity;
    private View logoView;
    /**
     * Tab widths are computed from the shorter screen side, so the layout matches portrait
     * orientation even in landscape.
     */
    private final int screenSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    private LottieAnimationView lottieView;
    private final int logoWidth = ScreenUtil.dp2px(245.0F);
    /**
     * Makes sure the fade-out and LogoShowEvent happen once, whether the update listener or the
     * cancel listener gets there first.
     */
    private boolean animationEnded = false;
    private Handler handler;

    public ShortVideoTabLogo(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        logoView = LayoutInflater.from(activity).inflate(R.layout.shortvideo_tab_logo_layout, null);
        lottieView = (LottieAnimationView) logoView.findViewById(R.id.logoView);
        lottieView.setAnimation("anims/tab_short_video.json", LottieAnimationView.CacheStrategy.Strong);
        lottieView.setImageAssetsFolder("anims/tabshortvideo");
        lottieView.loop(false);
        logoView.setOnClickListener(this);
        handler = new Handler(Looper.getMainLooper());
        lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still fades the logo out and posts LogoShowEvent, just
                // like the normal path, unless that path already did so.
                super.onAnimationCancel(animation);
                if (animationEnded) {
                    return;
                }
                animationEnded = true;
                playFadeOut();
                EventBus.getDefault().post(new LogoShowEvent());
            }
        });

        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fade-out starts once the animated value passes 0.9, before playback is complete.
                float current = Float.parseFloat(animation.getAnimatedValue().toString());
                if (current > 0.9F && !animationEnded) {
                    animationEnded = true;
                    playFadeOut();
                    EventBus.getDefault().post(new LogoShowEvent());
                }
            }
        });

        // The check avoids registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void updateLogoPosition(int position, int currentTabSize) {
        // Fewer than four tabs is treated as four. Example: screen 1080 px, 5 tabs, logo 735 px,
        // position 2 gives itemSize 216 and leftMargin 432 - 259 = 173, centring the logo over the
        // third tab.
        if (currentTabSize < 4) {
            currentTabSize = 4;
        }

        int itemSize = screenSize / currentTabSize;
        int leftMargins = itemSize * position - (logoWidth - itemSize) / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lottieView.getLayoutParams();
        params.leftMargin = leftMargins;
        lottieView.setLayoutParams(params);
    }

    private void showLogo() {
        if (shouldSkipShow()) {
            return;
        }
        int index = BottomTabManager.getInstance().indexOfShortVideo();
        if (index != -1) {
            updateLogoPosition(index, BottomTabManager.getInstance().getTabs().size());
            ((ViewManager) activity.findViewById(android.R.id.content)).addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            lottieView.playAnimation();
            // The flag is written as soon as playback starts, so shouldSkipShow blocks any later
            // attempt.
            PrefHelper.putBoolean("has_shortvideoanimation_showed", true);

            new StatEvent.StatEventBuilder(3273).send();
        }
    }

    private boolean shouldSkipShow() {
        if (PrefHelper.getBoolean("has_shortvideoanimation_showed", Boolean.valueOf(false)) ||
                PrefHelper.getBoolean("has_click_shortvideo_tab", Boolean.valueOf(false))) {
            return true;
        }

        // When another activity is in front, pending retries are cleared and one new retry is
        // posted, so there is at most one in the queue.
        Activity activity = AppLifecycleTracker.INSTANCE.getResumedActivity();
        if (activity != null && "NavibarHomeActivity".equals(activity.getClass().getSimpleName())) {
            return false;
        }

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLogo();
            }
        }, 5000);
        return true;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (lottieView != null) {
            // Cancelling can run the cancel listener and start a fade-out, but the logo is removed
            // right away below.
            lottieView.cancelAnimation();
        }
        removeLogo();
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event != null && event instanceof ShortVideoTabEvent) {
            showLogo();
        }
    }

    /**
     * Both end and cancel of the fade hide and detach the logo, so it never stays on screen fully
     * transparent.
     */
    private void playFadeOut() {
        ObjectAnimator disappearAnimator = ObjectAnimator.ofFloat(logoView, "alpha", 1f, 0f);
        disappearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                logoView.setVisibility(View.GONE);
                removeLogo();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoView.setVisibility(View.GONE);
                removeLogo();
            }
        });
        disappearAnimator.start();
    }

    private void removeLogo() {
        ((ViewManager) (activity.findViewById(android.R.id.content))).removeView(logoView);
    }

    public void release() {
        if (lottieView != null) {
            lottieView.cancelAnimation();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Called on every release, but registration happens only in initViews, so an instance is
        // expected to be released at most once.
        EventBus.getDefault().unregister(this);
    }

}

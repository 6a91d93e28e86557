/*
 * A mini audio player view that switches between a narrow collapsed state and a full-width
 * expanded state. Collapsed, it shows one status icon: a spinner, a paused icon, a wave or a cover
 * image. Expanded, it shows the title, play/pause, next and power-off buttons, plus an optional ad
 * image. Callers drive it through showLoading, showPaused, showPlaying and hide, which set
 * playState to 2, 4, 3 and 1 and store the current item's ids, title and cover URL. A tap on the
 * player starts a width animation whose listeners redraw the contents from that stored state, and
 * button clicks are forwarded to the PlayerController given to setCallback. Expanding posts a
 * delayed collapse if none is pending, and further clicks push it back; child views are looked up
 * in onFinishInflate, so that must run before any other call.
 */
package com.wellatro.news.extensions.audio.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.Analytics;
import unnamed.AudioCard;
import unnamed.ClickThrottle;
import unnamed.ImageLoader;
import unnamed.Logger2;
import unnamed.NewsItem;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.StatsReporter2;
import unnamed.ToastUtils;
import unnamed.WeakHandler;
import unnamed.VolleyError;

public class ExpandablePlayer extends FrameLayout {
    private final String logTag = ExpandablePlayer.class.getSimpleName();
    private final String eventPage = "clickOnMiniPlayer";
    private ExpandablePlayer playerView;
    private TextView titleView;
    private ImageView playButton;
    private ImageView pauseButton;
    private ImageView nextButton;
    private ImageView powerOffButton;
    private YdNetworkImageView adView;
    private View placeholderView;
    private Animation expandAnimation;
    private Animation shrinkAnimation;
    private View loadingView;
    /**
     * Becomes true only after the ad bitmap arrives, and is reset when a different ad URL comes
     * in, so later expansions can show the ad without loading it again.
     */
    boolean adLoaded;
    /**
     * Compared with ClickThrottle.normalizeTime of the current time; it is set to 0 whenever there
     * is no ad or the ad has expired.
     */
    private long adExpireTime;
    /**
     * Lower bound for the animated width, below which the controls are hidden; stays 0 until the
     * first tap records the measured collapsed width.
     */
    int collapsedWidth;
    private String imageUrl;
    private String titleText;
    private String docId;
    private String columnId;
    private String adImageUrl;
    private WeakHandler<Context> handler;
    /**
     * Both timestamps are read by the delayed collapse runnable: lastActionTime is stamped by
     * every click, and lastExtendTime marks the last click the timer has already accounted for.
     */
    private volatile long lastExtendTime;
    private volatile long lastActionTime;
    private volatile boolean sleepScheduled;
    /**
     * Idle time, 10 seconds, after which an expanded player collapses itself.
     */
    private final long sleepDelay = 10000L;
    /**
     * A click counts as new activity only if it comes more than 100 ms after lastExtendTime.
     */
    private final long extendThreshold = 100L;
    private boolean expanded = false;

    /**
     * Expanded width: screen width minus a 12 sp margin on each side, set in initViews.
     */
    int maxWidth;
    /**
     * Set to 1 by hide, 2 by showLoading, 3 by showPlaying and 4 by showPaused; the click handlers
     * and redraw code branch on these values.
     */
    int playState;
    private Context context;

    /**
     * Runs when an expansion starts: it decides whether the ad is shown, then rebuilds the
     * expanded content through refresh(true).
     */
    private Animation.AnimationListener expandListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            // An expired ad is hidden even if its bitmap is loaded; a live, loaded ad is shown and
            // a show event is reported on every expansion.
            if (ClickThrottle.normalizeTime(System.currentTimeMillis()) > adExpireTime) {
                adView.setVisibility(View.GONE);
            } else if (adLoaded) {
                adView.setVisibility(View.VISIBLE);
                reportShow();
            }
            refresh(true);
        }
    };
    /**
     * The ad is hidden only when shrinking ends, so it stays visible while the width is still
     * closing.
     */
    private Animation.AnimationListener shrinkListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            adView.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            // Puts back the collapsed icon that matches the state: the wave while playing, the
            // spinner while loading, and otherwise the paused icon, which goes through showPaused
            // and so also sets playState to 4.
            if (playState == 3) {
                refresh(false);
            } else if (playState == 2) {
                showLoading();
            } else {
                showPaused(docId, imageUrl, titleText, columnId);
            }
        }
    };
    /**
     * Cached by getParams and shared by every status icon.
     */
    private LinearLayout.LayoutParams layoutParams = null;


    public ExpandablePlayer(Context context) {
        super(context, null);
        this.context = context;
    }

    public ExpandablePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandablePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    private void initViews() {
        // Used only to post the delayed collapse in scheduleSleep, which does nothing while this
        // is null.
        handler = new WeakHandler<Context>(this.context) {
            @Override
            protected void onMessage(Message message, @NonNull Context fixedRef) {
                super.handleMessage(message);
            }
        };
        // Cast to ExpandablePlayer, so the audio_player id must belong to a view of this class;
        // Android's findViewById also matches the view it is called on.
        this.playerView = (ExpandablePlayer) findViewById(R.id.audio_player);
        this.titleView = (TextView) findViewById(R.id.title);
        this.playButton = (ImageView) findViewById(R.id.btnCtrlPlay);
        this.pauseButton = (ImageView) findViewById(R.id.btnCtrlPause);
        this.nextButton = (ImageView) findViewById(R.id.btnNext);
        this.powerOffButton = (ImageView) findViewById(R.id.btnPowerOff);
        this.adView = (YdNetworkImageView) findViewById(R.id.ad);
        this.placeholderView = findViewById(R.id.placeholder);

        this.playerView.setOnClickListener(new ToggleClickListener());
        this.maxWidth = ScreenUtil.getScreenWidth();
        // For example, a 1080 px screen with scaledDensity 3 gives a 36 px margin, so maxWidth =
        // 1080 - 36 - 36 = 1008.
        int margin = (int) (HipuApplication.getInstanceApplication().getResources().getDisplayMetrics().scaledDensity * 12);
        maxWidth = maxWidth - margin - margin;

        this.pauseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every click updates lastActionTime so the pending collapse is postponed.
                lastActionTime = currentTime();
                // Acts only while playing; the buttons are swapped at once, but playState stays 3
                // until a caller invokes showPaused.
                if (playState == 3) {
                    controller.pause();
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    StatsReporter2.report(102, 41, 0, null);
                    Analytics.onEvent(context, eventPage, "pause");
                }
            }
        });
        this.playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lastActionTime = currentTime();
                // Acts only while paused; playState stays 4 until showPlaying is called.
                if (playState == 4) {
                    controller.play();
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                    StatsReporter2.report(103, 41, 0, null);
                    Analytics.onEvent(context, eventPage, "play");
                }
            }
        });
        this.nextButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lastActionTime = currentTime();
                // A toast appears only when the controller reports no next item; the click is
                // reported either way.
                if (!controller.hasNext()) {
                    ToastUtils.showTextToast(HipuApplication.getInstanceApplication().getString(R.string.play_tip_last), false);
                }
                StatsReporter2.report(104, 41, 0, null);
                Analytics.onEvent(context, eventPage, "next");
            }
        });
        this.powerOffButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lastActionTime = currentTime();
                controller.powerOff();
                StatsReporter2.report(106, 41, 0, null);
                Analytics.onEvent(context, eventPage, "powerOff");
            }
        });
        this.titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                lastActionTime = currentTime();
                // Opens the audio page for the stored docId; the column extras are added only when
                // a columnId is known.
                final Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("docid", docId);
                intent.putExtra("pageType", NewsItem.PageType.Audio);
                intent.putExtra("source_type", 23);
                if (!TextUtils.isEmpty(columnId)) {
                    intent.putExtra("paid_fm_column_id", columnId);
                    intent.putExtra("paid_fm_column_pos", -1);
                }
                getContext().startActivity(intent);
                Analytics.onEvent(context, eventPage, "clickTitle");
            }
        });
        this.adView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the ad behaves exactly like tapping the title.
                titleView.callOnClick();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Called on every animation frame: true shows the title, next, power-off and placeholder
     * views, plus play (state 4) or pause (any other state); false hides them all.
     */
    private void setControlButtonStatus(boolean showAll) {
        int status = showAll ? View.VISIBLE : View.GONE;
        this.titleView.setVisibility(status);

        if (showAll) {
            if (playState == 4) {
                this.playButton.setVisibility(View.VISIBLE);
                this.pauseButton.setVisibility(View.GONE);
            } else {
                this.pauseButton.setVisibility(View.VISIBLE);
                this.playButton.setVisibility(View.GONE);
            }
        } else {
            this.pauseButton.setVisibility(View.GONE);
            this.playButton.setVisibility(View.GONE);
        }

        this.nextButton.setVisibility(status);
        this.powerOffButton.setVisibility(status);
        this.placeholderView.setVisibility(status);
    }

    private void shrink() {
        // expanded is cleared before the animation, so a tap during the shrink starts an
        // expansion.
        expanded = false;
        // The animation object is created on first use and reused afterwards; the same applies in
        // expand.
        if (shrinkAnimation == null) {
            shrinkAnimation = new ExpandAnimation(this.playerView, maxWidth, false);
            shrinkAnimation.setDuration(300);
            shrinkAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            shrinkAnimation.setAnimationListener(shrinkListener);
        }
        this.startAnimation(shrinkAnimation);
    }

    /**
     * Animates the view's width between 0 and targetWidth, clamped from below at collapsedWidth,
     * and shows the controls only while the width is above that bound.
     */
    class ExpandAnimation extends Animation {
        private View view;
        private int targetWidth;
        private boolean expanding;

        public ExpandAnimation(View view, int targetWidth, boolean expanding) {
            this.view = view;
            this.targetWidth = targetWidth;
            this.expanding = expanding;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newWidth;

            if (expanding) {
                // Example: with targetWidth 1008 and collapsedWidth 150, expanding at time 0.25
                // gives 252, so the width becomes 252 with the controls shown; shrinking at 0.9
                // gives 100, which is clamped to 150 with the controls hidden.
                newWidth = (int) (targetWidth * interpolatedTime);
            } else {
                newWidth = (int) (targetWidth * (1 - interpolatedTime));
            }

                if (newWidth > collapsedWidth) {
                    view.getLayoutParams().width = newWidth;
                    setControlButtonStatus(true);
                } else {
                    view.getLayoutParams().width = collapsedWidth;
                    setControlButtonStatus(false);
                }
                // The layout params are changed in place, so a layout pass is needed for the new
                // width to take effect.
                view.requestLayout();

            if (view.getVisibility() == View.GONE)
                view.setVisibility(View.VISIBLE);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    private void expand() {
        if (expandAnimation == null) {
            expandAnimation = new ExpandAnimation(this.playerView, maxWidth, true);
            expandAnimation.setDuration(300);
            expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimation.setAnimationListener(expandListener);
        }
        this.startAnimation(expandAnimation);
        // refresh(true), run by the start listener, also sets expanded.
        expanded = true;
        // Only one collapse timer runs at a time; the tap that caused this expansion becomes the
        // reference point for later activity.
        if (!sleepScheduled) {
            lastExtendTime = lastActionTime;
            scheduleSleep(sleepDelay);
        }
    }

    private long currentTime() {
        return System.currentTimeMillis();
    }

    private boolean isIdle() {
        return true;
    }

    private boolean isExtended() {
        // Example: with lastExtendTime 5000, a click at 5050 does not count, while a click at 8000
        // does.
        return lastActionTime > lastExtendTime + extendThreshold;
    }

    // Collapses the player once no click has happened for the sleep delay
    private void scheduleSleep(final long sleepTime) {
        Logger2.log(logTag, "sleepTime will be " + (sleepTime / 1000));
        // Set before posting so that expand does not post a second timer while this one is
        // pending.
        sleepScheduled = true;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example: expanded at t=0 with a click at t=7000, the runnable at t=10000
                    // reschedules for 10000 - 3000 = 7000 ms, so the collapse comes 10 s after the
                    // last click; moving lastExtendTime forward means only a newer click can
                    // postpone it again.
                    if (isExtended()) {
                        Logger2.log(logTag, "actionAfterExtend, " + ((currentTime() - lastActionTime) / 1000));
                        lastExtendTime = lastActionTime;
                        scheduleSleep(sleepDelay - (currentTime() - lastActionTime));
                    } else if (isIdle()) {
                        // After collapsing, the flag is cleared so the next expansion posts a new
                        // timer.
                        collapse();
                        sleepScheduled = false;
                    }
                }
            }, sleepTime);
        }
    }

    /**
     * Builds a 40 sp square, centered layout params on the first call and returns the same
     * instance afterwards; every status icon is inserted at index 1 of player_no_ad with it.
     */
    private LinearLayout.LayoutParams getParams() {
        if (layoutParams != null) {
            return layoutParams;
        }
        DisplayMetrics displayMetrics = HipuApplication.getInstanceApplication().getResources().getDisplayMetrics();
        LinearLayout.LayoutParams loadingParam = new LinearLayout.LayoutParams((int) (40 * displayMetrics.scaledDensity), (int) (40 * displayMetrics.scaledDensity));
        loadingParam.gravity = Gravity.CENTER;
        loadingParam.rightMargin = loadingParam.bottomMargin = (int) (0 * displayMetrics.scaledDensity);
        layoutParams = loadingParam;
        return layoutParams;
    }

    /**
     * A tap cancels any running animation and then reverses direction based on expanded.
     */
    class ToggleClickListener implements OnClickListener {
        private ToggleClickListener() {
        }

        @Override
        public final void onClick(View v) {
            lastActionTime = currentTime();
            clearAnimation();
            // The first tap always comes while collapsed, because expanded starts false, so the
            // measured width is the collapsed size.
            if (collapsedWidth == 0) {
                collapsedWidth = playerView.getMeasuredWidth();
            }
            if (!expanded) {
                expand();
                Analytics.onEvent(context, eventPage, "expand");
            } else {
                shrink();
                Analytics.onEvent(context, eventPage, "shrink");
            }
        }
    }

    /**
     * The wave is stopped before the view is detached; safe to call when no icon is present.
     */
    private void removeLoadingView() {
        if (this.loadingView != null) {
            this.loadingView.setAnimation(null);
            if (this.loadingView instanceof WaveView) {
                ((WaveView) this.loadingView).stopWave();
            }
            ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).removeView(this.loadingView);
            this.loadingView = null;
        }
    }

    public void showLoading() {
        playState = 2;

        // One full turn about the icon's center every 1.5 s, repeating until the icon is removed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(1500);

        // While expanded, the old icon is only detached and the player's visibility is left as it
        // is.
        if (expanded) {
            ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).removeView(loadingView);
        } else {
            removeLoadingView();
            this.playerView.setVisibility(View.VISIBLE);
        }

        loadingView = new ImageView(context);
        setBackground(loadingView, R.drawable.fm_loading);

        ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).addView(loadingView, 1, getParams());
        loadingView.startAnimation(rotateAnimation);
    }

    /**
     * Stores the item and sets state 4; while expanded nothing visible changes here, and the
     * paused icon appears later through the shrink listener.
     */
    public void showPaused(String docId, String coverImgUrl, String title, String columnId) {
        this.imageUrl = coverImgUrl;
        this.titleText = title;
        this.docId = docId;
        this.columnId = columnId;
        playState = 4;
        if(!expanded){
            removeLoadingView();
            this.playerView.setVisibility(View.VISIBLE);
            loadingView = new ImageView(context);
            setBackground(loadingView, R.drawable.fm_paused);
            ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).addView(loadingView, 1, getParams());
        }
    }

    /**
     * true is passed by the expand listener and builds the expanded content; false, or an empty
     * cover URL, falls into the else branch and shows the wave instead.
     */
    private void refresh(boolean animStart) {
        playerView.setVisibility(View.VISIBLE);
        expanded = animStart;
        if (animStart && !TextUtils.isEmpty(imageUrl)) {
            // If the same cover is already shown, nothing below runs, so the title, buttons and ad
            // are left as they were.
            if (isImageChanged(loadingView, imageUrl)) {
                removeLoadingView();
                // In the loading state the old icon is removed but nothing replaces it.
                if (playState == 4 || playState == 3) {
                    loadingView = new YdNetworkImageView(context);
                    ((YdNetworkImageView) loadingView).setImageUrl(this.imageUrl, 4, imageUrl.startsWith("http"), true);
                    ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).addView(loadingView, 1, getParams());
                    this.titleView.setText(titleText);
                    if (playState == 4) {
                        this.pauseButton.setVisibility(View.GONE);
                        this.playButton.setVisibility(View.VISIBLE);
                    } else {
                        this.pauseButton.setVisibility(View.VISIBLE);
                        this.playButton.setVisibility(View.GONE);
                    }
                    boolean expired = ClickThrottle.normalizeTime(System.currentTimeMillis()) > adExpireTime;
                    if (!TextUtils.isEmpty(adImageUrl) && !expired) {
                        if (adLoaded) {
                            adView.setVisibility(View.VISIBLE);
                        } else {
                            // The ad loads asynchronously: the callback shows it, sets adLoaded
                            // and reports a show, while an empty response or an error hides it.
                            adView.setImageUrl(adImageUrl, 0, true, false, new ImageLoader.ImageListener() {
                                @Override
                                public void onImageReady(ImageLoader.ImageContainer response, boolean isImmediate) {
                                    if (response != null && response.getBitmap() != null) {
                                        adView.setVisibility(View.VISIBLE);
                                        adLoaded = true;
                                        reportShow();
                                    } else {
                                        adView.setVisibility(View.GONE);
                                        adLoaded = false;
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    adView.setVisibility(View.GONE);
                                    adLoaded = false;
                                }
                            });
                        }
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            removeLoadingView();
            showWave();
        }
    }

    /**
     * True when the current icon is not a network image, or when its URL differs from the given
     * one.
     */
    private boolean isImageChanged(View loadingView, String imageUrl) {
        if (loadingView == null || !(loadingView instanceof YdNetworkImageView)) {
            return true;
        }
        return !TextUtils.equals(((YdNetworkImageView) this.loadingView).getImageUrl(), imageUrl);
    }

    public void showPlaying(String docId, String coverImgUrl, String title, String columnId, AudioCard.AdInfo adInfo) {
        this.imageUrl = coverImgUrl;
        this.titleText = title;
        this.docId = docId;
        this.columnId = columnId;
        // An expired or missing ad clears the stored URL and expiry; a new, different URL resets
        // adLoaded so the ad is fetched again on the next expansion.
        if (adInfo != null) {
            if (adInfo.isExpired(ClickThrottle.normalizeTime(System.currentTimeMillis()))) {
                adImageUrl = null;
                adExpireTime = 0;
            } else {
                if (!TextUtils.equals(adImageUrl, adInfo.imageUrl)) {
                    adLoaded = false;
                }
                adImageUrl = adInfo.imageUrl;
                adExpireTime = adInfo.getExpireMillis();
            }
        } else {
            adImageUrl = null;
            adExpireTime = 0;
        }
        playState = 3;
        // While expanded the content is redrawn in place; while collapsed the wave replaces the
        // current icon.
        if (expanded) {
            refresh(true);
        } else {
            removeLoadingView();
            showWave();
        }
    }

    /**
     * Adds a new wave icon without removing the old one, so callers first call removeLoadingView.
     */
    private void showWave() {
        this.playerView.setVisibility(View.VISIBLE);
        loadingView = new WaveView(context);
        setBackground(loadingView, R.drawable.fm_quan);
        ((LinearLayout) this.playerView.findViewById(R.id.player_no_ad)).addView(loadingView, 1, getParams());
        ((WaveView) loadingView).startWave();
        ((WaveView) loadingView).setWave(0.5f, 1000);
    }

    /**
     * Clears the state, icon, title, docId and cover, but keeps columnId and the ad fields.
     */
    public void hide() {
        playState = 1;
        removeLoadingView();
        this.playerView.setVisibility(View.GONE);
        expanded = false;
        this.titleText = null;
        this.docId = null;
        this.imageUrl = null;
    }

    private static void setBackground(@NonNull View view, @DrawableRes int resId) {
        //use this in setBackgroundResource will reset view's padding, and I want to keep padding
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int paddingTop = view.getPaddingTop();
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();

            view.setBackgroundResource(resId);

            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        } else {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * A null controller is ignored, so the previous one stays in place.
     */
    public void setCallback(final PlayerController controller) {
        if (controller != null) {
            this.controller = controller;
        }

    }

    /**
     * No-op default used until setCallback is called; because hasNext returns true, the "last
     * item" toast never appears with it.
     */
    PlayerController controller = new PlayerController() {

        @Override
        public void play() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void powerOff() {
        }

        @Override
        public boolean hasNext() {
            return true;
        }
    };

    public static interface PlayerController {
        void play();

        void pause();

        void powerOff();

        boolean hasNext();
    }

    /**
     * Shrinks only when expanded; the idle timer calls this.
     */
    public void collapse() {
        if (expanded) {
            shrink();
        }
    }

    /**
     * Submits a show event for the mini player ad, tagged "MiniPlayer".
     */
    private void reportShow() {
        new StatEvent.StatEventBuilder(2501)
                .setPage(1055)
                .setSource(17)
                .setTag("MiniPlayer")
                .submit();
    }
}

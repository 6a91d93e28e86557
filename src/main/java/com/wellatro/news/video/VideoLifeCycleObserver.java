/*
 * Ties one video presenter holder and an optional float view to an Activity's lifecycle through
 * the VideoPlayerManager2 singleton. On create it builds the holder if the client has not, binds
 * link and click handling, hands the holder to the callback and registers it with the float view.
 * Resume attaches the activity and pause detaches it; a finishing pause or any destroy releases
 * it. setCallback and createVideoConfig must come before ON_CREATE to be used there. The float
 * view is read when create binds presenters and again by the full-screen listener each time it
 * fires. Every step is skipped when the owner is not an Activity.
 */
package com.wellatro.news.video;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyVideoListener;
import unnamed.ScreenUtil;
import unnamed.VideoCacheHelper;
import unnamed.VideoController.PlaybackEventListener;
import unnamed.VideoInfo;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerManager2;
import unnamed.VideoPresenterFactory;
import unnamed.VideoPresenterFactory.PresenterHolder;
import unnamed.VideoPresenterFactory.VideoType;

/**
 * Binds the video player to the lifecycle of the hosting activity.
 */
public class VideoLifeCycleObserver implements LifecycleObserver {

    /**
     * Built in create unless createVideoConfig ran first; the full-screen listener reads its
     * presenter to choose the orientation.
     */
    private PresenterHolder videoConfig;
    private final LifecycleOwner owner;
    private FloatView floatView;
    private VideoConfigCallback callback = null;

    public void setCallback(VideoConfigCallback callback) {
        this.callback = callback;
    }

    public VideoLifeCycleObserver(LifecycleOwner owner) {
        this.owner = owner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Activity activity = getActivity();
        if (activity != null) {
            // Make sure we have videoConfig.
            if (videoConfig == null) {
                // Only this default path gets NORMAL_VIDEO with the common listeners; a holder set
                // earlier through createVideoConfig keeps its own type and listeners.
                createVideoConfig(VideoType.NORMAL_VIDEO, createListeners());
            }
            VideoCacheHelper.bindLinkHandler(activity, videoConfig.presenter);
            VideoCacheHelper.bindClickListeners(activity, videoConfig.presenter);

            // Communicate videoConfig with client.
            if (callback != null) {
                // The callback sees the holder before it is bound to the player manager.
                callback.onVideoConfigReady(videoConfig);
            }

            // floatView is still null here if setFloatView was not called before ON_CREATE.
            VideoPlayerManager2.getInstance().bindPresenters(activity, floatView, videoConfig);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoPlayerManager2.getInstance().attachActivity(activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoPlayerManager2.getInstance().detachActivity(activity);
            // A finishing activity is released at pause already, and destroy releases it again on
            // ON_DESTROY.
            if (activity.isFinishing()) {
                VideoPlayerManager2.getInstance().destroyActivity(activity);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoPlayerManager2.getInstance().destroyActivity(activity);
        }
    }

    /**
     * Set the float view that holds the video player.
     * @param floatView The float view.
     */
    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
    }

    /**
     * Create the video config with listeners.
     * @param videoType video type to create.
     */
    public void createVideoConfig(VideoType videoType, PlaybackEventListener... listeners) {
        // Replaces any existing holder; after ON_CREATE the new one is not rebound to the manager
        // or passed to the callback.
        videoConfig = VideoPresenterFactory.createPresenterWithListeners(videoType, listeners);
    }

    /**
     * Attach video player view into target.
     * @param view target view.
     */
    public void attachView(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            VideoPlayerManager2.getInstance().addActivityView(activity, view);
        }
    }

    /**
     * Get activity from the owner. Return null if the owner is not an Activity.
     * @return The activity.
     */
    private Activity getActivity() {
        // Fragments or other owners yield null, so every lifecycle method and attachView then does
        // nothing.
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        return null;
    }

    /**
     * Create the common listeners.
     * @return An array of listeners.
     */
    private PlaybackEventListener[] createListeners() {
        List<PlaybackEventListener> listeners = new ArrayList<>();

        Activity activity = getActivity();
        // Stays 0 when the activity is not a HipuBaseAppCompatActivity, and that value is what the
        // play reporter gets.
        int pageId = 0;
        if (activity instanceof HipuBaseAppCompatActivity) {
            pageId = ((HipuBaseAppCompatActivity) activity).getPageEnumId();
        }
        listeners.add(VideoPlayReporter.createListener(pageId));
        listeners.add(VideoCacheHelper.createProgressListener());
        // Enlarge/restore float view.
        listeners.add(new EmptyVideoListener() {
            // Captured on entering full screen so that exiting can restore the parent's scroll and
            // the float view's size; all four stay 0 until the first enter.
            private int scrollX;
            private int scrollY;
            private int originalWidth;
            private int originalHeight;

            @Override
            public void onEnterFullScreen(VideoInfo videoInfo) {
                if (floatView != null && floatView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) floatView.getParent();

                    scrollX = parent.getScrollX();
                    scrollY = parent.getScrollY();
                    originalWidth = floatView.getWidth();
                    originalHeight = floatView.getHeight();

                    ViewGroup.LayoutParams params = floatView.getLayoutParams();
                    Point point = ScreenUtil.getScreenSize();
                    // For example, a 1080x1920 screen gives smaller 1080 and bigger 1920, so
                    // full-screen mode sets 1920 wide by 1080 high and otherwise 1080 by 1920,
                    // whatever the current rotation.
                    int smaller = Math.min(point.x, point.y);
                    int bigger = Math.max(point.x, point.y);
                    boolean fullScreen = videoConfig.presenter.isFullscreen();
                    params.width = (fullScreen) ? bigger : smaller;
                    params.height = (fullScreen) ? smaller : bigger;
                    floatView.setLayoutParams(params);
                    // Scrolling the parent to the view's top-left corner puts the enlarged view at
                    // the parent's visible origin.
                    parent.scrollTo(floatView.getLeft(), floatView.getTop());
                }
            }

            @Override
            public void onExitFullScreen(VideoInfo videoInfo) {
                if (floatView != null && floatView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) floatView.getParent();

                    ViewGroup.LayoutParams params = floatView.getLayoutParams();
                    // Restores the values captured in onEnterFullScreen; without a prior enter
                    // they are 0.
                    params.width = originalWidth;
                    params.height = originalHeight;
                    floatView.setLayoutParams(params);
                    parent.scrollTo(scrollX, scrollY);
                }
            }
        });
        // The listeners are in the order reporter, progress, then full-screen handling.
        return listeners.toArray(new PlaybackEventListener[listeners.size()]);
    }

    public interface VideoConfigCallback {
        void onVideoConfigReady(PresenterHolder videoConfig);
    }
}

/*
 * Player view that forwards playback events across a binder to a player running in the "vrplug"
 * RePlugin plugin. Each constructor calls init, which fetches the IVrPlayer binder once and passes
 * the host context to the plugin's implementation class by reflection. Callbacks then log and call
 * the matching remote method only when the binder was found, swallowing RemoteException. Events
 * with no remote counterpart are ignored, and show, hide, complete and error only change this
 * view's visibility.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.graphics.Color;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.plugexport.IVrPlayer;

import unnamed.PlayerView;
import unnamed.ReflectUtil;
import unnamed.TraceLogger;
import unnamed.VideoController;
import unnamed.VideoInfo;

public class VrVideoPlayerView extends FrameLayout implements PlayerView {
    public static final String LOG_TAG = VrVideoPlayerView.class.getSimpleName();
    /**
     * Null when the plugin or its binder is unavailable; every remote call checks it, so the view
     * then only changes its visibility.
     */
    private IVrPlayer plugin;
    private VideoController presenter;

    public VrVideoPlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VrVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        connectPlugin();
        setupPlayer();
        setupListeners();
        setBlackBackground();
    }

    private void connectPlugin() {
        if (plugin == null) {
            // Returns null when the plugin is missing, which leaves plugin null.
            IBinder binder = RePlugin.fetchBinder("vrplug", "IVrPlayer");
            if (binder != null) {
                plugin = IVrPlayer.Stub.asInterface(binder);
            }
            // Runs even when no binder came back, since it looks up the plugin's class loader on
            // its own.
            setHostActivity(getContext());
        }
    }

    public void setupPlayer() {
    }

    public void setupListeners() {
    }

    /**
     * Set background to black.
     */
    public void setBlackBackground() {
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setPresenter(VideoController presenter) {
        this.presenter = presenter;
    }

    public long getPosition() {
        // Stays 0 when the plugin is absent or the remote call throws RemoteException, so callers
        // cannot tell that case from a real position of 0.
        long time = 0L;
        try {
            if (plugin != null) time = plugin.getPosition();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    public long getDuration() {
        // Same fallback as getPosition: 0 without a plugin or on RemoteException.
        long time = 0L;
        try {
            if (plugin != null) time = plugin.getDuration();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onActivityResume() {
        try {
            TraceLogger.logInfo(LOG_TAG, "onActivityResume");
            if (plugin != null) plugin.onActivityResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPause() {
        try {
            TraceLogger.logInfo(LOG_TAG, "onActivityPause");
            if (plugin != null) plugin.onActivityPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoStart(VideoInfo videoInfo) {

    }

    @Override
    public boolean hasController() {
        return false;
    }

    @Override
    public void switchFullScreen(VideoInfo videoInfo, boolean fromUser) {
        try {
            TraceLogger.logInfo(LOG_TAG, "switchFullScreen");
            // Full-screen switching is left entirely to the plugin; this view's own layout is not
            // touched.
            if (plugin != null) plugin.switchFullScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchNormalScreen(VideoInfo videoInfo, boolean fromUser) {
        try {
            TraceLogger.logInfo(LOG_TAG, "switchNormalScreen");
            if (plugin != null) plugin.switchNormalScreen();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSwitch(VideoInfo videoInfo) {
    }

    @Override
    public void onVideoRelease() {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoRelease");
            if (plugin != null) plugin.onVideoRelease();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPreparing(VideoInfo videoInfo) {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoPreparing");
            // Only the URL crosses the binder. A null videoInfo throws NullPointerException, which
            // the RemoteException handler does not catch.
            if (plugin != null) plugin.onVideoPreparing(videoInfo.getUrl());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoLoading(VideoInfo videoInfo) {

    }

    @Override
    public void onVideoPrepared() {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoPrepared");
            if (plugin != null) plugin.onVideoPrepared();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoResume(VideoInfo videoInfo) {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoResume");
            // These playback resume and pause calls are separate from onActivityResume and
            // onActivityPause, which relay the host activity's state.
            if (plugin != null) plugin.onVideoResume();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoPause() {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoPause");
            if (plugin != null) plugin.onVideoPause();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoComplete(VideoInfo videoInfo) {
        // Completion hides the view without telling the plugin.
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoError() {
        // Errors hide the view the same way as completion, again without a remote call.
        setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onControllerVisibilityChanged(boolean b, boolean b1) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int i) {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoDragEnd");
            // Passes the drag value through unchanged.
            if (plugin != null) plugin.onVideoDragEnd(i);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoSeek(long l) {
        try {
            TraceLogger.logInfo(LOG_TAG, "onVideoSeek");
            if (plugin != null) plugin.onVideoSeek(l);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressUpdate(long l, long l1, int i) {

    }

    @Override
    public void onBufferingUpdate(boolean b, int i) {

    }

    @Override
    public void onMuteChanged(boolean b) {

    }

    @Override
    public void onVideoShow(VideoInfo videoInfo) {
        // onVideoShow and showView make the view visible; onVideoHide, hideView, completion and
        // error use GONE, which also frees its layout space.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoHide() {
        setVisibility(View.GONE);
    }

    @Override
    public void showTip(String s) {

    }

    @Override
    public void showTip(String s, String s1) {

    }

    @Override
    public void showControls() {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void resetControls() {

    }

    @Override
    public void hideView() {
        setVisibility(View.GONE);
    }

    @Override
    public void showView() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void handleTouch(MotionEvent event) {

    }

    @Override
    public void release() {
        // Release makes the same remote onVideoRelease call.
        onVideoRelease();
    }

    /**
     * Check if vr plugin is installed.
     * @return True if vr plugin is installed.
     */
    public static boolean isVrPluginInstalled() {
        // Static, so callers can check for the plugin before creating this view; without it the
        // constructor leaves the binder null.
        return RePlugin.isPluginInstalled("vrplug");
    }

    /**
     * Pass the host context to the player implementation inside the vr plugin.
     * @param context Host context.
     */
    public static void setHostActivity(Context context) {
        // Null when the plugin cannot be loaded, and then nothing is invoked.
        ClassLoader loader = RePlugin.fetchClassLoader("vrplug");
        if (loader != null) {
            try {
                // Calls the static setActivity(Context) on the plugin's implementation class; any
                // reflection failure is printed and ignored.
                ReflectUtil.invokeStaticMethod(loader, "com.wellatro.news.plugexport.imp.VrPlayerImp", "setActivity",
                        new Class[]{Context.class}, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

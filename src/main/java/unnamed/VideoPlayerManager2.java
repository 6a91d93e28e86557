/*
 * Coordinates video playback across the app through one shared instance, which holds a single
 * media player, a playback state, and, per activity or fragment keyed by hashCode, the controllers
 * bound to it, the views shown or hidden around playback, the id last played and the positions
 * reached. Hosts register controllers with bindPresenters or bindFragment. Attach and detach calls
 * then change which host's controllers and views are current, and destroy calls drop a host's
 * data. Starting a video picks the controller for its category, stops what played before, restores
 * a saved position and hands the work to that controller. A pause that carries a video into
 * another host goes through the SWITCHING state: togglePlayPause sets it and playVideo completes
 * it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import com.wellatro.news.presenter.VrVideoPresenter;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.view.FloatView;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.VideoInfo.VideoCategory;
import unnamed.VideoPresenterFactory.PresenterHolder;
import unnamed.VideoPresenterFactory.VideoType;

/**
 * 视频播放管理
 */
public class VideoPlayerManager2 implements ActivityLoadingHelper {

    public static final String TAG = VideoPlayerManager2.class.getSimpleName();

    /**
     * Chooses the decoder that createPlayer builds; VR_PLAYER has no case there and falls to the
     * default, so it also gets an IJK player.
     */
    public enum PlayerType{
        IJK_PLAYER,
        ANDROID_PLAYER,
        VR_PLAYER
    }

    /**
     * Values of state; isPaused, isActive and isBusy group them, and setState drops END and IDLE
     * while a VR controller is preparing.
     */
    public enum PlaybackState {
        UNKNOWN,
        IDLE,
        FETCHING,
        PREPARING,
        PREPARED,
        PLAYING,
        RENDER_PAUSED,
        SWITCHING,
        PAUSED,
        COMPLETE,
        END,
        ERROR,
        RESETING,
        RELEASING,
        VR_END
    }

    /**
     * True when mediaPlayer is the platform-based AndroidMediaPlayer, either by request or because
     * the native IJK library failed to load.
     */
    public boolean usingAndroidPlayer = false;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile VideoPlayerManager2 instance = null;

    public boolean switching;
    public boolean enabled;
    public int retryCount;
    public int displayMode;

    private AudioManager audioManager;

    private IMediaPlayer mediaPlayer;

    private PowerManager.WakeLock wakeLock;
    /**
     * previousState holds the state in force when togglePlayPause entered SWITCHING, so playVideo
     * can put it back when the same video continues.
     */
    private PlaybackState state;
    private PlaybackState previousState;

    private boolean muted;
    private boolean locked;
    private boolean immersive;
    private boolean fullScreen;
    private boolean pendingResume;
    private boolean debuggable;

    private WeakReference<View> anchorView;
    private WeakReference<View> secondaryView;
    private int offsetX;
    private int offsetY;

    /**
     * Video stored by prepareVideo for restoreActivity; reset to an empty config once it has been
     * started.
     */
    private VideoInfo currentVideo = VideoConfig.createEmpty();

    /**
     * Id of the video last started; playVideo compares it with the requested id to decide between
     * continuing and starting over.
     */
    private String currentVideoId;
    private String pendingKeyword;

    private long lastShownTime;
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours; the product fits in an int before it widens to
     * long.
     */
    private long timeoutMillis = 2 * 60 * 60 * 1000;

    /**
     * Per activity hashCode, true while a prepareVideo request waits for restoreActivity;
     * SparseBooleanArray returns false for keys never set.
     */
    private final SparseBooleanArray activityFlags = new SparseBooleanArray(2);

    private boolean initialized = false;
    private boolean inBackground;
    /**
     * Cleared by markPaused and set again when an activity or fragment attaches; restoreActivity
     * does nothing while it is false.
     */
    private boolean resumed = true;
    private boolean hidden;

    /**
     * Controllers per host, keyed by the hashCode of the activity or fragment that bound them,
     * each map keyed by VideoType.
     */
    private final SparseArray<Map<VideoPresenterFactory.VideoType, VideoController>> presentersByKey = new SparseArray<>();
    /**
     * Map of the host in focus. When that host bound controllers, it is the same object stored in
     * presentersByKey, and the destroy calls and saveCurrentPresenter depend on this by comparing
     * references.
     */
    private Map<VideoPresenterFactory.VideoType, VideoController> currentPresenters = new EnumMap<>(VideoPresenterFactory.VideoType.class);
    /**
     * Controller that last started a video in each host, written by saveCurrentPresenter and read
     * back by selectPresenter when the host attaches again.
     */
    private final SparseArray<VideoController> savedPresenters = new SparseArray<>();
    /**
     * Video id last started in each host; isCurrentKeyword reads it and togglePlayPause clears it
     * for the current host.
     */
    private final SparseArray<String> savedTags = new SparseArray<>();
    /**
     * Never null: when no controller applies it holds the NullPresenter singleton, so calls can go
     * through without checks.
     */
    private VideoController presenter = NullPresenter.getInstance();

    /**
     * Holds at most one entry, because setState clears it before storing the state under
     * currentHashCode.
     */
    private final SparseArray<PlaybackState> savedStates = new SparseArray<>();

    /**
     * activeKey is the hashCode of the activity in focus, currentHashCode that of the activity or
     * fragment in focus; for a fragment the two differ.
     */
    private Integer activeKey;
    private Integer currentHashCode;

    private PlaySessionStack viewRegistry = PlaySessionStack.getInstance();

    /**
     * audioFocusGranted is set only when a request is granted; audioFocusSuppressed stops
     * abandonAudioFocus from giving focus back.
     */
    private boolean audioFocusGranted = false;
    private boolean audioFocusSuppressed = false;

    /**
     * Read once from preferences when the singleton is built; setContinuousPlay writes through to
     * the same key.
     */
    private boolean continuousPlay = PrefHelper.getBoolean("continuous_play_video", true);

    /** Video may play over mobile data for the rest of this run (the reader said so). */
    private boolean mobileDataAllowed = false;
    /** The reader answered the mobile data tip in this run. */
    private boolean mobileDataConfirmed = false;

    /**
     * Videos played per host hashCode with their positions; recordVideo keeps ids unique inside
     * each set by searching before it adds.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Set<VideoInfo>> videoRecords = new HashMap<>();

    /**
     * Views that showViews and hideViews act on for the host in focus. Each attach rebuilds them
     * from the per-host maps below, and each detach empties them.
     */
    private final Set<View> activityViews = new HashSet<>(4);
    private final Set<View> secondaryViews = new HashSet<>(4);
    /**
     * Per activity: its own views and overlays. The fragment maps nest a second SparseArray keyed
     * by fragment hashCode under the activity hashCode.
     */
    private final SparseArray<Set<View>> activityViewMap = new SparseArray<>();
    private final SparseArray<Set<View>> activityOverlayMap = new SparseArray<>();
    private final SparseArray<SparseArray<Set<View>>> fragmentViewMap = new SparseArray<>();
    private final SparseArray<SparseArray<Set<View>>> fragmentOverlayMap = new SparseArray<>();

    /**
     * Transient loss and gain are only logged; a full loss stops playback through stopAll.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    log("onAudioFocusChange:" + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        log("AUDIOFOCUS_LOSS_TRANSIENT");
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        log("AUDIOFOCUS_GAIN");
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        log("AUDIOFOCUS_LOSS");
                        stopAll();
                    }
                }
            };

    private VideoPlayerManager2() {
    }

    /**
     * Double-checked locking: the check outside the lock skips locking once the instance exists,
     * and the check inside stops two threads from each building one.
     */
    public static VideoPlayerManager2 getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager2.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Always false here. Controllers answer this themselves, and a true answer makes the attach
     * methods and prepareSwitch set that controller aside.
     */
    @Override
    public boolean isChecked() {
        return false;
    }

    public boolean isContinuousPlay() {
        return continuousPlay;
    }

    /**
     * Stores the flag and persists it, so the next run reads it back in the field initializer.
     */
    public void setContinuousPlay(boolean enabled) {
        continuousPlay = enabled;
        PrefHelper.putBoolean("continuous_play_video", enabled);
    }

    public boolean isMobileDataAllowed() {
        return mobileDataAllowed;
    }

    public void setMobileDataAllowed(boolean allowed) {
        mobileDataAllowed = allowed;
    }

    public void setMobileDataConfirmed(boolean confirmed) {
        mobileDataConfirmed = confirmed;
    }

    /**
     * The reader is asked before a video plays over mobile data unless he answered in this run or
     * chose to always allow it.
     */
    public boolean needMobileDataConfirm(Context context) {
        // Either a choice made in this run (mobileDataConfirmed) or the stored always-allow flag
        // is enough to skip the prompt.
        return !mobileDataConfirmed && !PrefHelper.getBoolean("always_allow_mobile_data_video", false);
    }

    /** Keeps the reader's choice to play videos over mobile data without asking. */
    public void saveAlwaysAllowMobileData(Context context) {
        // Only ever writes true; nothing in this class turns the stored flag back off.
        PrefHelper.putBoolean("always_allow_mobile_data_video", true);
    }

    public void init(@NonNull Context context) {
        VideoManager.init(context);
        // True when the application info carries FLAG_DEBUGGABLE.
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Registers an activity's controllers under its hashCode; if holders repeat a VideoType, the
     * later one wins. Makes the activity the host in focus, drops its saved video id, and binds
     * each controller to the activity with an empty holder list.
     */
    @Override
    public void bindPresenters(@NonNull Activity activity, @NonNull FloatView callback,
                               PresenterHolder... holders) {
        if (activity == null) {
            return;
        }
        currentHashCode = activity.hashCode();
        activeKey = currentHashCode;
        // Clears any stale id so isCurrentKeyword does not match a video from an earlier binding
        // under this key.
        savedTags.remove(currentHashCode);
        Map<VideoType, VideoController> map = new EnumMap<>(VideoType.class);
        if (holders != null) {
            for (PresenterHolder holder : holders) {
                map.put(holder.videoType, holder.presenter);
            }
        }
        presentersByKey.put(currentHashCode, map);
        // Reads back the map just stored, so currentPresenters is the same object as the entry in
        // presentersByKey.
        currentPresenters = getPresenters(currentHashCode);
        for (VideoController presenter : currentPresenters.values()) {
            presenter.bindPresenters(activity, callback, new PresenterHolder[0]);
        }
    }

    /**
     * Makes the activity the host in focus. It restores the activity's saved controller, installs
     * it as the player listener and rebuilds the visible view sets from activityViewMap and
     * activityOverlayMap. The controller gets attachActivity only if it is in this activity's map
     * and is not checked; otherwise resetPresenter falls back to NullPresenter unless a switch is
     * under way.
     */
    @Override
    public void attachActivity(@NonNull Activity activity) {
        if (activity == null) {
            return;
        }
        resumed = true;
        currentHashCode = activity.hashCode();
        activeKey = currentHashCode;
        presenter = selectPresenter();
        currentPresenters = getPresenters(currentHashCode);
        VideoPlayerManager.getInstance().setPlayerListener(presenter);
        activityViews.clear();
        secondaryViews.clear();
        final Set<View> views = activityViewMap.get(currentHashCode);
        if (views != null) {
            activityViews.addAll(views);
        }
        final Set<View> overlays = activityOverlayMap.get(currentHashCode);
        if (overlays != null) {
            secondaryViews.addAll(overlays);
        }
        if (!presenter.isChecked() && currentPresenters.containsValue(presenter)) {
            presenter.attachActivity(activity);
        } else {
            resetPresenter();
        }
    }

    /**
     * Tells the controller first, then drops it (unless SWITCHING, see resetPresenter) and empties
     * the visible view sets. The per-activity maps stay for the next attach.
     */
    @Override
    public void detachActivity(Activity activity) {
        if (activity == null) return;
        presenter.detachActivity(activity);
        resetPresenter();
        activityViews.clear();
        secondaryViews.clear();
    }

    /**
     * Drops everything stored under the activity's hashCode. Playback by its saved controller
     * stops only when the activity is finishing, so a destroy with isFinishing false, as on a
     * configuration change, leaves the player running.
     */
    @Override
    public void destroyActivity(@NonNull Activity activity) {
        if (activity == null) return;
        final int key = activity.hashCode();
        final VideoController sameIfActiveKey = savedPresenters.get(key);
        savedPresenters.remove(key);
        viewRegistry.clear(activity);
        if (sameIfActiveKey != null && activity.isFinishing()) {
            sameIfActiveKey.stopPlayback();
        }
        final Map<VideoType, VideoController> presenters = presentersByKey.get(key);
        presentersByKey.remove(key);
        if (presenters != null) {
            for (VideoController presenter : presenters.values()) {
                presenter.destroyActivity(activity);
            }
        }
        // Reference comparison: the current map is cleared only when it is this activity's own
        // map, which presentersByKey no longer holds.
        if (currentPresenters == presenters) {
            currentPresenters.clear();
        }
        // The shared player listener is reset only when the destroyed activity is the host in
        // focus.
        if (currentHashCode != null && key == currentHashCode) {
            VideoPlayerManager.getInstance().resetPlayerListener();
        }
        activityViewMap.remove(key);
        activityOverlayMap.remove(key);
        savedTags.remove(key);
        videoRecords.remove(key);
    }

    /**
     * Same as bindPresenters but keyed by the fragment's hashCode; activeKey is left unchanged, so
     * it still names the host activity.
     */
    @Override
    public void bindFragment(Fragment fragment, FloatView callback,
                             PresenterHolder... holders) {
        currentHashCode = fragment.hashCode();
        savedTags.remove(currentHashCode);
        Map<VideoType, VideoController> map = new EnumMap<>(VideoType.class);
        if (holders != null) {
            for (PresenterHolder holder : holders) {
                map.put(holder.videoType, holder.presenter);
            }
        }
        presentersByKey.put(currentHashCode, map);
        currentPresenters = getPresenters(currentHashCode);
        for (VideoController presenter : currentPresenters.values()) {
            presenter.bindFragment(fragment, callback, new PresenterHolder[0]);
        }
    }

    /**
     * A hidden fragment is not made current here; the real work is in onFragmentShown.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        if (!fragment.isHidden()) {
            onFragmentShown(fragment);
        }
    }

    @Override
    public void detachFragment(Fragment fragment) {
        if (!fragment.isHidden()) {
            onFragmentHidden(fragment);
        }
    }

    /**
     * Makes a visible fragment the host in focus: activeKey becomes its activity and
     * currentHashCode the fragment. The visible sets gather the fragment's own views and overlays
     * under its activity plus those of the activity itself, so showViews and hideViews act on
     * both.
     */
    public void onFragmentShown(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        resumed = true;
        if (fragment.getActivity() != null) {
            activeKey = fragment.getActivity().hashCode();
        }
        currentHashCode = fragment.hashCode();
        presenter = selectPresenter();
        currentPresenters = getPresenters(currentHashCode);
        VideoPlayerManager.getInstance().setPlayerListener(presenter);
        activityViews.clear();
        secondaryViews.clear();
        final SparseArray<Set<View>> fragmentViews = fragmentViewMap.get(activeKey);
        if (fragmentViews != null) {
            final Set<View> views = fragmentViews.get(currentHashCode);
            if (views != null) {
                activityViews.addAll(views);
            }
        }
        // This local shadows the field; the field is reached through this.activityViews.
        final Set<View> activityViews = activityViewMap.get(activeKey);
        if (activityViews != null) {
            this.activityViews.addAll(activityViews);
        }
        final SparseArray<Set<View>> fragmentOverlay = fragmentOverlayMap.get(activeKey);
        if (fragmentOverlay != null) {
            final Set<View> overlays = fragmentOverlay.get(currentHashCode);
            if (overlays != null) {
                secondaryViews.addAll(overlays);
            }
        }
        final Set<View> activityOverlays = activityOverlayMap.get(activeKey);
        if (activityOverlays != null) {
            secondaryViews.addAll(activityOverlays);
        }
        if (!presenter.isChecked() && currentPresenters.containsValue(presenter)) {
            presenter.attachFragment(fragment);
        } else {
            resetPresenter();
        }
    }

    /**
     * Acts only while the fragment still reports not hidden, and mirrors detachActivity for the
     * fragment.
     */
    public void onFragmentHidden(Fragment fragment) {
        if (fragment.isHidden()) {
            return;
        }
        presenter.detachFragment(fragment);
        resetPresenter();
        activityViews.clear();
        secondaryViews.clear();
    }

    /**
     * False for an activity with no map or an empty one, for example when bindPresenters was
     * called without holders.
     */
    public boolean hasPresenters(Activity activity) {
        if (activity == null) return false;
        Map<VideoType, VideoController> presenters = presentersByKey.get(activity.hashCode());
        return presenters != null && !presenters.isEmpty();
    }

    /**
     * Unlike destroyActivity, this stops a saved controller without checking whether anything is
     * finishing. The view maps are removed for the fragment's whole activity, so sibling fragments
     * of that activity lose their registered views too.
     */
    @Override
    public void destroyFragment(Fragment fragment) {
        final int key = fragment.hashCode();
        final VideoController sameIfActiveKey = savedPresenters.get(key);
        savedPresenters.remove(key);
        if (sameIfActiveKey != null) {
            sameIfActiveKey.stopPlayback();
        }
        final Map<VideoType, VideoController> presenters = presentersByKey.get(key);
        presentersByKey.remove(key);
        if (presenters != null) {
            for (VideoController presenter : presenters.values()) {
                presenter.destroyFragment(fragment);
            }
        }
        if (currentPresenters == presenters) {
            currentPresenters.clear();
        }
        if (currentHashCode != null && key == currentHashCode) {
            VideoPlayerManager.getInstance().resetPlayerListener();
        }
        if (fragment.getActivity() != null) {
            fragmentViewMap.remove(fragment.getActivity().hashCode());
            fragmentOverlayMap.remove(fragment.getActivity().hashCode());
        }
        savedTags.remove(key);
        videoRecords.remove(key);
    }

    /**
     * Lighter than destroyFragment: controllers get onFragmentStop and the map and saved id go,
     * but savedPresenters, the view maps and videoRecords for the key remain.
     */
    @Override
    public void releaseFragment(Fragment fragment) {
        final int key = fragment.hashCode();
        final Map<VideoType, VideoController> presenters = presentersByKey.get(key);
        presentersByKey.remove(key);
        if (presenters != null) {
            for (VideoController presenter : presenters.values()) {
                presenter.onFragmentStop(fragment);
            }
        }
        savedTags.remove(key);
    }

    private VideoController selectPresenter() {
        VideoController presenter;
        // keep the current presenter while a switch is in progress
        if (isSwitching() && !(this.presenter instanceof NullPresenter)) {
            presenter = this.presenter;
        } else {
            // Otherwise this uses the controller saved for currentHashCode, or NullPresenter when
            // that host never started a video.
            presenter = savedPresenters.get(currentHashCode);
            if (presenter == null) {
                presenter = NullPresenter.getInstance();
            }
        }
        return presenter;
    }

    /**
     * When the key has nothing, this returns a fresh empty map that is not stored; callers then
     * see no controllers, and canSwitch refuses.
     */
    private Map<VideoPresenterFactory.VideoType, VideoController> getPresenters(int key) {
        final Map<VideoType, VideoController> presenters = presentersByKey.get(key);
        return presenters == null ? new EnumMap<VideoType, VideoController>
                (VideoType.class) : presenters;
    }

    /**
     * bindPresenters must have run for this activity first, or this throws NullPointerException.
     */
    public void bindFloatView(Activity activity, FloatView floatView) {
        if (activity == null) return;
        final Map<VideoPresenterFactory.VideoType, VideoController> presenters =
                presentersByKey.get(activity.hashCode());
        if (presenters == null) {
            throw new NullPointerException("请在create presenter之后调用该方法");
        }
        for (VideoController presenter : presenters.values()) {
            presenter.setPresenterCallback(floatView);
        }
    }

    /**
     * 获取视频控制器
     */
    public VideoController getPresenter(VideoType videoType) {
        // Looks only in the host in focus; null when that host has no controller of the type.
        return currentPresenters.get(videoType);
    }

    /**
     * Builds a new player into mediaPlayer, resets it and marks state IDLE before returning it.
     */
    IMediaPlayer createPlayer(PlayerType playerType){
        switch (playerType){
            case IJK_PLAYER:
                createIjkPlayer();
                break;
            case ANDROID_PLAYER:
                createAndroidPlayer();
                break;
            default:
                createIjkPlayer();
        }
        mediaPlayer.reset();
        setState(PlaybackState.IDLE);
        return mediaPlayer;
    }

    /**
     * Both this and getPlayer are synchronized on the instance, and the lock is reentrant, so
     * getPlayer can call this while holding it.
     */
    private synchronized IMediaPlayer getOrCreatePlayer(PlayerType playerType) {
        if (mediaPlayer == null) {
            mediaPlayer=createPlayer(playerType);
        }
        return mediaPlayer;
    }

    /**
     * Builds an IJK player on first use; later calls return the same object until releasePlayer
     * clears the field.
     */
    public synchronized IMediaPlayer getPlayer() {
        if(mediaPlayer==null){
            mediaPlayer=getOrCreatePlayer(PlayerType.IJK_PLAYER);
        }
        return mediaPlayer;
    }

    /**
     * UnsatisfiedLinkError comes from a failed native library load; the platform player takes
     * over, and usingAndroidPlayer records that.
     */
    private void createIjkPlayer() {
        try {
            mediaPlayer = new IjkMediaPlayer();
            usingAndroidPlayer = false;
        } catch (UnsatisfiedLinkError ignored) {
            createAndroidPlayer();
        }
    }

    private void createAndroidPlayer() {
        mediaPlayer = new AndroidMediaPlayer();
        usingAndroidPlayer = true;
    }

    /**
     * Stores a start request for restoreActivity and flags the activity. The views are held
     * weakly, so if one is collected in between, restoreActivity skips the request. Returns false
     * only for a null activity.
     */
    public boolean prepareVideo(Activity activity, View anchorView, View secondaryView,
                                int offsetX, int offsetY, VideoInfo video) {
        if (activity == null) return false;
        this.anchorView = new WeakReference<>(anchorView);
        this.secondaryView = new WeakReference<>(secondaryView);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        currentVideo = video;
        activityFlags.put(activity.hashCode(), true);
        return true;
    }

    /**
     * Starts the stored request only when the activity is flagged, resumed and active, both views
     * still exist, and the anchor is visible. Once started, the request and flag are cleared; with
     * the anchor not visible everything stays stored for a later call.
     */
    public void restoreActivity(Activity activity) {
        if (activity == null || anchorView == null || secondaryView == null) return;
        final boolean set = activityFlags.get(activity.hashCode());
        final View anchor = anchorView.get();
        final View secondary = secondaryView.get();
        if (!set || !resumed || activeKey != activity.hashCode() || anchor == null || secondary == null) return;
        if (ViewUtils.isVisible(anchor)) {
            startVideo(activity, anchor, secondary, offsetX, offsetY, currentVideo);
            anchorView = null;
            secondaryView = null;
            offsetX = 0;
            offsetY = 0;
            currentVideo = VideoConfig.createEmpty();
            activityFlags.put(activity.hashCode(), false);
        }
    }

    /**
     * The full start path: canSwitch checks the request, and prepareSwitch stops the old video and
     * chooses the controller. Then the id is recorded for the host, any pending resume is dropped
     * and the controller starts play with the arguments unchanged.
     */
    public boolean startVideo(Activity activity, View anchor, View secondary,
                              int width, int scrollX, VideoInfo video) {
        if (activity == null) return false;
        // Short-circuit: prepareSwitch, which stops the current video, runs only when canSwitch
        // passes.
        if (canSwitch(width, video) && prepareSwitch(video)) {
            switching = false;
            setCurrentVideoId(video.getId());
            setPendingResume(false);
            viewRegistry.clear(activity);
            return presenter.startPlay(activity, anchor, secondary, width, scrollX, video);
        }
        return false;
    }

    /**
     * Keeps the current controller instead of choosing one by category; whatever is busy is
     * stopped with stopCurrent before the new video starts.
     */
    public boolean switchVideo(Activity activity, View anchor, View secondary,
                               int width, int scrollX, VideoInfo video) {
        if (activity == null || !canSwitch(width, video)) return false;
        if (isBusy()) {
            presenter.stopCurrent();
        }
        switching = false;
        setCurrentVideoId(video.getId());
        return presenter.startPlay(activity, anchor, secondary, width, scrollX, video);
    }

    /**
     * Clears the registry and the pending resume, then goes through switchVideo, so the controller
     * is not chosen again.
     */
    public boolean replayVideo(Activity activity, View anchor, View secondary,
                               int width, int scrollX, VideoInfo video) {
        viewRegistry.clear(activity);
        setPendingResume(false);
        return switchVideo(activity, anchor, secondary, width, scrollX, video);
    }

    /**
     * Order matters: stopAll acts on the old controller before presenter is replaced. A checked
     * controller aborts the start after the old video has already stopped. A video already
     * recorded in this host resumes from its saved position, and VR controllers are not made the
     * player listener.
     */
    private boolean prepareSwitch(VideoInfo video) {
        stopAll();
        presenter = getPresenterForCategory(video.getCategory());
        if (presenter.isChecked()) {
            return false;
        }
        if (hasSameVideoRecord(video)) {
            presenter.setStartPosition(getSavedPosition(video));
        }
        saveCurrentPresenter();
        if (!(presenter instanceof VrVideoPresenter)) {
            VideoPlayerManager.getInstance().setPlayerListener(presenter);
        }
        return true;
    }

    /**
     * Maps a category to a VideoType; unlisted categories go to NORMAL_VIDEO, and a type with no
     * controller in the host yields NullPresenter.
     */
    private VideoController getPresenterForCategory(VideoCategory category){
        if (category == VideoCategory.VR
                || category == VideoCategory.VR_FULL) {
            return getPresenterOrNull(VideoType.VR_VIDEO);
        } else if (category == VideoCategory.ARTICLE_STICK
                || category == VideoCategory.ARTICLE_SCROLL
                || category == VideoCategory.LOCAL) {
            return getPresenterOrNull(VideoType.CONTINUOUS_VIDEO);
        } else if (category == VideoCategory.ARTICLE_STICK_V2
                || category == VideoCategory.ARTICLE_SCROLL_V2) {
            return getPresenterOrNull(VideoType.CONTINUOUS_VIDEO_V2);
        } else if (category == VideoCategory.VINE){
            return getPresenterOrNull(VideoType.VINE);
        } else if (category == VideoCategory.IMMERSE) {
            return getPresenterOrNull(VideoType.IMMERSE);
        } else {
            return getPresenterOrNull(VideoType.NORMAL_VIDEO);
        }
    }

    /**
     * Only the current host's records count; the same id played in another host gives false.
     */
    private boolean hasSameVideoRecord(VideoInfo video) {
        final Set<VideoInfo> videos = videoRecords.get(currentHashCode);
        if (videos != null) {
            for (VideoInfo record : videos) {
                if (sameText(video.getId(), record.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A completed record gives 0, so a finished video starts over. Example: an unfinished record
     * at 45000 ms gives 45000; the same record marked completed gives 0.
     */
    private long getSavedPosition(VideoInfo video) {
        long position = 0;
        final Set<VideoInfo> videos = videoRecords.get(currentHashCode);
        if (videos != null) {
            for (VideoInfo record : videos) {
                if (sameText(video.getId(), record.getId())) {
                    position = record.isCompleted() ? 0 : record.getCurrentPosition();
                    break;
                }
            }
        }
        return position;
    }

    /**
     * && binds before ||, so the middle clause reads: not auto-play, or neither playing nor
     * paused, or controller not showing. Example: an auto-play video while another plays in a
     * shown controller gives false, but a video that is not auto-play passes. The width must not
     * exceed the screen width, and the last clause refuses the id already saved for this host
     * while busy.
     */
    private boolean canSwitch(int width, VideoInfo video) {
        return !video.isInvalid()
                && !currentPresenters.isEmpty()
                && width <= ScreenUtil.getScreenWidth()
                && (!video.isAutoPlay() || !isPlaying() && !isPaused() || !presenter.isShowing())
                && !getInstance().isCurrentKeyword(video.getId(), false);
    }

    private void saveCurrentPresenter() {
        // SparseArray.indexOfValue compares by reference, so this finds the host whose stored map
        // is currentPresenters. The result is an index, which keyAt turns into the host key. An
        // unstored map from getPresenters gives -1, and nothing is saved.
        final int key = presentersByKey.indexOfValue(currentPresenters);
        if (key != -1) {
            savedPresenters.put(presentersByKey.keyAt(key), presenter);
        }
    }

    /**
     * With nothing playing or paused, or a blocked controller, it stops playback and returns
     * false. Otherwise it starts a switch: the state goes to previousState, state becomes
     * SWITCHING and the host's saved id is cleared. Example: PAUSED becomes SWITCHING with
     * previousState PAUSED, and playVideo later restores PAUSED.
     */
    public boolean togglePlayPause() {
        final boolean playing;
        if (!isPlaying() && !isPaused() || presenter.isBlocked()) {
            playing = false;
            presenter.stopPlayback();
        } else {
            presenter.beginSwitch();
            playing = true;
            previousState = state;
            setState(PlaybackState.SWITCHING);
            if (currentHashCode != null) {
                savedTags.remove(currentHashCode);
            }
        }
        return playing;
    }

    /**
     * Continues the switched video when the id equals currentVideoId and state is SWITCHING. In
     * that case the controller is chosen by category and saved for the host, and previousState is
     * put back before continuePlay. Any other case is a fresh startVideo.
     */
    public void playVideo(Activity activity, View anchor, View secondary,
                          int width, int scrollX, VideoInfo video) {
        if (video.isInvalid() || activity == null || currentPresenters.isEmpty()) {
            return;
        }
        if (sameText(currentVideoId, video.getId()) && isSwitching()) {
            presenter = getPresenterForCategory(video.getCategory());
            saveCurrentPresenter();
            if (!(presenter instanceof VrVideoPresenter)) {
                VideoPlayerManager.getInstance().setPlayerListener(presenter);
            }
            setState(previousState);
            presenter.continuePlay(activity, anchor, secondary, width, scrollX, video);
        } else {
            startVideo(activity, anchor, secondary, width, scrollX, video);
        }
    }

    private VideoController getPresenterOrNull(VideoType videoType) {
        VideoController videoPresenter = currentPresenters.get(videoType);
        return videoPresenter == null ? NullPresenter.getInstance() : videoPresenter;
    }

    private static boolean sameText(CharSequence first, CharSequence second) {
        // Identity covers two nulls, which give true; a single null gives false; otherwise
        // TextUtils.equals compares the characters.
        return first == second || first != null && second != null && TextUtils.equals(first, second);
    }

    /**
     * Compares with the value set by setKeyword, not with the per-host id that isCurrentKeyword
     * reads.
     */
    public boolean isSameKeyword(CharSequence text) {
        return sameText(text, pendingKeyword);
    }

    public void setKeyword(String keyword) {
        pendingKeyword = keyword;
    }

    public void clearKeyword() {
        pendingKeyword = null;
    }

    /**
     * Also saves the id for the host in focus, where isCurrentKeyword and canSwitch read it.
     */
    public void setCurrentVideoId(String id) {
        this.currentVideoId = id;
        if (currentHashCode != null) {
            savedTags.put(currentHashCode, currentVideoId);
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /**
     * Hidden fragments are skipped; applyRefresh also switches currentPresenters to this
     * fragment's map.
     */
    public void bindFragmentRefresh(Fragment fragment, RefreshLayout refreshLayout) {
        if (fragment == null || fragment.isHidden()) return;
        applyRefresh(fragment.hashCode(), refreshLayout);
    }

    public void bindActivityRefresh(Activity activity, RefreshLayout refreshLayout) {
        if (activity == null) return;
        applyRefresh(activity.hashCode(), refreshLayout);
    }

    /**
     * Side effect: currentPresenters becomes this key's map, or an empty unstored one when nothing
     * was bound.
     */
    private void applyRefresh(Integer key, RefreshLayout refreshLayout) {
        currentPresenters = getPresenters(key);
        for (VideoController presenter : currentPresenters.values()) {
            presenter.setRefreshLayout(refreshLayout);
        }
    }

    /**
     * The set is created on demand and stored again each time; HashSet ignores a view added twice.
     */
    public void addActivityView(Activity activity, View view) {
        if (activity == null || view == null) return;
        Set<View> views = activityViewMap.get(activity.hashCode());
        if (views == null) {
            views = new HashSet<>(2);
        }
        views.add(view);
        activityViewMap.put(activity.hashCode(), views);
    }

    public void addActivityOverlay(Activity activity, View view) {
        if (activity == null || view == null) return;
        Set<View> views = activityOverlayMap.get(activity.hashCode());
        if (views == null) {
            views = new HashSet<>(2);
        }
        views.add(view);
        activityOverlayMap.put(activity.hashCode(), views);
    }

    /**
     * Nested by activity hashCode, then fragment hashCode; hidden fragments and fragments without
     * an activity are ignored.
     */
    public void addFragmentView(Fragment fragment, View view) {
        if (fragment == null || view == null || fragment.isHidden()
                || fragment.getActivity() == null) {
            return;
        }
        Integer activityKey = fragment.getActivity().hashCode();
        Integer fragmentKey = fragment.hashCode();
        SparseArray<Set<View>> fragmentViewSet = fragmentViewMap.get(activityKey);
        if (fragmentViewSet == null) {
            fragmentViewSet = new SparseArray<>(2);
        }
        Set<View> views = fragmentViewSet.get(fragmentKey);
        if (views == null) {
            views = new HashSet<>(2);
        }
        views.add(view);
        fragmentViewSet.put(fragmentKey, views);
        fragmentViewMap.put(activityKey, fragmentViewSet);
    }

    /**
     * Empties plain views for every host, not only the current one; overlays stay.
     */
    public void clearActivityViews() {
        activityViews.clear();
        activityViewMap.clear();
        fragmentViewMap.clear();
    }

    /**
     * Empties overlay views for every host; the plain views stay.
     */
    public void clearFragmentViews() {
        secondaryViews.clear();
        activityOverlayMap.clear();
        fragmentOverlayMap.clear();
    }

    /**
     * Acts only on the sets built by the last attach or onFragmentShown; after a detach they are
     * empty, and this does nothing.
     */
    public void showViews() {
        for (View activityView : activityViews) {
            if (activityView != null) {
                activityView.setVisibility(View.VISIBLE);
            }
        }
        for (View secondaryView : secondaryViews) {
            if (secondaryView != null) {
                secondaryView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GONE, so the hidden views also give up their layout space.
     */
    public void hideViews() {
        for (View activityView : activityViews) {
            if (activityView != null) {
                activityView.setVisibility(View.GONE);
            }
        }
        for (View secondaryView : secondaryViews) {
            if (secondaryView != null) {
                secondaryView.setVisibility(View.GONE);
            }
        }
    }

    public void releasePresenter() {
        presenter.release();
    }

    /**
     * Each call makes a new lock and stores it in wakeLock; SCREEN_BRIGHT_WAKE_LOCK keeps the
     * screen bright, and ON_AFTER_RELEASE resets the user activity timer when the lock is
     * released.
     */
    public void acquireWakeLock() {
        log("acquire wake lock");
        PowerManager powerManager = (PowerManager) VideoManager.getContext().getApplicationContext()
                .getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoLive");
        if (wakeLock != null) {
            log("acquire wake lock success");
            wakeLock.acquire();
        }
    }

    /**
     * Releases only a held lock and logs a failure instead of throwing; wakeLock is null
     * afterwards either way.
     */
    public synchronized void releaseWakeLock() {
        log("release wake lock");
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    log("release wake lock success");
                    wakeLock.release();
                } catch (Throwable e) {
                    log("releaseWakeLock: " + e.getMessage());
                }
            }
            wakeLock = null;
        }
    }

    public PlaybackState getState() {
        return state;
    }

    /**
     * While a VR controller is preparing, END and IDLE are ignored and the state stays PREPARING.
     * Every other change is stored and also saved as the only entry of savedStates, under
     * currentHashCode.
     */
    public void setState(PlaybackState state) {
        if ((presenter instanceof VrVideoPresenter) && isPreparing()) {
            if (state == PlaybackState.END || state == PlaybackState.IDLE) {
                return;
            }
        }
        this.state = state;
        savedStates.clear();
        savedStates.put(currentHashCode, state);
    }

    /**
     * Null for any key except the host that was current at the last setState.
     */
    public PlaybackState getStateForKey(int key) {
        return savedStates.get(key);
    }

    public boolean isPaused() {
        return state == PlaybackState.PAUSED || state == PlaybackState.RENDER_PAUSED;
    }

    public boolean isSwitching() {
        return state == PlaybackState.SWITCHING;
    }

    public boolean isPlaying() {
        return state == PlaybackState.PLAYING;
    }

    public boolean isPreparing() {
        return state == PlaybackState.PREPARING;
    }

    public boolean isFetching() {
        return state == PlaybackState.FETCHING;
    }

    /**
     * States counted as active. isBusy adds PREPARING and FETCHING, while IDLE, UNKNOWN, END,
     * ERROR, RESETING, RELEASING and VR_END count as neither.
     */
    public boolean isActive() {
        return state == PlaybackState.PLAYING
                || state == PlaybackState.PAUSED
                || state == PlaybackState.RENDER_PAUSED
                || state == PlaybackState.SWITCHING
                || state == PlaybackState.PREPARED
                || state == PlaybackState.COMPLETE;
    }

    public boolean isBusy() {
        return isActive() || isPreparing() || isFetching();
    }

    public boolean isLoading() {
        // A live video counts as loading whatever the state; otherwise the controller must be
        // showing and the state busy.
        return currentVideo.isLive() || (presenter.isShowing() && isBusy());
    }

    /**
     * Steps through RELEASING, END, then IDLE. getPlayer builds a player first if none exists, so
     * there is always an object to release. Listeners are cleared and the field is nulled, so the
     * next getPlayer builds a fresh player.
     */
    public void releasePlayer() {
        setState(PlaybackState.RELEASING);
        getPlayer().release();
        setState(PlaybackState.END);
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer = null;
        }
        setState(PlaybackState.IDLE);
    }

    public void pauseVideo() {
        presenter.pause();
    }

    public void resumeVideo() {
        presenter.resume();
    }

    /**
     * In immersive mode the controller is released before the stop; otherwise it is only stopped.
     */
    public void stopAll() {
        if (isImmersive()) {
            presenter.release();
        }
        presenter.stopPlayback();
    }

    /**
     * Invalid and live videos are never recorded. Records with the same id in every host are
     * updated first; then the current host's set gets the video if none of its records has that
     * id. Example: id A recorded in hosts 1 and 2 and played in new host 3 updates both and is
     * added to host 3.
     */
    public void recordVideo(VideoInfo video) {
        if (video.isInvalid() || video.isLive()) {
            return;
        }
        for (Set<VideoInfo> videos : videoRecords.values()) {
            for (VideoInfo record : videos) {
                if (sameText(record.getId(), video.getId())) {
                    record.updateFrom(video);
                }
            }
        }
        Set<VideoInfo> videos = videoRecords.get(currentHashCode);
        if (videos == null) {
            videos = new HashSet<>();
            videoRecords.put(currentHashCode, videos);
        }
        boolean found = false;
        for (VideoInfo record : videos) {
            if (sameText(record.getId(), video.getId())) {
                found = true;
                record.updateFrom(video);
                break;
            }
        }
        if (!found) {
            videos.add(video);
        }
    }

    /**
     * Fetched from the application context on first use and kept.
     */
    public AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) VideoManager.getContext().getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    /**
     * Asks for transient focus on the music stream; if refused, audioFocusGranted keeps its
     * earlier value.
     */
    public void requestAudioFocus() {
        log("request audio focus");
        int result = getInstance().getAudioManager().requestAudioFocus(
                audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            log("request audio focus success");
            audioFocusGranted = true;
        }
    }

    /**
     * audioFocusGranted becomes true only inside requestAudioFocus, which fills audioManager
     * first. While suppressed, focus is kept and the flag stays true.
     */
    public void abandonAudioFocus() {
        log("abandon audio focus");
        if (audioFocusGranted && !audioFocusSuppressed) {
            log("abandon audio focus success");
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusGranted = false;
        }
    }

    public void setAudioFocusSuppressed(boolean audioFocusSuppressed) {
        this.audioFocusSuppressed = audioFocusSuppressed;
    }

    /**
     * If the player throws IllegalStateException, muted stays false, so a later call tries again;
     * unmute works the same way.
     */
    public void mute() {
        if (!isMuted()) {
            try {
                getPlayer().setVolume(0.0f, 0.0f);
                muted = true;
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void unmute() {
        if (isMuted()) {
            try {
                getPlayer().setVolume(1.0f, 1.0f);
                muted = false;
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean hasAudioFocus() {
        return audioFocusGranted;
    }

    /**
     * Compares with the id saved for the host in focus; with ignoreState false it also needs
     * isBusy. Example: a matching id with state IDLE gives false unless ignoreState is true.
     */
    public boolean isCurrentKeyword(CharSequence keyword, boolean ignoreState) {
        boolean value = sameText(keyword, savedTags.get(currentHashCode));
        return ignoreState ? value : value && isBusy();
    }

    public void clearSavedTags() {
        savedTags.clear();
    }

    /**
     * presenter is kept while SWITCHING, so selectPresenter can hand it on to the next host.
     */
    public void resetPresenter() {
        if (!isSwitching()) {
            presenter = NullPresenter.getInstance();
        }
    }

    public void setVideoListener(VideoListener listener) {
        if (presenter != null) {
            presenter.setVideoListener(listener);
        }
    }

    public void setControlsVisible(boolean isVisible) {
        if (presenter != null) {
            presenter.setControlsVisible(isVisible);
        }
    }

    public void updateVideo(VideoInfo video, PlayTracker tracker) {
        if (presenter != null) {
            presenter.updateVideo(video, tracker);
        }
    }

    public void setPlayerCallbacks(PlayerCallbacks callbacks) {
        if (presenter != null) {
            presenter.setPlayerCallbacks(callbacks);
        }
    }

    public void setShareListener(VideoShareControllerView.ShareListener listener) {
        if (presenter != null) {
            presenter.setShareListener(listener);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPendingResume() {
        return pendingResume;
    }

    public void setPendingResume(boolean pendingResume) {
        this.pendingResume = pendingResume;
    }

    public boolean isTimeoutExpired(Context context) {
        // lastShownTime starts at 0, so this is true before any updateShowTime; after that it is
        // true once more than 7,200,000 ms have passed. The context is only checked for null.
        return context != null && System.currentTimeMillis() - lastShownTime > timeoutMillis;
    }

    public void updateShowTime(Context context) {
        if (context != null) {
            lastShownTime = System.currentTimeMillis();
        }
    }

    public void markPaused() {
        // Blocks restoreActivity until an attach or onFragmentShown sets resumed again.
        resumed = false;
    }

    private static void log(String msg) {
        // Logs only when Logger.getLevel() is at or below Log.VERBOSE.
        if (Logger.getLevel() <= Log.VERBOSE) {
            Log.d(TAG, msg);
        }
    }
}

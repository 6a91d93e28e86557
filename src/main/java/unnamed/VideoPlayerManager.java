/*
 * Singleton that drives one media player held by VideoPlayerManager2 and relays its events to a
 * VideoController. Requests are posted as event-code messages to a handler on its own background
 * HandlerThread, and the do methods carry out state transitions on the holder and return an event
 * code. Media player callbacks update the holder's PlaybackState and post codes to
 * MainEventHandler on the main Looper, which calls back into the notify methods that forward to
 * the current controller. The same integer codes therefore serve as worker commands, main-thread
 * notifications and return values.
 */
package unnamed;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.VideoPlayerManager2.PlaybackState;

public class VideoPlayerManager implements
		IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
		IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener,
		IMediaPlayer.OnVideoSizeChangedListener {
	public static final String TAG = VideoPlayerManager.class.getSimpleName();
	public interface VideoStateListener{
				}

	private static volatile VideoPlayerManager instance = null;
	private VideoStateListener listener;
	/**
	 * When true, the next doPrepare builds an Android player instead of an IJK player and clears
	 * the flag again; onError sets it for a fallback.
	 */
	public boolean useAndroidPlayer;
	public void setListener(VideoStateListener listener) {
		this.listener = listener;
	}

	public static VideoPlayerManager getInstance(){
		if(null == instance){
			synchronized (VideoPlayerManager.class){
				if(null == instance){
					instance = new VideoPlayerManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Receiver of every notify call; it starts as the shared NullPresenter and returns to it
	 * through resetPlayerListener.
	 */
	private VideoController playerListener;
	private final VideoMessageHandler workerHandler;  // 工作线程handler,处理用户交互事件
	private final MainEventHandler mainHandler;          // 主线程handler, 处理消息回调
	private final VideoPlayerManager2 playerHolder;

	/**
	 * Last non-empty URL passed to doPrepare, kept before rewriting so retryPlay can request it
	 * again.
	 */
	private String videoUrl;
	/**
	 * Gates rewriteUrl; while false every URL reaches the player unchanged.
	 */
	private boolean urlRewriteEnabled;
	public void setUrlRewriteEnabled(boolean enabled) {
		urlRewriteEnabled = enabled;
	}
	
	public static void initPlugin() {
		XunleiPluginLoader.initSdk();
	}

	/**
	 * The background HandlerThread is started here, so the singleton owns one worker thread for
	 * its whole life, and the main handler is bound to the main Looper.
	 */
	private VideoPlayerManager() {
		this.playerListener = NullPresenter.getInstance();
		HandlerThread handlerThread = new HandlerThread("VideoEventHandlerThread"); // 工作线程，处理用户交互事件
		handlerThread.start();
		workerHandler = new VideoMessageHandler(handlerThread.getLooper(), this);
		mainHandler = new MainEventHandler(Looper.getMainLooper(), this); // 主线程，消息回调
		playerHolder = VideoPlayerManager2.getInstance();
	}

	void setPlayerListener(VideoController listener) {
		playerListener = listener;
	}
	
	void resetPlayerListener() {
		playerListener = NullPresenter.getInstance();
	}

	void postToMainHandler(Message message) {
		mainHandler.sendMessage(message);
	}

	/**
	 * Event codes used as msg.what by the worker handler, MainEventHandler and ProgressHandler,
	 * and returned by the do methods; ON_VIDEO_IGNORE is never posted by this class, only
	 * returned.
	 */
	public static final int ON_VIDEO_IGNORE               = -1;
	public static final int ON_VIDEO_UNKNOWN              = 0;            // 未知
	public static final int ON_VIDEO_ERROR                = 1;            // 视频错误
	public static final int ON_VIDEO_PREPARED             = 2;
	public static final int ON_VIDEO_COMPlETE             = 3;            // 播放完成
	public static final int ON_VIDEO_PREPARING            = 4;            // 正在加载
	public static final int ON_VIDEO_PLAY                 = 5;            // 开始播放
	public static final int ON_VIDEO_PAUSE                = 6;            // 暂停
	public static final int ON_VIDEO_RESUME               = 7;            // 恢复播放
	public static final int ON_VIDEO_RESET                = 8;
	public static final int ON_VIDEO_RELEASE              = 9;            // 释放

	public static final int ON_VIDEO_SIZE_CHANGED         = 10;
	public static final int ON_AUDIO_FOCUS_LOSS           = 11;
	public static final int ON_VIDEO_DRAG_START           = 12;
	public static final int ON_VIDEO_DRAG_END             = 13;
	public static final int ON_VIDEO_SWITCHING            = 14;           // 视频切换中
	public static final int ON_VIDEO_BUFFER_START         = 15;
	public static final int ON_VIDEO_BUFFER_END           = 16;
	
	private static void log(String message) {
	}

	private void sendEvent(int event) {
		sendEventWithBundle(event, null);
	}
	
	private void sendEventWithBundle(int event, Bundle data) {
		Message msg = new Message();
		msg.what = event;
		if (data != null) {
			msg.setData(data);
		}
		workerHandler.sendMessage(msg);
	}

	private void postMainEvent(int type) {
		postMainEventWithBundle(type, null);
	}
	
	private void postMainEventWithBundle(int type, Bundle data) {
		log("event: " + mainHandler.eventName(type));
		Message msg = new Message();
		msg.what = type;
		if (data != null) {
			msg.setData(data);
		}
		postToMainHandler(msg);
	}
	

	public void startProgressUpdates() {
		sendEvent(VideoPlayerManager.ON_VIDEO_PREPARED);
	}
	
	public void requestStart() {
		sendEvent(VideoPlayerManager.ON_VIDEO_PAUSE);
	}

	public void requestPause() {
		sendEvent(VideoPlayerManager.ON_VIDEO_ERROR);
	}
	
	public void requestPlay(String url) {
		Bundle data = new Bundle();
		data.putString("videoUrl", url);
		sendEventWithBundle(VideoPlayerManager.ON_VIDEO_PLAY, data);
	}

	/**
	 * 可能使用android播放器, 重新播放当前地址
	 * */
	private void retryPlay() {
		requestPlay(videoUrl);
	}

	public void requestPreparing() {
		sendEvent(VideoPlayerManager.ON_VIDEO_PREPARING);
	}
	
	public void cancelPreparing() {
		workerHandler.removeMessages(VideoPlayerManager.ON_VIDEO_PREPARING);
	}

	public void cancelPendingEvents() {
		workerHandler.removeMessages(VideoPlayerManager.ON_VIDEO_PREPARED);
		workerHandler.removeMessages(VideoPlayerManager.ON_VIDEO_ERROR);
		workerHandler.removeMessages(VideoPlayerManager.ON_VIDEO_PLAY);
		workerHandler.removeMessages(VideoPlayerManager.ON_VIDEO_COMPlETE);
	}
			
	/**
	 * Returns ON_VIDEO_UNKNOWN when the holder is not active. While switching it posts SWITCHING
	 * to the main thread and returns ON_VIDEO_IGNORE. Otherwise it returns ON_VIDEO_PLAY and
	 * starts the player only if it is not already playing.
	 */
	int doPlay() {
		PlaybackState state = playerHolder.getState();
		log("do video play in status: " + state);
		if (!playerHolder.isActive()) {
			log("do video play in wrong status: " + state);
			return ON_VIDEO_UNKNOWN;
		}
		if (playerHolder.isSwitching()) {
			postMainEvent(VideoPlayerManager.ON_VIDEO_SWITCHING);
			return ON_VIDEO_IGNORE;
		}
	
		if (!playerHolder.isPlaying()) {
			playerHolder.getPlayer().start();
			playerHolder.setState(PlaybackState.PLAYING);
		}
	
		return ON_VIDEO_PLAY;
	}
	
	int doPause() {
		PlaybackState state = playerHolder.getState();
		log("do video pause in status: " + state);
		if (!playerHolder.isActive()) {
			log("do video pause in wrong status: " + state);
			return ON_VIDEO_UNKNOWN;
		}
	
		// Pausing twice, or pausing while switching, does nothing, returns ON_VIDEO_IGNORE and
		// leaves the state as it was.
		if (!playerHolder.isPaused() && !playerHolder.isSwitching()) {
			playerHolder.getPlayer().pause();
			playerHolder.setState(PlaybackState.PAUSED);
		} else {
			return ON_VIDEO_IGNORE;
		}
	
		return ON_VIDEO_PAUSE;
	}
	
	int doResume() {
		PlaybackState state = playerHolder.getState();
		log("do video resume in status: " + state);
		
		if (!playerHolder.isActive()) {
			log("do video resume in wrong status: " + state);
			return ON_VIDEO_UNKNOWN;
		} else if (playerHolder.isPlaying()) {
			// already playing
		} else {
			// While the holder's switching field is set, resume does not start playback: it issues
			// two seeks, 100 ms back and then 100 ms forward of the position reported at that
			// moment, and reports ON_VIDEO_PAUSE.
			if (playerHolder.switching) {
				playerHolder.getPlayer().seekTo(
						playerHolder.getPlayer().getCurrentPosition() - 100);
				playerHolder.getPlayer().seekTo(
						playerHolder.getPlayer().getCurrentPosition() + 100);
				return ON_VIDEO_PAUSE;
			} else {
				playerHolder.getPlayer().start();
				playerHolder.switching = false;
				playerHolder.setState(PlaybackState.PLAYING);
				return ON_VIDEO_RESUME;
			}
		}
	
		return ON_VIDEO_IGNORE;
	}
	
	/**
	 * Builds a fresh player, wires all six callbacks to this manager, sets the rewritten URL as
	 * its data source and starts asynchronous preparation, leaving the holder in PREPARING. An
	 * empty or null URL, or any of the four caught exceptions, puts the holder in ERROR and
	 * returns ON_VIDEO_ERROR.
	 */
	int doPrepare(String url) {
		if (!TextUtils.isEmpty(url)) {
			videoUrl = url;
			
			try {
				IMediaPlayer player;
				if (useAndroidPlayer) {
					player = playerHolder.
							createPlayer(VideoPlayerManager2.PlayerType.ANDROID_PLAYER);
					// The Android-player choice lasts for one prepare only: it is cleared right
					// after creation, so even a prepare that then throws goes back to IJK next
					// time.
					useAndroidPlayer = false;
				} else {
					player = playerHolder.
							createPlayer(VideoPlayerManager2.PlayerType.IJK_PLAYER);
				}
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setLooping(false);
				configurePlayer(player);
				player.setDataSource(VideoManager.getContext(), Uri.parse(rewriteUrl(url)));
				player.prepareAsync();
				playerHolder.setState(PlaybackState.PREPARING);
				return ON_VIDEO_PREPARING;
			} catch (IOException e) {
				e.printStackTrace();
				playerHolder.setState(PlaybackState.ERROR);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				playerHolder.setState(PlaybackState.ERROR);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				playerHolder.setState(PlaybackState.ERROR);
			} catch (NullPointerException e) {
				e.printStackTrace();
				playerHolder.setState(PlaybackState.ERROR);
			}
		} else {
			playerHolder.setState(PlaybackState.ERROR);
		}
	
		return ON_VIDEO_ERROR;
	}
	
	/**
	 * Hands a URL to the plugin only when rewriting is enabled and the URL is a non-empty
	 * hierarchical http or https URL whose host is not 127.0.0.1. An rtmp URL, an opaque one such
	 * as mailto:x, or a loopback one is returned as is.
	 */
	private String rewriteUrl(String url) {
		if (!urlRewriteEnabled) {
			return url;
		}

		if (TextUtils.isEmpty(url)) {
			return url;
		}
		Uri uri = Uri.parse(url);

		if (!uri.isHierarchical()) {
			return url;
		}

		String scheme = uri.getScheme();

		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			if (!"127.0.0.1".equals(uri.getHost())) {
				url = XunleiPluginLoader.rewriteUrl(url);
			}
		}

		return url;
	}

	/**
	 * Any state except END is reset: the holder shows RESETING while reset runs, then IDLE.
	 * Because doRelease ignores IDLE, a release right after a reset returns ON_VIDEO_IGNORE.
	 */
	int doReset() {
		PlaybackState state = playerHolder.getState();
		log("do video reset in status: " + state);
	
		if (state == PlaybackState.END) {
			log("do video reset in wrong status: " + PlaybackState.END);
			return ON_VIDEO_IGNORE;
		}
		playerHolder.setState(PlaybackState.RESETING);
		playerHolder.getPlayer().reset();
		playerHolder.setState(PlaybackState.IDLE);
		return ON_VIDEO_RESET;
	}
	
	int doRelease() {
		PlaybackState state = playerHolder.getState();
		log("do video release in status: " + state);
		
		if (state == PlaybackState.END || state == PlaybackState.IDLE) {
			log("do video release in wrong status: " + state);
			return ON_VIDEO_IGNORE;
		}

		playerHolder.unmute();

		playerHolder.releaseWakeLock();
		playerHolder.abandonAudioFocus();

		playerHolder.releasePlayer();
		return ON_VIDEO_RELEASE;
	}
	
	public void postPrepared() {
		postMainEvent(ON_VIDEO_PREPARED);
	}
	
	public void postError() {
		postMainEvent(ON_VIDEO_ERROR);
	}
	
	public void postDragStart() {
		postMainEvent(ON_VIDEO_DRAG_START);
	}
	
	public void postDragEnd() {
		postMainEvent(ON_VIDEO_DRAG_END);
	}
	
	public void notifyPlay() {
		playerListener.play();
	}
	
	public void notifyPause() {
		playerListener.pause();
	}

	public void notifyResume() {
		playerListener.resume();
	}

	void notifySwitching() {
		playerListener.switching();
	}
	
	public void notifyPreparing() {
		playerListener.preparing();
	}
	
	/**
	 * If the controller already reports itself prepared, this notice tears the player down through
	 * releasePlayer and stopAll instead of forwarding; otherwise the controller is asked to
	 * prepare.
	 */
	public void notifyPrepared() {
		if (playerListener.isPrepared()) {
			playerHolder.releasePlayer();
			playerHolder.stopAll();
		} else {
			playerListener.prepare();
		}
	}
	
	public void notifyRelease() {
		playerListener.release();
	}
	
	public void notifyComplete() {
		playerHolder.unmute();
		playerListener.complete();
	}
	
	public void notifyError() {
		playerListener.error();
	}
	
	void notifyAudioFocusLoss() {
		handleAudioFocusLoss();
	}
	
	void notifyUnknown() {
		playerListener.unknown();
	}

	public void notifyBufferStart() {
		playerListener.bufferStart();
	}

	public void notifyBufferEnd() {
		playerListener.bufferEnd();
	}

	public void notifyDragStart() {
		playerListener.dragStart();
	}

	public void notifyDragEnd() {
		playerListener.dragEnd();
	}

	public void handleAudioFocusLoss() {
		playerListener.audioFocusLoss();
	}
	
	public void notifySizeChanged(int width, int height) {
		playerListener.onSizeChanged(width, height);
	}

	
	/**
	 * Registers the singleton as every listener; this runs only from doPrepare on that same
	 * singleton, so instance is already set.
	 */
	private static void configurePlayer(IMediaPlayer player) {
		player.setOnPreparedListener(instance);
		player.setOnBufferingUpdateListener(instance);
		player.setOnErrorListener(instance);
		player.setOnCompletionListener(instance);
		player.setOnVideoSizeChangedListener(instance);
		player.setOnInfoListener(instance);
	}

	/**
	 * Only buffering start and end are translated into main-thread events; every other info code
	 * is ignored, and false is returned in all cases.
	 */
	@Override
	public boolean onInfo(IMediaPlayer playerController, int what, int extra) {
		if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
			postMainEvent(VideoPlayerManager.ON_VIDEO_BUFFER_START);
		} else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
			postMainEvent(VideoPlayerManager.ON_VIDEO_BUFFER_END);
		}
		return false;
	}

	/**
	 * The percentage goes straight to the controller on the callback's thread, not through the
	 * main handler; IJK players also report their TCP speed to NetQualityMonitor.
	 */
	@Override
	public void onBufferingUpdate(IMediaPlayer controller, int percent) {
		playerListener.bufferingUpdate(percent);
		if (controller instanceof IjkMediaPlayer) {
			NetQualityMonitor.onTcpSpeed(((IjkMediaPlayer) controller).getTcpSpeed());
		}
	}

	/**
	 * The state becomes COMPLETE before the event is posted, so the holder already shows
	 * completion when MainEventHandler handles it.
	 */
	@Override
	public void onCompletion(IMediaPlayer controller) {
		log("");
		playerHolder.setState(PlaybackState.COMPLETE);
		postMainEvent(VideoPlayerManager.ON_VIDEO_COMPlETE);
	}

	@Override
	public boolean onError(IMediaPlayer controller, int what, int extra) {
		PlaybackState state = playerHolder.getState();
		Logger2.logError(TAG, "onMediaPlayerError: what: " + what + "extra: " + extra);

		// An IJK failure during PREPARING is retried once: useAndroidPlayer is set, the holder
		// returns to IDLE, play of the last URL is requested again and true is returned. A later
		// failure of the Android player is not an IjkMediaPlayer, so it takes the ERROR path
		// below.
		if (controller instanceof IjkMediaPlayer && state == PlaybackState.PREPARING) {
			useAndroidPlayer = true;
			playerHolder.setState(PlaybackState.IDLE);
			retryPlay();
			return true;
		}

		playerHolder.setState(PlaybackState.ERROR);

		switch (what) {
			case IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
				log("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
				break;
			case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
				log("MEDIA_ERROR_SERVER_DIED");
				break;
			case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
				log("MEDIA_ERROR_UNKNOWN");
				break;
			case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				log("MEDIA_ERROR_UNSUPPORTED");
				break;
			case IMediaPlayer.MEDIA_ERROR_MALFORMED:
				log("MEDIA_ERROR_MALFORMED");
				break;
			case IMediaPlayer.MEDIA_ERROR_IO:
				log("MEDIA_ERROR_IO");
				break;
			case -110:
				log("MEDIA_ERROR_TIMED_OUT");
				break;
		}

		postMainEvent(ON_VIDEO_ERROR);
		return false;
	}

	/**
	 * Sets PREPARED and calls the controller's prepared callback directly on the callback's thread
	 * rather than through MainEventHandler.
	 */
	@Override
	public void onPrepared(IMediaPlayer controller) {
		playerHolder.setState(PlaybackState.PREPARED);
		log("onVideoPrepared: ");
		playerListener.prepared();
	}

	/**
	 * The keys width and height must match what MainEventHandler.handleSizeChanged reads; the
	 * sample aspect ratio arguments are dropped.
	 */
	@Override
	public void onVideoSizeChanged(IMediaPlayer controller, int width,
	                               int height, int sarNum, int sarDen) {
		Bundle size = new Bundle();
		size.putInt("width", width);
		size.putInt("height", height);
		postMainEventWithBundle(VideoPlayerManager.ON_VIDEO_SIZE_CHANGED, size);
	}
}

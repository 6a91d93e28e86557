/*
 * Runs on the Looper it is given and turns event codes from VideoPlayerManager into calls back on
 * that manager's notify methods. handleMessage switches on msg.what, logs the event name and calls
 * one private handler per code. Most handlers forward unconditionally, but pause, resume,
 * switching, preparing and prepared first compare the shared VideoPlayerManager2 singleton's state
 * and drop the message if playback has already moved on. Each enqueue is also logged through the
 * sendMessageAtTime override, so both posting and handling leave a trace.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.VideoPlayerManager2.PlaybackState;

public class MainEventHandler extends Handler {
	
	/**
	 * Manager whose notify methods receive every dispatched event; VideoPlayerManager passes
	 * itself in here when it builds this handler.
	 */
	private VideoPlayerManager manager;
	
	MainEventHandler(Looper looper, VideoPlayerManager manager) {
		super(looper);
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int event = msg.what;
		logEvent(eventName(event));
		// ON_VIDEO_IGNORE and ON_VIDEO_RESET have no case here, so messages with those codes, or
		// any unlisted code, are logged and otherwise dropped.
		switch (event) {
			case VideoPlayerManager.ON_VIDEO_UNKNOWN:
				handleUnknown();
				break;
	
	        case VideoPlayerManager.ON_VIDEO_ERROR:
	        	handleError();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_COMPlETE:
	        	handleComplete();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_PREPARING:
	        	handlePreparing();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_PREPARED:
	        	handlePrepared();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_RELEASE:
	        	handleRelease();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_SIZE_CHANGED:
	        	handleSizeChanged(msg);
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_PLAY:
	        	handlePlay();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_PAUSE:
	        	handlePause();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_RESUME:
	        	handleResume();
	        	break;
	        	
	        case VideoPlayerManager.ON_AUDIO_FOCUS_LOSS:
	        	handleAudioFocusLoss();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_DRAG_START:
	        	handleDragStart();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_DRAG_END:
	        	handleDragEnd();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_SWITCHING:
	        	handleSwitching();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_BUFFER_START:
	        	handleBufferStart();
	        	break;
	        	
	        case VideoPlayerManager.ON_VIDEO_BUFFER_END:
	        	handleBufferEnd();
	        	break;
		}
	}
	
	/**
	 * Handler.sendMessage and sendMessageDelayed both end up here, so each message queued through
	 * them is logged with its event name before it is enqueued; the superclass result is passed
	 * through unchanged.
	 */
	@Override
	public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
		logEvent(eventName(msg.what));
		return  super.sendMessageAtTime(msg, uptimeMillis);
	}

	private void handlePlay() {
		logEvent("onVideoPlay");
		manager.notifyPlay();
	}

	/**
	 * The state check means a pause message that arrives after playback has already left PAUSED,
	 * for example because a resume ran in between, is skipped instead of reporting a stale pause.
	 */
	private void handlePause() {
		if (VideoPlayerManager2.getInstance().getState() == PlaybackState.PAUSED) {
			logEvent("onVideoPause");
			manager.notifyPause();
		}
	}

	private void handleResume() {
		if (VideoPlayerManager2.getInstance().getState() == PlaybackState.PLAYING) {
			logEvent("onVideoResume");
			manager.notifyResume();
		}
	}

	private void handleSwitching() {
		if (VideoPlayerManager2.getInstance().getState() == PlaybackState.SWITCHING) {
			logEvent("onVideoSwitching");
			manager.notifySwitching();
		}
	}

	private void handlePreparing() {
		if (VideoPlayerManager2.getInstance().getState() == PlaybackState.PREPARING) {
			logEvent("onVideoPreparing");
			manager.notifyPreparing();
		}
	}

	private void handlePrepared() {
		if (VideoPlayerManager2.getInstance().getState() == PlaybackState.PREPARED) {
			logEvent("onVideoPrepared");
			manager.notifyPrepared();
		}
	}

	private void handleRelease() {
		logEvent("onVideoRelease");
		manager.notifyRelease();
	}

	private void handleComplete() {
		logEvent("onVideoComplete");
		manager.notifyComplete();
	}

	private void handleError() {
		logEvent("onVideoError");
		manager.notifyError();
	}

	private void handleAudioFocusLoss() {
		logEvent("onAudioFocusLoss");
		manager.notifyAudioFocusLoss();
	}

	/**
	 * Width and height come from the Bundle that VideoPlayerManager.onVideoSizeChanged fills under
	 * the keys width and height; Bundle.getInt returns 0 for a missing key, so a message without
	 * those entries reports 0 x 0.
	 */
	private void handleSizeChanged(Message msg) {
		logEvent("onVideoSizeChanged");
		Bundle data = msg.getData();
		int width = 0;
		int height = 0;
		if (data != null) {
			width = data.getInt("width");
			height = data.getInt("height");
		}
		manager.notifySizeChanged(width, height);
	}

	private void handleUnknown() {
		logEvent("onVideoUnknown");
		manager.notifyUnknown();
	}

	private void handleBufferStart() {
		logEvent("onVideoBufferStart");
		manager.notifyBufferStart();
	}

	private void handleBufferEnd() {
		logEvent("onVideoBufferEnd");
		manager.notifyBufferEnd();
	}

	private void handleDragStart() {
		logEvent("onVideoDragStart");
		manager.notifyDragStart();
	}

	private void handleDragEnd() {
		logEvent("onVideoDragEnd");
		manager.notifyDragEnd();
	}

	/**
	 * Logs with the flag off; logEventWithFlag passes the flag to TraceLogger together with
	 * BaseVideoController.TAG.
	 */
	private void logEvent(String event) {
		logEventWithFlag(event, false);
	}

	private void logEventWithFlag(String event, boolean showFlag) {
		TraceLogger.logTraceWithStack(BaseVideoController.TAG, event, showFlag);
	}

	/**
	 * Maps an event code to its constant name for logging and falls back to UNDEFINED; for example
	 * 5 yields ON_VIDEO_PLAY and 42 yields UNDEFINED. It also names ON_VIDEO_IGNORE and
	 * ON_VIDEO_RESET, which handleMessage does not dispatch.
	 */
	String eventName(int type) {
		String msgName;
		switch (type) {
			case VideoPlayerManager.ON_VIDEO_IGNORE:
				msgName = "ON_VIDEO_IGNORE";
				break;

			case VideoPlayerManager.ON_VIDEO_UNKNOWN:
				msgName = "ON_VIDEO_UNKNOWN";
				break;

			case VideoPlayerManager.ON_VIDEO_ERROR:
				msgName = "ON_VIDEO_ERROR";
				break;

			case VideoPlayerManager.ON_VIDEO_COMPlETE:
				msgName = "ON_VIDEO_COMPlETE";
				break;

			case VideoPlayerManager.ON_VIDEO_PREPARING:
				msgName = "ON_VIDEO_PREPARING";
				break;

			case VideoPlayerManager.ON_VIDEO_PREPARED:
				msgName = "ON_VIDEO_PREPARED";
				break;

			case VideoPlayerManager.ON_VIDEO_RELEASE:
				msgName = "ON_VIDEO_RELEASE";
				break;

			case VideoPlayerManager.ON_VIDEO_SIZE_CHANGED:
				msgName = "ON_VIDEO_SIZE_CHANGED";
				break;

			case VideoPlayerManager.ON_VIDEO_PLAY:
				msgName = "ON_VIDEO_PLAY";
				break;

			case VideoPlayerManager.ON_VIDEO_PAUSE:
				msgName = "ON_VIDEO_PAUSE";
				break;

			case VideoPlayerManager.ON_VIDEO_RESUME:
				msgName = "ON_VIDEO_RESUME";
				break;

			case VideoPlayerManager.ON_VIDEO_RESET:
				msgName = "ON_VIDEO_RESET";
				break;

			case VideoPlayerManager.ON_AUDIO_FOCUS_LOSS:
				msgName = "ON_AUDIO_FOCUS_LOSS";
				break;

			case VideoPlayerManager.ON_VIDEO_DRAG_START:
				msgName = "ON_VIDEO_DRAG_START";
				break;

			case VideoPlayerManager.ON_VIDEO_DRAG_END:
				msgName = "ON_VIDEO_DRAG_END";
				break;

			case VideoPlayerManager.ON_VIDEO_SWITCHING:
				msgName = "ON_VIDEO_SWITCHING";
				break;

			case VideoPlayerManager.ON_VIDEO_BUFFER_START:
				msgName = "ON_VIDEO_BUFFER_START";
				break;

			case VideoPlayerManager.ON_VIDEO_BUFFER_END:
				msgName = "ON_VIDEO_BUFFER_END";
				break;

			default:
				msgName = "UNDEFINED";
				break;
		}
		return msgName;
	}
}

/*
 * Implements every callback of VideoController.PlaybackEventListener as an empty body, so an
 * instance can stand in as a listener that ignores every playback, UI and playlist event. Because
 * the class is neither abstract nor final, a subclass can override only the callbacks it cares
 * about and inherit empty bodies for the rest.
 */
package unnamed;

import java.util.List;

public class EmptyVideoListener implements VideoController.PlaybackEventListener {
	@Override
	public void onStart(VideoInfo item) {
	}

	@Override
	public void onPause(VideoInfo item) {
	}

	@Override
	public void onResume(VideoInfo item) {
	}

	@Override
	public void onSwitch(VideoInfo item) {
	}

	@Override
	public void onPreparing(VideoInfo item) {
	}

	@Override
	public void onPrepared(VideoInfo item) {
	}

	@Override
	public void onComplete(VideoInfo item) {
	}

	@Override
	public void onError(VideoInfo item) {
	}

	@Override
	public void onRelease(VideoInfo item) {
	}

	@Override
	public void onSelect(VideoInfo videoInfo) {
	}

	@Override
	public void onDragStart(VideoInfo item) {
	}

	@Override
	public void onDragEnd(VideoInfo item) {
	}

	@Override
	public void onBufferStart(VideoInfo item) {
	}

	@Override
	public void onBufferEnd(VideoInfo item) {
	}

	@Override
	public void onFinish(VideoInfo item) {
	}

	/**
	 * Progress ticks arrive here with the elapsed time and the total duration, and both values are
	 * discarded.
	 */
	@Override
	public void onProgress(VideoInfo item, long timeElapsed, long duration) {
	}

	@Override
	public void onUnknown(VideoInfo item) {
	}

	@Override
	public void onStop(VideoInfo item) {
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onBack() {}

	@Override
	public void onSizeChanged(VideoInfo videoInfo, int width, int height) {
	}

	@Override
	public void onFloatShow(VideoInfo item) {
	}

	@Override
	public void onFloatHide(VideoInfo item) {
	}

	@Override
	public void onLock(VideoInfo item) {
	}

	@Override
	public void onUnlock(VideoInfo item) {
	}

	@Override
	public void onCancel(VideoInfo item) {
	}

	@Override
	public void onRetry(VideoInfo item) {
	}

	@Override
	public void onKeywordChanged(VideoInfo item, String keyword) {
	}

	@Override
	public void onPlaylistChanged(NewsItem video, List<NewsItem> relatedVideos) {
	}

	/**
	 * Returns false for every item, so a subclass that leaves this method alone never claims an
	 * interception.
	 */
	@Override
	public boolean onIntercept(VideoInfo item) {
		return false;
	}
}

/*
 * Listener through which a media player reports start and stop, state changes, progress, seeking,
 * buffer percentage, errors, keyed results and one aggregated playback statistics report.
 */
package unnamed;

public interface PlayerCallback {
    void onStart();

    void onStateChanged(int state);

    void onProgress(int progress, long time);

    void onError(int code, String message);

    void onStatsReport(long loadTime, long prepareTime, long firstFrameTime, long playTime, boolean completed, long bufferCount, long bufferTime, long seekCount, long seekTime, long errorCount, long totalTime);

    void onResultReceived(String key, String value, int code);

    void onStop();

    void onSeekTo(int position);

    void onBufferChanged(int percent);
}

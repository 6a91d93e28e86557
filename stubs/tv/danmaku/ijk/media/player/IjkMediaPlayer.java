// Stands in for the IJK player (tv.danmaku.ijk.media.player.IjkMediaPlayer), a native ffmpeg player that
// no public registry serves. This stand-in plays through the platform player (AndroidMediaPlayer) and
// measures the download speed from the app's received bytes.
package tv.danmaku.ijk.media.player;

import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

public class IjkMediaPlayer extends AndroidMediaPlayer {
    private long lastRxBytes = TrafficStats.getUidRxBytes(Process.myUid());
    private long lastSampleTime = SystemClock.elapsedRealtime();

    /**
     * Bytes per second that the app received since the previous call (or since the player was made).
     */
    public long getTcpSpeed() {
        long rxBytes = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastSampleTime;
        long speed = elapsed > 0 && rxBytes >= lastRxBytes ? (rxBytes - lastRxBytes) * 1000 / elapsed : 0;
        lastRxBytes = rxBytes;
        lastSampleTime = now;
        return speed;
    }
}

/*
 * Self-rescheduling timer on the given Looper that keeps posting ON_VIDEO_PREPARED to itself while
 * playback continues.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ProgressHandler extends Handler {
	public VideoController playerListener;
	
	public ProgressHandler(Looper looper, VideoController listener) {
		super(looper);
		playerListener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		final int msgType = msg.what;
		switch (msgType) {
		case VideoPlayerManager.ON_VIDEO_PREPARED:
			long waitTime;
			long currentPosition = playerListener.getPosition();
			try {
				// && binds tighter than ||, so switching alone keeps the loop going. The delay
				// lands the next tick on a whole second: a position of 2350 ms gives 1000 - 350 =
				// 650 ms.
				if (!playerListener.isStopped()
						&& VideoPlayerManager2.getInstance().isPlaying()
						|| VideoPlayerManager2.getInstance().isSwitching()) {
					waitTime = 1000 - currentPosition % 1000;
					sendMessageDelayed(obtainMessage(VideoPlayerManager.ON_VIDEO_PREPARED), waitTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}

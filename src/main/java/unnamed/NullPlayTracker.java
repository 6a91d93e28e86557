/*
 * Shared do-nothing PlayTracker, created lazily with double-checked locking on a volatile field:
 * setters are ignored, state and position read as 0, and it always reports itself checked and
 * finished.
 */
package unnamed;

public class NullPlayTracker implements PlayTracker {
	private static volatile NullPlayTracker instance = null;
	
	private NullPlayTracker() {
		
	}
	
	public static NullPlayTracker getInstance() {
		if (null == instance) {
			synchronized (NullPlayTracker.class) {
				if (null == instance) {
					instance = new NullPlayTracker();
				}
			}
		}
		return instance;
	}

	@Override
	public boolean isChecked() {
		return true;
	}

	@Override
	public void setState(int state) {
	}

	@Override
	public void setPosition(long position) {
		
	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public long getPosition() {
		return 0;
	}

	@Override
	public void markFinished() {
	}

	@Override
	public boolean isFinished() {
		return true;
	}
}

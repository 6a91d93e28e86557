/*
 * Mutable PlayTracker whose state starts at -3 and whose finished flag, once set, cannot be
 * cleared.
 */
package unnamed;

public class PlayTrackerImpl implements PlayTracker {
	private static final String TAG = PlayTrackerImpl.class.getSimpleName();
	
	private int state = -3;
	private long position;
	private boolean finished = false;

	@Override
	public boolean isChecked() {
		return false;
	}

	@Override
	public void setState(int state) {
		this.state = state;
	}
	
	@Override
	public void setPosition(long position) {
		this.position = position;
	}
	
	@Override
	public int getState() {
		return state;
	}

	/**
	 * The stored position is returned only while state is 1; in any other state the state code
	 * itself comes back, so a fresh tracker reads -3.
	 */
	@Override
	public long getPosition() {
		if (state == 1) {
			return position;
		}
		return state;
	}
	
	@Override
	public void markFinished() {
		finished = true;
	}
	
	@Override
	public boolean isFinished() {
		return finished;
	}
}

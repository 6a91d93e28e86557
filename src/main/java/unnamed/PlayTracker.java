/*
 * Contract for tracking one item's playback state code, position and finished flag.
 */
package unnamed;

public interface PlayTracker extends Checkable {
	void setState(int state);

	void setPosition(long position);

	int getState();

	long getPosition();
	
	void markFinished();
	
	boolean isFinished();
}

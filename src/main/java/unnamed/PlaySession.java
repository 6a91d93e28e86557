/*
 * Immutable pairing of a VideoController with the VideoInfo item it plays, as stored by
 * PlaySessionStack.
 */
package unnamed;

public class PlaySession {
	private final VideoController player;
	private final VideoInfo item;
	
	public PlaySession(VideoController player, VideoInfo item) {
		this.player = player;
		this.item = item;
	}
	
	public VideoController getPlayer() {
		return player;
	}
	
	public VideoInfo getItem() {
		return item;
	}
}

/*
 * Contract for anything that can play the audio of a feed item.
 */
package unnamed;

public interface AudioPlayer {

    void playAudio(FeedItem feedItem);

}

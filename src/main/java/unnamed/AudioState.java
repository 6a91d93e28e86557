package unnamed;

/**
 * Whether the mini audio player is on screen; MiniPlayerController keeps it current.
 */
public final class AudioState {
    public static volatile boolean audioShown;

    private AudioState() {
    }
}

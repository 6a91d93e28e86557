package unnamed;

/**
 * Tracks how long a card stays on screen; a card releases it when it is detached.
 */
public interface ImpressionTracker {
    void release();
}

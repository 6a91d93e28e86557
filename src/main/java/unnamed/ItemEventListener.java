package unnamed;

/**
 * Receives item events.
 */
public interface ItemEventListener
{
    /**
     * One call per event; nothing here fixes the calling thread.
     */
    void handleEvent(final PushHistoryFragment event);
}

package unnamed;

/**
 * Implementations are called through AppLifecycleTracker's handler, with no order across
 * listeners.
 */
public interface AppForegroundListener {

    /**
     * notifies listeners if the application has entered the foreground.
     * This is called on the main thread and should block as little as possible.
     */
    void onForeground();

    /**
     * notifies listeners if the application has entered the background. This is called on the main
     * thread and should block as little as possible.
     */
    void onBackground();

}

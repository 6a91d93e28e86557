package unnamed;

/**
 * Callback notified around a load.
 */
public interface LoadingCallback {
    /**
     * Called before the load.
     */
    void onLoadStart();

    /**
     * Called after load has finished, succeed or failed.
     */
    void onLoadEnd();
}

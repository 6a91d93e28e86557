package unnamed;

import android.text.TextUtils;

/**
 * Base of the objects that a page of the article web view reaches by name (container, android,
 * wellatro). The page may use their calls only when it was opened from the app's own files or
 * from a white-listed host.
 */
public abstract class BaseJsBridge {
    /**
     * A bridge counts as busy for this long after its last call.
     */
    private static final long BUSY_MILLIS = 1000;

    protected ArticleWebBridge bridge;
    private volatile long lastActiveMillis;

    /**
     * The web view was given another document.
     */
    public void onReset() {
        lastActiveMillis = 0;
    }

    public boolean isBusy() {
        return System.currentTimeMillis() - lastActiveMillis < BUSY_MILLIS;
    }

    /**
     * Lets the page handle the closing of its web view first; true when it took it. A bridge
     * that keeps no page handler lets the view close.
     */
    public boolean runCloseCallback() {
        return false;
    }

    /** Forgets the page's handler of the closing of its web view. */
    public void clearCloseCallback() {
    }

    protected void markActive() {
        lastActiveMillis = System.currentTimeMillis();
    }

    protected boolean isAllowed(String api) {
        markActive();
        String url = bridge.webView.getOpenedUrl();
        boolean allowed = !TextUtils.isEmpty(url)
                && (url.startsWith("file:///") || ConfigManager.getInstance().getWhitelist().isAllowed(url));
        if (!allowed) {
            Logger2.warn(getClass().getSimpleName(), api + " is not allowed on " + url);
        }
        return allowed;
    }

    protected boolean isApiAllowed(String api) {
        return isAllowed(api);
    }

    protected void logCall(String call) {
        Logger2.d(getClass().getSimpleName(), call);
    }
}

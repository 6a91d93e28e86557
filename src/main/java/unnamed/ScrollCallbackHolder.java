package unnamed;

/**
 * Holds the scroll callback of a horizontal list inside a card: the list's adapter tells it when
 * new data has been laid out and when the list must go back to its start.
 */
public class ScrollCallbackHolder {

    public interface ScrollCallback {
        /**
         * The data has been bound; necessary is true when it differs from what was shown before.
         */
        void onRefreshComplete(boolean necessary);

        /**
         * The list shows other data than before and should scroll back to its first item.
         */
        void onReset();
    }

    private ScrollCallback callback;

    public ScrollCallbackHolder(ScrollCallback callback) {
        this.callback = callback;
    }

    public void setScrollCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    public ScrollCallback getScrollCallback() {
        return callback;
    }

    public void notifyRefreshComplete(boolean necessary) {
        if (callback != null) {
            callback.onRefreshComplete(necessary);
        }
    }

    public void notifyReset() {
        if (callback != null) {
            callback.onReset();
        }
    }
}

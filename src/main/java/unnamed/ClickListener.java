/*
 * Contract for handling single, long and double clicks on a channel target, each of which answers
 * through a result callback.
 */
package unnamed;

public interface ClickListener<DATA extends ChannelActionTarget> {
    interface ResultCallback {
        void onResult(boolean result, boolean expand);
    }

    void onClick(DATA target, ResultCallback callback);
    void onLongClick(DATA target, ResultCallback callback);
    void onDoubleClick(DATA target, ResultCallback callback);
}

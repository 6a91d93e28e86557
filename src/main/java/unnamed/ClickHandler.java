package unnamed;

import android.view.View;

/**
 * OnClickListener under the name these bindings use: passes each click on to the binding with
 * the id of the view's source.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}

package unnamed;

import android.view.View;

/**
 * OnClickListener under the short name these bindings use: passes each click on to the binding
 * with the id of the view's source.
 */
public final class o implements View.OnClickListener {
    private final a listener;
    private final int sourceId;

    public o(a listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.a(sourceId, view);
    }

    public interface a {
        void a(int sourceId, View view);
    }
}

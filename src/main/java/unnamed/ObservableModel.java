package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A model that tells its callbacks (bindings and handlers) which of its properties changed.
 */
public class ObservableModel {

    public interface Callback {
        void onPropertyChanged(ObservableModel sender, int fieldId);
    }

    private transient List<Callback> callbacks;

    public synchronized void addOnChangedCallback(Callback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Passes the id of the changed property to every callback. */
    protected void fireNotify(int fieldId) {
        List<Callback> targets;
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
            targets = new ArrayList<>(callbacks);
        }
        for (Callback callback : targets) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    protected void notifyPropertyChanged(int fieldId) {
        fireNotify(fieldId);
    }
}

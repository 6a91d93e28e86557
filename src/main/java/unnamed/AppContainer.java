package unnamed;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.annotation.NonNull;

/**
 * What lives as long as the app: work started from a card with this owner is not tied to any
 * screen and runs to its end.
 */
public class AppContainer implements LifecycleOwner {
    private static final AppContainer instance = new AppContainer();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    private AppContainer() {
        lifecycle.markState(Lifecycle.State.RESUMED);
    }

    public static AppContainer getInstance() {
        return instance;
    }

    /** The owner that actions use when they outlive the screen that started them. */
    public LifecycleOwner getRepository() {
        return this;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}

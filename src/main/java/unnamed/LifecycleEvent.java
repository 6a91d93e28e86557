package unnamed;

/**
 * The lifecycle events that LifecycleAwareSubject passes on.
 */
public enum LifecycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}

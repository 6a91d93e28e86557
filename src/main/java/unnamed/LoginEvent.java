package unnamed;

/**
 * Posted on the EventBus when a login completes.
 */
public class LoginEvent {
}

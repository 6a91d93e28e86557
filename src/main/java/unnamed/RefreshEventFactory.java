package unnamed;

/**
 * Makes the RefreshEvents that are posted to the event bus.
 */
public class RefreshEventFactory {
    private static final RefreshEventFactory instance = new RefreshEventFactory();

    public static RefreshEventFactory getInstance() {
        return instance;
    }

    public RefreshEvent create(boolean channelChanged) {
        return new RefreshEvent(channelChanged);
    }
}

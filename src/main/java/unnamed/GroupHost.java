package unnamed;

/**
 * What a screen that hosts group pages (GroupFakeFragment) offers them.
 */
public final class GroupHost {

    private GroupHost() {
    }

    /**
     * Implemented by the host activity: the group page's own back button calls goBack.
     */
    public interface BackListener {
        void goBack();
    }
}

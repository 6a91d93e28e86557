package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the home page that the server changed how the hot news entry is shown; the notifier
 * itself is the event posted on the EventBus.
 */
public final class HotHomepageNotifier {

    private HotHomepageNotifier() {
    }

    public static void onModeChanged() {
        EventBus.getDefault().post(new HotHomepageNotifier());
    }
}

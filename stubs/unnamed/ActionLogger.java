// Stands in for the action log of the partner that supplies the channel's videos, whose service
// is not part of this build. Each action (its id, a value such as the time of the list it came
// from, the action and the page) goes to the app's log under the tag "ActionLogger".
package unnamed;

import java.util.Arrays;

public class ActionLogger {
    private static final String TAG = "ActionLogger";

    public void logAction(String id, String value, String action, String... scene) {
        Logger.info(TAG, action + " " + id + " " + value + (scene.length > 0 ? " " + Arrays.toString(scene) : ""));
    }
}

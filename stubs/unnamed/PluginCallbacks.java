// Stands in for the plugin framework's host callbacks (RePlugin's callbacks base), which no public
// registry serves. The framework asks them what to do when a plugin activity cannot start at once.
package unnamed;

import android.content.Context;
import android.content.Intent;

public class PluginCallbacks {
    protected final Context context;

    public PluginCallbacks(Context context) {
        this.context = context;
    }

    /** True when the host took over starting the activity of a missing plugin; by default it does not. */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }

    /** True when the host took over starting the activity of a plugin that must load first; by default it does not. */
    public boolean onLoadLargePluginForActivity(Context context, String plugin, Intent intent, int process) {
        return false;
    }
}

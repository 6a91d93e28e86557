package unnamed;

import android.content.Context;

/**
 * Opens the partner sign-up page that a navigation item links to, in the app's web view.
 */
public class ApplyPageLauncher {
    private final Context context;

    public ApplyPageLauncher(Context context) {
        this.context = context;
    }

    public void launch(NavigationItem item) {
        context.startActivity(ActivityLauncher.getInstance().from(context).url(item.targetId).build());
    }
}

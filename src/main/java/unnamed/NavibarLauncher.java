/*
 * Opens the navigation-bar home screen on group g181 after building a stat event. It does nothing
 * when the activity is null or finishing.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NavibarLauncher {
    public void openNavibarGroup(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        reportNavibarShown();
        Channel navibarGroup = ChannelGroupManager.getInstance().findChannelInGroup("-999", "g181");
        // When the group lookup finds no channel, an empty initial channel id is passed instead of
        // null.
        String initChannelId = navibarGroup == null ? "" : navibarGroup.channelId;
        NavibarHomeActivity.launchToGroup(activity, "g181", initChannelId, true);
    }

    private void reportNavibarShown() {
        new StatEvent.Builder(300).setTimeout(5000).setPage("NavibarHome").build();
    }
}

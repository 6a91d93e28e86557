package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * An app's channel group was added from a page.
 */
public class AppGroupInstalledEvent implements IBaseEvent {
    public final String groupId;
    public final String appName;

    public AppGroupInstalledEvent(String groupId, String appName) {
        this.groupId = groupId;
        this.appName = appName;
    }
}

package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The web page launcher under the name the navigators use: getInstance() and builder() both start
 * a new intent for the app's web view.
 */
public class ActivityRouter extends ActivityLauncher {
    private boolean needFlush;

    public static ActivityRouter builder() {
        return new ActivityRouter();
    }

    public ActivityRouter setFrom(Context context) {
        from(context);
        return this;
    }

    public ActivityRouter setUrl(String url) {
        url(url);
        return this;
    }

    public ActivityRouter setToolbarType(String type) {
        style(type);
        return this;
    }

    public ActivityRouter setSource(String source) {
        source(source);
        return this;
    }

    /** The page reloads its channel when it closes. */
    public ActivityRouter setFlag(boolean needFlush) {
        this.needFlush = needFlush;
        return this;
    }

    @Override
    public Intent build() {
        Intent intent = super.build();
        if (needFlush) {
            intent.putExtra("need_flush", true);
        }
        return intent;
    }
}

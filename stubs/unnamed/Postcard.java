// Stand-in for the page router library's route request (see Router): it collects the path and
// the extras; navigating starts the route's page with them (from the application when no context
// is given, as a new task), or, for a route with no page, only writes to the log. It returns null.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class Postcard {
    private final String path;
    private Bundle extras;

    public Postcard(String path, Bundle extras) {
        this.path = path;
        this.extras = extras != null ? extras : new Bundle();
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withExtras(Bundle bundle) {
        if (bundle != null) {
            extras = bundle;
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        extras.putLong(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigate() {
        return navigate(null);
    }

    public Object navigate(Context context) {
        String page = Router.ROUTES.get(path);
        Context from = context != null ? context : Router.application;
        if (page == null) {
            Logger2.logInfo("Router", "no page for route " + path);
            return null;
        }
        Intent intent = new Intent().setClassName(from, page).putExtras(extras);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return null;
    }

    public void navigateForResult(Activity activity, int requestCode) {
        navigate(activity);
    }
}

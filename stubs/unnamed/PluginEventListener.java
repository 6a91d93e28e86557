// Stands in for the plugin framework's event callbacks (RePlugin's event callbacks base), which no public
// registry serves. The framework reports plugin installs and activity starts to it.
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

public class PluginEventListener {
    public enum InstallFailReason {
        VERIFY_SIGN_FAIL,
        READ_PKG_INFO_FAIL
    }

    protected final Context context;

    public PluginEventListener(Context context) {
        this.context = context;
    }

    public void onInstallFailed(String path, InstallFailReason reason) {
    }

    public void onInstallSucceed(PluginInfo info) {
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }
}

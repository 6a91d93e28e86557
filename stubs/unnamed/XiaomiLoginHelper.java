// Stand-in for the Xiaomi account sign-in that the host runs for the "xiaomiplug" login. The
// Xiaomi account service can't be had here: a login always ends as failed, reported through
// LoginCallbackImp as the plugin's result would be, and no account id is ever known.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.replugin.export.imp.LoginCallbackImp;

public class XiaomiLoginHelper {

    public XiaomiLoginHelper(Context context) {
    }

    public static void startLogin(Activity activity) {
        Bundle result = new Bundle();
        result.putBoolean("show_toast", true);
        try {
            LoginCallbackImp.getInstance().onLoginResult(6, -2, result);
        } catch (RemoteException e) {
            Logger.warn("XiaomiLogin", "login result not delivered: " + e);
        }
    }

    public void queryUid() {
    }

    public void logout() {
    }
}

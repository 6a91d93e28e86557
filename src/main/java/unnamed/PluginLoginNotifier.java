/*
 * Passes a freshly logged-in account to whichever plugin asked for a login, using a one-shot flag
 * per plugin kept on LoginImp. Each notify method acts only while its flag is set and a user is
 * given, and it clears the flag before invoking the callback.
 */
package unnamed;

import android.os.Bundle;

import com.wellatro.news.replugin.export.imp.LoginImp;

public class PluginLoginNotifier {
    private static PluginLoginNotifier instance;

    public static PluginLoginNotifier getInstance() {
        if (instance == null) {
            synchronized (PluginLoginNotifier.class) {
                if (instance == null) {
                    instance = new PluginLoginNotifier();
                }
            }
        }
        return instance;
    }

    public void notifyDatiLogin(Account2 user, String cqid) {
        if (LoginImp.isDatiLogin && user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", user.nickname);
            bundle.putString("avatar", user.profileUrl);
            // The account's token is stored on LoginImp.loginSource, copied into the bundle as
            // jumpurl, and also saved through MillionWinnerHelper.
            LoginImp.loginSource = user.millionWinnerToken;
            bundle.putString("jumpurl", LoginImp.loginSource);
            bundle.putString("qid", String.valueOf(user.userId));
            bundle.putString("token", cqid);
            bundle.putString("channel", "yidianzixun_app");
            MillionWinnerHelper.saveToken(user.millionWinnerToken);
            // The flag is cleared before the callback runs. A re-entrant call made from inside the
            // callback therefore finds it unset and does nothing.
            LoginImp.isDatiLogin = false;
            LoginCallbackHelper.notifyLoginCallback("datiplug", user.accountType, 0, bundle);
        }
    }

    public void notifyZhiboLogin(Account2 user) {
        if (LoginImp.isZhiboLogin && user != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name", user.nickname);
            bundle.putString("avatar", user.profileUrl);
            LoginImp.isZhiboLogin = false;
            // This bundle carries only name and avatar, with none of the id, token or channel
            // fields that the other notify method adds.
            LoginCallbackHelper.notifyLoginCallback("zhiboplug", user.accountType, 0, bundle);
        }
    }
}

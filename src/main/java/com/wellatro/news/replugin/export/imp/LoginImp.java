/*
 * Starts a login for the plugin named in the "module" extra. For "zhiboplug" it checks the stored
 * account on a background thread: a null or guest account opens the normal login screen, and a
 * signed-in one is passed straight to PluginLoginNotifier. For "datiplug" it records stats, stores
 * the account in userInfo and, for a signed-in user, runs a DatiTokenRequest; loginListener sends
 * a good token through handleLoginTask to the plugin and turns failures into launchLogin.
 * launchLogin restarts the account's own login and spends one of the shared static retries, and
 * static flags mark which plugin asked.
 */
package com.wellatro.news.replugin.export.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.wellatro.news.plugexport.ILogin;
import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.AppContextHolder;
import unnamed.Analytics;
import unnamed.BackgroundExecutor;
import unnamed.CallbackLogin;
import unnamed.LoginSource;
import unnamed.PluginLoginNotifier;
import unnamed.QqLoginHelper;
import unnamed.RequestListener;
import unnamed.RequestResult;
import unnamed.StatEvent;
import unnamed.DatiTokenRequest;
import unnamed.WechatLoginHelper;
import unnamed.WeiboLogin;

public class LoginImp extends ILogin.Stub {
    /**
     * Static, so the module of the most recent login call is shared by every LoginImp instance.
     */
    private static String currentModule;

    public static String loginSource = "";

    /**
     * Static retry budget shared by all instances; every launchLogin call decrements it and
     * nothing in this class resets it. From 3, calls 1 to 3 may take the third-party route,
     * leaving 2, 1, then 0. From call 4 on, 0 < 1 forces the login screen.
     */
    public static int remainingRetries = 3;
    /**
     * Both flags are only ever set to true here; nothing in this class clears them.
     */
    public static boolean isZhiboLogin = false;
    public static boolean isDatiLogin = false;
    private static boolean needsLogin = false;

    /**
     * context and userInfo are instance state written by login and launchDatiLogin and later read
     * by the background runnables, loginListener and launchLogin.
     */
    Context context;
    Account2 userInfo;

    @Override
    public void login(int type, Bundle extras) throws RemoteException {
        // With no application context the request is dropped silently.
        context = AppContextHolder.getAppContext();
        if (context != null){
            // A Bundle without "module" yields null, and a switch on a null String throws
            // NullPointerException; any unknown name falls to default and does nothing.
            currentModule = extras.getString("module");
            switch (currentModule) {
                case "zhiboplug":
                    launchZhiboLogin();
                    break;
                case "datiplug":
                    launchDatiLogin();
                    break;
                default:
                    break;

            }
        }

    }

    private void launchZhiboLogin() {

        // The account is read on the binder thread before the task is queued, so the runnable acts
        // on the account as it was at call time.
        final Account2 account = AccountManager.getInstance().getAccount();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // account is the currently stored account. While it is null, or if that account
                // is a guest, this opens the normal login screen; a signed-in account is sent to
                // the plugin at once.
                if (account == null) {
                    isZhiboLogin = true;
                    NormalLoginActivity.launch(context, LoginSource.ZHIBO_LOGIN, false);
                }else if (account.isGuest()) {
                    isZhiboLogin = true;
                    NormalLoginActivity.launch(context, LoginSource.ZHIBO_LOGIN, false);
                } else {
                    isZhiboLogin = true;
                    PluginLoginNotifier.getInstance().notifyZhiboLogin(account);
                }
            }

        });
    }

    /**
     * The stat event and analytics log are sent before any account check, so every dati login
     * request is counted, even one that ends on the login screen.
     */
    private void launchDatiLogin() {
        (new StatEvent.StatEventBuilder(3001)).setPage(22).put("startloginfrom",
                "MillionHero").send();
        Analytics.logEvent(context, "dati_login");

        // Kept in a field so loginListener, handleLoginTask and launchLogin later act on this same
        // account.
        userInfo = AccountManager.getInstance().getAccount();
        isDatiLogin = true;

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (userInfo == null) {
                    NormalLoginActivity.launch(context, LoginSource.ANSWER_LOGIN, false);
                } else {
                    // needsLogin is true for a signed-in, non-guest account, and that case skips
                    // the screen and only fetches a token.
                    needsLogin = !userInfo.isGuest();
                    if (needsLogin) {
                        new DatiTokenRequest(loginListener).execute();
                    } else { // Only anonymous user needs login.
                        NormalLoginActivity.launch(context, LoginSource.ANSWER_LOGIN, false);
                    }
                }
            }
        });

    }

    /**
     * A failed request retries through launchLogin only while remainingRetries > 0 and context is
     * set. A request that succeeds but carries a failed result always calls launchLogin, which
     * itself falls back to the login screen once the budget is used up.
     */
    private RequestListener loginListener = new RequestListener() {

        @Override
        public void onComplete(RequestResult requestResult) {
            if (!requestResult.getStatus().isSuccess()) {
                if (requestResult instanceof DatiTokenRequest && remainingRetries > 0 && context != null) {
                    launchLogin(context);
                }
            } else {
                if (requestResult instanceof DatiTokenRequest) {
                    if (((DatiTokenRequest) requestResult).getResult().isSuccess()) {
                        handleLoginTask((DatiTokenRequest) requestResult);
                    } else {
                        launchLogin(context);
                    }
                }
            }
        }


        // Cancellation does nothing, so no retry and no login screen follow.
        @Override
        public void onCancel() {

        }
    };

    public void handleLoginTask(DatiTokenRequest request) {
        request.prepare();
        String token = request.getToken();

        // A non-empty token reaches the plugin only while userInfo is still set; a null or empty
        // token leads to another launchLogin, which spends a retry.
        if (!TextUtils.isEmpty(token)) {

            if (userInfo != null) {
                PluginLoginNotifier.getInstance().notifyDatiLogin(userInfo, token);
            }
        } else {
            // Re-login if the token is empty
            if (context != null) {
                launchLogin(context);
            }
        }

    }


    public void launchLogin(Context context) {
        // A null account, an exhausted budget or a context that is not an Activity all go to the
        // normal login screen, because each helper below needs an Activity.
        if (userInfo == null || remainingRetries < 1 || !(context instanceof Activity)) {
            NormalLoginActivity.launch(context, LoginSource.ANSWER_LOGIN,
                    false);
        } else {
            // accountType 1 uses CallbackLogin. Otherwise thirdPartyType picks the helper: 0
            // Weibo, 5 QQ after copying the first token into the account, 6 and 10 the
            // LoginPresenter special login, and 8 WeChat. Any other value starts nothing but still
            // costs a retry.
            if (userInfo.accountType == 1) {
                CallbackLogin callbackLogin = new CallbackLogin((Activity) context, null);
                callbackLogin.startLogin(userInfo);

            } else {
                switch (userInfo.thirdPartyType) {

                    case 0:

                        WeiboLogin helper = new WeiboLogin((Activity) context);
                        helper.startLogin(userInfo);
                        break;
                    case 5:
                        applyUserInfo(userInfo);
                        QqLoginHelper qqHelper = new QqLoginHelper((Activity) context);
                        qqHelper.startLogin(userInfo);
                        break;
                    case 6:
                    case 10:
                        LoginPresenter guideView = new LoginPresenter((Activity) context, null, "MillionHero");
                        guideView.onSpecialLogin(null);
                        break;
                    case 8:
                        WechatLoginHelper wechatLoginHelper = new WechatLoginHelper((Activity) context);
                        wechatLoginHelper.startLogin(userInfo);
                        break;
                }

            }

        }
        // Runs after every branch, the login screen included, so each call uses exactly one retry.
        remainingRetries--;
    }

    private void applyUserInfo(Account2 me) {
        // Copies the first third-party token's access token and sid into the account; nothing
        // changes when the list or its first entry is null.
        if (me.getTokens() != null && me.getTokens().get(0) != null) {
            Account2.ThirdPartyToken token = me.getTokens().get(0);
            if (token != null) {
                me.token = token.accessToken;
                me.thirdPartyUid = token.sid;
            }
        }
    }

    @Override
    public int getLoginStatus() throws RemoteException {
        // Returns -1 for a guest account and 0 for any other.
        boolean isGuest = AccountManager.getInstance().getAccount().isGuest();
        return isGuest ? -1 : 0;
    }

}

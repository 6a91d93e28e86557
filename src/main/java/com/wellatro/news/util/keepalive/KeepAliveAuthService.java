package com.wellatro.news.util.keepalive;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.wellatro.news.R;

import unnamed.KeepAliveManager;

/**
 * The authenticator of the app's keep-alive account, the account that the keep-alive sync adapter
 * (KeepAliveSyncService) syncs. The account holds no credentials, so the authenticator offers no
 * sign-in, token or settings.
 */
public class KeepAliveAuthService extends Service {
    public static final String ACCOUNT_TYPE = "com.wellatro.zxpad.keepalive";
    /** The app's content provider, whose authority the sync adapter is declared for. */
    public static final String AUTHORITY = "com.wellatro.zxpad";

    private Authenticator authenticator;

    /**
     * Adds the keep-alive account (once) and lets Android sync it: whenever it syncs on its own,
     * and every "syncAcount" seconds once the server has given that interval.
     */
    public static void addAccount(Context context) {
        Account account = new Account(context.getString(R.string.app_name), ACCOUNT_TYPE);
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
        int interval = KeepAliveManager.getInstance().getSyncAccount();
        if (interval > 0) {
            ContentResolver.addPeriodicSync(account, AUTHORITY, Bundle.EMPTY, interval);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    private static class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            return null;
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            return null;
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            return null;
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            return null;
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            return null;
        }
    }
}

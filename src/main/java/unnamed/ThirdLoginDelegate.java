/*
 * Routes third-party login calls, keyed by an integer thirdType, to per-type proxies that are
 * created lazily and kept in static fields. Types 6 and 10 each have a proxy. The base proxy talks
 * to a RePlugin plugin's ILogin binder, while the type 6 proxy overrides every public call to use
 * a local helper and never binds. Any other type is ignored by dispatch, yields state 0, and is
 * reported as available.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.plugexport.ILogin;

public class ThirdLoginDelegate {
    /**
     * Each proxy is created on first use by any of the static methods and reused afterwards.
     */
    private static XiaomiLoginProxy xiaomiLoginProxy;
    private static OppoLoginProxy oppoLoginProxy;

    // thirdType: 6 = Xiaomi, 10 = OPPO
    public static void dispatchLoginEvent(final int thirdType, int eventCode, Bundle extras) {
        switch (thirdType) {
            case 6: {
                if (null == xiaomiLoginProxy) {
                    xiaomiLoginProxy = new XiaomiLoginProxy();
                }
                xiaomiLoginProxy.forwardEvent(eventCode, extras);
                break;
            }
            case 10: {
                if (null == oppoLoginProxy) {
                    oppoLoginProxy = new OppoLoginProxy();
                }
                oppoLoginProxy.forwardEvent(eventCode, extras);
                break;
            }
            default: {
                break;
            }
        }
    }

    public static int queryLoginState(final int thirdType, Bundle extras) {
        // Stays 0 for unknown types, and also when a proxy cannot answer.
        int state = 0;
        switch (thirdType) {
            case 6: {
                if (null == xiaomiLoginProxy) {
                    xiaomiLoginProxy = new XiaomiLoginProxy();
                }
                // The type 6 proxy answers 0 without any lookup.
                state = xiaomiLoginProxy.queryState();
                break;
            }
            case 10: {
                if (null == oppoLoginProxy) {
                    oppoLoginProxy = new OppoLoginProxy();
                }
                // For type 10, an event with code 0 and the caller's extras is sent to the plugin
                // before its status is read.
                oppoLoginProxy.forwardEvent(0, extras);
                state = oppoLoginProxy.queryState();
                break;
            }
            default: {
                break;
            }
        }

        return state;
    }

    public static boolean isLoginAvailable(final int thirdType) {
        boolean result = false;
        switch (thirdType) {
            case 6: {
                if (null == xiaomiLoginProxy) {
                    xiaomiLoginProxy = new XiaomiLoginProxy();
                }
                result = xiaomiLoginProxy.isInstalled();
                break;
            }
            case 10: {
                if (null == oppoLoginProxy) {
                    oppoLoginProxy = new OppoLoginProxy();
                }
                result = oppoLoginProxy.isInstalled();
                break;
            }
            default: {
                // Unknown types report true.
                result = true;
                break;
            }
        }

        return result;
    }

    public static void startLogin(final int thirdType, final Activity activity) {
        switch (thirdType) {
            case 6: {
                // Only type 6 starts a login, and it calls the helper directly rather than going
                // through the proxy; every other type does nothing.
                XiaomiLoginHelper.startLogin(activity);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Wraps a plugin's ILogin binder. Binding is retried on every call until a binder is obtained,
     * and after that the cached interface is reused while its binder is alive.
     */
    static class ThirdLoginProxy {
        private String pluginName;
        /**
         * Null until a bind succeeds. It is reset to null whenever the cached binder is found
         * dead.
         */
        private ILogin loginService;

        private ThirdLoginProxy(String pluginName) {
            this.pluginName = pluginName;
        }

        private void bindLoginService() {
            if (null == loginService || !loginService.asBinder().isBinderAlive()) {
                // The field is cleared first so that a failed rebind leaves null rather than the
                // dead interface, and callers then skip the remote call.
                loginService = null;
                final IBinder binder = RePlugin.fetchBinder(pluginName, "ILogin");
                if (binder != null) {
                    loginService = ILogin.Stub.asInterface(binder);
                }
                // This also logs on every failed attempt, because it runs whenever loginService is
                // still null or its binder has died.
                TraceLogger.logWarning("ThirdLogin", "third login init = " + (null != loginService));
            }
        }

        public void forwardEvent(int eventCode, Bundle extras) {
            bindLoginService();
            // If binding failed, the event is dropped without any error.
            if (null != loginService)
                try {
                    loginService.login(eventCode, extras);
                } catch (RemoteException e) {
                    // A remote failure is only printed, and the event is not retried.
                    e.printStackTrace();
                }
        }

        public int queryState() {
            bindLoginService();
            if (null != loginService)
                try {
                    return loginService.getLoginStatus();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            // Returns 0 when there is no binder or the remote call fails, the same value the
            // delegate gives for an unknown type.
            return 0;
        }

        public boolean isInstalled() {
            // Only checks whether the plugin is installed; it does not bind.
            return RePlugin.isPluginInstalled(pluginName);
        }
    }

    static class XiaomiLoginProxy extends ThirdLoginProxy {

        private final XiaomiLoginHelper loginHelper;

        private XiaomiLoginProxy() {
            super("xiaomiplug");
            // The helper is built with the application context. Since the proxy sits in a static
            // field once created, this normally happens once per process.
            loginHelper = new XiaomiLoginHelper(HipuApplication.getInstanceApplication());
        }

        @Override
        public boolean isInstalled() {
            // Always reports available, whether or not the plugin is installed.
            return true;
        }

        @Override
        public void forwardEvent(int eventCode, final Bundle extras) {
            // Only codes 1 and 3 do anything. Other codes and the extras are ignored.
            switch (eventCode) {
                case 1: {
                    loginHelper.queryUid();
                    break;
                }
                case 3: {
                    loginHelper.logout();
                    break;
                }
            }
        }

        @Override
        public int queryState() {
            return 0;
        }
    }

    static class OppoLoginProxy extends ThirdLoginProxy {

        private OppoLoginProxy() {
            super("oppoplug");
        }
    }
}

/*
 * Routes push-service calls for thirdType 1, 2 and 3 to lazily created proxies kept in static
 * fields, and logs each dispatch and each token lookup. Types 2 and 3 reach their plugin's IPush
 * binder through RePlugin, while type 1 overrides binding and calls a local PushImp. Unknown types
 * do nothing on dispatch and give a null token; a known type that cannot be reached gives an empty
 * token.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.plugexport.IPush;
import com.wellatro.news.push.xiaomi.PushImp;

public class ThirdPushDelegate {
    private static XiaomiPushProxy xiaomiPushProxy;
    private static HuaweiPushProxy huaweiPushProxy;
    private static OppoPushProxy oppoPushProxy;

    // thirdType: 1 = Xiaomi, 2 = Huawei, 3 = OPPO
    public static void dispatchPushEvent(final int thirdType, int eventCode, Bundle extras) {
        // The log line is written before the type is checked, so unknown types appear in the log
        // too.
        TraceLogger.logWarning("ThirdPush", "delegate type = " + thirdType + "status = " + eventCode);
        switch (thirdType) {
            case 1: {
                if (null == xiaomiPushProxy) {
                    xiaomiPushProxy = new XiaomiPushProxy();
                }
                xiaomiPushProxy.forwardPushEvent(eventCode, extras);
                break;
            }
            case 2: {
                if (null == huaweiPushProxy) {
                    huaweiPushProxy = new HuaweiPushProxy();
                }
                huaweiPushProxy.forwardPushEvent(eventCode, extras);
                break;
            }
            case 3: {
                if (null == oppoPushProxy) {
                    oppoPushProxy = new OppoPushProxy();
                }
                oppoPushProxy.forwardPushEvent(eventCode, extras);
                break;
            }
            default: {
                break;
            }
        }
    }

    public static String getToken(final int thirdType) {
        String token = null;

        switch (thirdType) {
            case 1: {
                if (null == xiaomiPushProxy) {
                    xiaomiPushProxy = new XiaomiPushProxy();
                }
                token = xiaomiPushProxy.fetchPushToken();
                break;
            }
            case 2: {
                if (null == huaweiPushProxy) {
                    huaweiPushProxy = new HuaweiPushProxy();
                }
                token = huaweiPushProxy.fetchPushToken();
                break;
            }
            case 3: {
                if (null == oppoPushProxy) {
                    oppoPushProxy = new OppoPushProxy();
                }
                token = oppoPushProxy.fetchPushToken();
                break;
            }
            default: {
                break;
            }
        }

        TraceLogger.logWarning("ThirdPush", "getToken type = " + thirdType + " token = " + token);
        return token;
    }

    static class PushProxy {
        private String pluginName;
        /**
         * Set on the first successful bind. After that, every later call reuses it without
         * fetching the binder again.
         */
        private IPush pushService;

        private PushProxy(String pluginName) {
            this.pluginName = pluginName;
        }

        protected void bindPushService() {
            // A fetch is attempted only while no interface is cached. The log below therefore runs
            // on each failed attempt and once on success.
            if (null == pushService) {
                // Any exception from the fetch is caught and printed, leaving pushService null
                // instead of propagating to the caller.
                try {
                    final IBinder binder = RePlugin.fetchBinder(pluginName, "IPush");
                    if (binder != null) {
                        pushService = IPush.Stub.asInterface(binder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TraceLogger.logWarning("ThirdPush", "third push init = " + (null != pushService));
            }
        }

        public void forwardPushEvent(int eventCode, Bundle extras) {
            bindPushService();
            // While no service is bound, events are dropped without error.
            if (null != pushService)
                try {
                    pushService.onPushEvent(eventCode, extras);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }

        public String fetchPushToken() {
            bindPushService();
            if (null != pushService)
                try {
                    return pushService.getToken();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            // Returns an empty string when there is no binder or the remote call fails.
            return "";
        }
    }

    static class XiaomiPushProxy extends PushProxy {

        /**
         * A local implementation replaces the binder. Because bindPushService is overridden, the
         * inherited pushService is never set for this type.
         */
        private PushImp pushImpl;

        private XiaomiPushProxy() {
            super("xiaomiplug");
        }

        @Override
        protected void bindPushService() {
            // The local implementation is created once with the application context, with no
            // plugin lookup and no init log.
            if (null == pushImpl) {
                pushImpl = new PushImp(HipuApplication.getInstanceApplication());
            }
        }

        @Override
        public void forwardPushEvent(int eventCode, Bundle extras) {
            bindPushService();
            if (null != pushImpl)
                try {
                    pushImpl.onPushEvent(eventCode, extras);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
        }

        @Override
        public String fetchPushToken() {
            bindPushService();
            if (null != pushImpl)
                try {
                    return pushImpl.getToken();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            return "";
        }
    }

    /**
     * Uses the base proxy behaviour unchanged, bound to its own plugin name; the type 3 class
     * below differs only in that name.
     */
    static class HuaweiPushProxy extends PushProxy {

        private HuaweiPushProxy() {
            super("huaweiplug");
        }
    }

    static class OppoPushProxy extends PushProxy {

        private OppoPushProxy() {
            super("oppoplug");
        }
    }
}

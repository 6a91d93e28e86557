package com.wellatro.news.replugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.wellatro.news.plugexport.IHost;
import com.wellatro.news.plugexport.ILogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;
import unnamed.HostBinderFetcher;

/**
 * Once the app has signed in its guest, a plug-in binds HostBinderService (through
 * HostBinderFetcher, the binder fetcher of the plug-in side), fetches the host's IHost and ILogin by
 * name and reads the guest's user id and login state and the API server from them.
 */
@RunWith(RobolectricTestRunner.class)
public class HostBinderServiceTest {

    @Test
    public void pluginReadsTheSignedInGuestThroughTheHostBinders() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/widget.json")));
        server.startForApp();
        try {
            FeedListsDriver.launchHome();
            Application app = RuntimeEnvironment.getApplication();
            HostBinderFetcher plugin = pluginSide();
            IHost host = IHost.Stub.asInterface(query(plugin, "IHost"));
            ILogin login = ILogin.Stub.asInterface(query(plugin, "ILogin"));

            assertEquals(1L, host.getUserId());
            assertEquals(System.getProperty("api.host"), host.getNetworkConfig().getString("mDefaultApiServer"));
            assertEquals(app.getPackageName(), host.getAppInfo().getString("pkg"));
            assertEquals("4.8.3.2", host.getAppInfo().getString("cv"));
            assertEquals(-1, login.getLoginStatus());
        } finally {
            server.stop();
        }
    }

    /**
     * The plug-in side's binder fetcher, with the bind answered as the system does: the service's
     * onBind answer goes to the connection.
     */
    public static HostBinderFetcher pluginSide() {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, HostBinderService.class);
        IBinder fetcher = Robolectric.buildService(HostBinderService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, HostBinderService.class), fetcher);
        return new HostBinderFetcher();
    }

    /** Asks until the bind has connected and the binder arrives (up to 5 s). */
    public static IBinder query(HostBinderFetcher plugin, String name) throws InterruptedException {
        IBinder binder = plugin.queryBinder(name);
        for (int i = 0; i < 100 && binder == null; i++) {
            FeedListsDriver.idle();
            binder = plugin.queryBinder(name);
        }
        assertNotNull(name, binder);
        return binder;
    }
}

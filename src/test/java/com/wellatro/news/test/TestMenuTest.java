package com.wellatro.news.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.NightModeHelper;

/**
 * The hidden test menu, which Android starts by name, and the exit from the home screen.
 * (The crash screen is CrashScreenTest's: the crash handler keeps the first application it is
 * installed with.)
 */
@RunWith(RobolectricTestRunner.class)
public class TestMenuTest {
    /**
     * Android starts the hidden test menu by name: it lists the entries up to the test page;
     * every fifth tap on the test page asks for the password, which adds the entries after it,
     * among them the skins, one of which a tap applies (the app's screens are told to re-theme).
     */
    @Test
    public void testMenuShowsItsHiddenEntriesForThePasswordAndAppliesASkin() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        try {
            ContentMediaDriver.launchHome();
            Application app = RuntimeEnvironment.getApplication();
            ComponentName name = new ComponentName(app, "com.wellatro.news.test.MainTestActivity");
            assertTrue(app.getPackageManager().getActivityInfo(name, 0).exported);
            Activity menu = ContentMediaDriver.start(new Intent().setComponent(name));
            RecyclerView list = (RecyclerView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
            int testPage = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(testPage);
            ContentMediaDriver.idle();
            assertNull(ContentMediaDriver.find(menu, "changeSkin"));

            System.setProperty("app.test.password", "harbour-7");
            for (int i = 0; i < 5; i++) {
                ContentMediaDriver.click(menu, "Test Page, keep secret please!");
            }
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) ((ViewGroup) prompt.findViewById(android.R.id.custom)).getChildAt(0)).setText("harbour-7");
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ContentMediaDriver.idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ContentMediaDriver.idle();

            int[] themed = {0};
            LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    themed[0]++;
                }
            }, new IntentFilter(NightModeHelper.ACTION_NIGHTMODE_SWITCH));
            ContentMediaDriver.click(menu, "changeSkin");
            ListView skins = ShadowAlertDialog.getLatestAlertDialog().getListView();
            skins.performItemClick(null, 2, skins.getItemIdAtPosition(2));
            ContentMediaDriver.idle();
            assertEquals(1, themed[0]);
        } finally {
            System.clearProperty("app.test.password");
            server.stop();
        }
    }

    /** On the home tab, back leaves the app: the home screen finishes and the process ends. */
    @Test
    public void backOnTheHomeTabEndsTheApp() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/push.json")));
        server.startForApp();
        SecurityManager system = System.getSecurityManager();
        try {
            Activity home = ContentMediaDriver.launchHome();
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                home.onBackPressed();
                fail("the process goes on");
            } catch (SecurityException exit) {
                assertEquals("exit 0", exit.getMessage());
            } finally {
                System.setSecurityManager(system);
            }
            assertTrue(home.isFinishing());
        } finally {
            server.stop();
        }
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * On a launcher that takes badge counts (brand "oppo"), with the badge switched on by the
 * experiment settings (30 s after leaving), leaving the app with the Home key puts a count on the
 * app's icon; coming back clears it and marks the home tab instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherBadgeTest {

    /** The device launcher's badge provider: keeps the counts the apps set. */
    public static class LauncherBadges extends ContentMediaDriver.DeviceProvider {
        final List<Integer> counts = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("setAppBadgeCount".equals(method)) {
                synchronized (counts) {
                    counts.add(extras.getInt("app_badge_count"));
                }
            }
            return null;
        }

        Integer last() {
            synchronized (counts) {
                return counts.isEmpty() ? null : counts.get(counts.size() - 1);
            }
        }
    }

    @Test
    public void homeKeyBadgesTheIconAndReturningClearsIt() throws Exception {
        ShadowBuild.setBrand("oppo");
        LauncherBadges launcher = Robolectric.setupContentProvider(LauncherBadges.class, "com.android.badge");
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/badge.json")));
        server.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ContentMediaDriver.bindAudioService();
            Activity guide = ContentMediaDriver.startLauncher();
            ActivityController<NavibarHomeActivity> home =
                    Robolectric.buildActivity(NavibarHomeActivity.class, ContentMediaDriver.nextStarted(guide)).setup();
            ContentMediaDriver.waitForText(home.get(), "Tram line extension opens to the airport");
            for (int i = 0; i < 100 && ExperimentConfig.getInstance().getOppoBadgeDelayTime() != 30; i++) {
                ContentMediaDriver.idle();
            }

            // Home key: the system closes its dialogs ("homekey"), the app goes to the background.
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            ContentMediaDriver.idle();
            home.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            for (int i = 0; i < 100 && launcher.last() == null; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals(Integer.valueOf(1), launcher.last());

            home.restart().resume();
            for (int i = 0; i < 100 && launcher.last() != 0; i++) {
                ContentMediaDriver.idle();
            }
            assertEquals("badge not cleared: " + launcher.counts, Integer.valueOf(0), launcher.last());
            List<String> texts = ContentMediaDriver.waitForTexts(home.get(), "1");
            assertTrue(texts.toString(), texts.contains("1"));
        } finally {
            server.stop();
        }
    }
}

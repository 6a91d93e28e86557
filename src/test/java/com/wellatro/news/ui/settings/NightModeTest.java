package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.widget.CompoundButton;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.FeedListsDriver;
import unnamed.NightModeManager;

/**
 * The night icon of the "Me" tab turns night mode on and keeps it; the home screen takes the
 * night theme and its feed cards the night title colour. The settings' night switch turns it off
 * again, and the feed goes back to the day colours.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeTest {
    private static final String STORY = "Winter storm expected to reach the coast tonight";

    @Test
    public void nightModeRecoloursTheHomeScreenAndIsKept() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        try {
            Activity home = FeedListsDriver.launchHome();
            FeedListsDriver.waitForText(home, STORY);
            assertFalse(NightModeManager.getInstance().isNightMode());
            int dayBackground = themeBackground(home);
            assertEquals(color(home, R.color.title_text), ContentMediaDriver.find(home, STORY).getCurrentTextColor());

            FeedListsDriver.click(home, "我的");
            home.findViewById(R.id.icon_night).performClick();
            FeedListsDriver.click(home, "首页");
            FeedListsDriver.idle();
            assertTrue(NightModeManager.getInstance().isNightMode());
            assertTrue(home.getSharedPreferences("night_mode", 0).getBoolean("is_night_mode", false));
            assertNotEquals(dayBackground, themeBackground(home));
            assertEquals(color(home, R.color.title_text_nt), ContentMediaDriver.find(home, STORY).getCurrentTextColor());

            FeedListsDriver.click(home, "我的");
            home.findViewById(R.id.btn_settings).performClick();
            Activity settings = FeedListsDriver.startNext(home);
            CompoundButton nightSwitch = settings.findViewById(R.id.night_mode_switch);
            assertTrue(nightSwitch.isChecked());
            FeedListsDriver.idle();
            nightSwitch.setChecked(false);
            FeedListsDriver.click(home, "首页");
            assertFalse(NightModeManager.getInstance().isNightMode());
            assertEquals(color(home, R.color.title_text), ContentMediaDriver.find(home, STORY).getCurrentTextColor());
        } finally {
            server.stop();
        }
    }

    private static int color(Activity activity, int id) {
        return activity.getResources().getColor(id);
    }

    private static int themeBackground(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}

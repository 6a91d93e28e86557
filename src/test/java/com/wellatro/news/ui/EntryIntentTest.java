package com.wellatro.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.wellatro.news.R;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelType;
import unnamed.FeedListsDriver;

/**
 * With the app started (guest signed in, home screen open at its first channel), an intent
 * from outside the app reaches EntryActivity, which hands its channel on to the home screen; home,
 * brought to the front, shows that channel's news (fetched again when the intent asks for a
 * refresh), and a launch to a group shows the bottom tab that holds the group.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryIntentTest {

    @Test
    public void outsideIntentOpensTheOpenHomeScreenAtItsChannel() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/feed-lists/tabs.json")));
        server.startForApp();
        try {
            ContentMediaDriver.bindAudioService();
            Intent toHome = ContentMediaDriver.nextStarted(ContentMediaDriver.startLauncher(), FeedListsDriver::idle);
            ActivityController<NavibarHomeActivity> home = Robolectric.buildActivity(NavibarHomeActivity.class, toHome).setup();
            List<String> texts = FeedListsDriver.waitForText(home.get(), "Harbour ferry timetable changes next week");
            assertFalse(texts.toString(), texts.contains("How to keep roses through a frost"));
            assertEquals(0, ((ViewPager) home.get().findViewById(R.id.navi_pager)).getCurrentItem());

            Application app = RuntimeEnvironment.getApplication();
            Intent outside = new Intent().setClassName(app.getPackageName(), EntryActivity.class.getName())
                    .putExtra("channelid", "c_tb_garden");
            assertTrue(app.getPackageManager().getActivityInfo(outside.getComponent(), 0).exported);
            Activity entry = ContentMediaDriver.start(outside);
            Intent handed = shadowOf(entry).getNextStartedActivity();
            assertTrue(entry.isFinishing());
            assertEquals(NavibarHomeActivity.class.getName(), handed.getComponent().getClassName());

            // What the system does for a CLEAR_TOP | SINGLE_TOP intent to the open home screen.
            home.pause().newIntent(handed).resume();
            texts = FeedListsDriver.waitForText(home.get(), "How to keep roses through a frost");
            assertTrue(texts.toString(), texts.contains("Winter vegetables worth planting now"));
            assertEquals(2, ((ViewPager) home.get().findViewById(R.id.navi_pager)).getCurrentItem());

            // A launch to a group (as from a web page's bridge) brings the bottom tab that holds it.
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            NavibarHomeActivity.launchToGroup(from, "g184", null, false);
            home.pause().newIntent(shadowOf(from).getNextStartedActivity()).resume();
            FeedListsDriver.idle();
            assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(ChannelType.VIDEO.toString()).isVisible());

            // Back to the headlines with force_refresh: the channel is fetched again on entry.
            FeedListsDriver.addStory(server, "-999", "tb900", "Ferry strike called off");
            entry = ContentMediaDriver.start(new Intent(outside).putExtra("channelid", "-999").putExtra("force_refresh", true));
            home.pause().newIntent(shadowOf(entry).getNextStartedActivity()).resume();
            assertTrue(FeedListsDriver.waitForText(home.get(), "Ferry strike called off").contains("Ferry strike called off"));
            assertEquals(0, ((ViewPager) home.get().findViewById(R.id.navi_pager)).getCurrentItem());
        } finally {
            server.stop();
        }
    }
}

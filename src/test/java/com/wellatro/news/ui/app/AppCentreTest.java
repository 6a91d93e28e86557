package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelGroupManager;

/**
 * The apps entrance of the followed list opens the app centre, which lists the user's apps
 * (channel groups): an app opens the editor of its channels, the add entry the screen for adding
 * apps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCentreTest {
    private static final String STORY = "Bus lanes open on the ring road";

    @Test
    public void appsEntranceListsTheAppsAndOpensTheirEditor() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/app_centre.json")));
        server.startForApp();
        try {
            Activity home = ContentMediaDriver.launchHome();
            ContentMediaDriver.waitForText(home, STORY);
            MyFollowedActivity.launchActivity(home, ChannelGroupManager.getInstance().getDefaultChannel(), true);
            Activity followed = ContentMediaDriver.startNext(home);
            ContentMediaDriver.click(followed, "Apps");
            Activity apps = ContentMediaDriver.startNext(followed);
            assertEquals(APPManageActivity.class, apps.getClass());

            ContentMediaDriver.tap(apps, "Motoring");
            Intent edit = shadowOf(apps).getNextStartedActivity();
            assertEquals(EditAppGroupActivity.class.getName(), edit.getComponent().getClassName());
            List<String> channels = ContentMediaDriver.texts(ContentMediaDriver.start(edit));
            assertTrue(channels.toString(), channels.containsAll(List.of("Electric cars", "Rally")));

            ContentMediaDriver.tap(apps, "Add apps");
            assertEquals(AddAppActivity.class.getName(), shadowOf(apps).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}

package com.wellatro.news.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.wellatro.news.R;
import com.wellatro.news.data.RecommendChannel;
import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.navibar.GameDialog;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.ChannelGroupManager;
import unnamed.ChannelRepository;

/**
 * J79: the apps entrance of the followed list opens the app centre, which lists the user's apps
 * (channel groups): an app opens the editor of its channels, the add entry the screen for adding
 * apps. The home screen offers a recommended game channel once.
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

    /**
     * The recommendation comes as the server would hand it over (the code has no request for it);
     * the home screen offers it once, and not again after a cancel.
     */
    @Test
    public void homeOffersTheRecommendedGameChannelOnce() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/platform/app_centre.json")));
        server.startForApp();
        try {
            ChannelRepository.getInstance().setRecommendChannel(
                    new RecommendChannel("t_puzzle", "Add the Puzzle League channel to your home?", "Puzzle League"));
            ContentMediaDriver.waitForText(ContentMediaDriver.launchHome(), STORY);
            Dialog offer = gameDialog();
            assertTrue(offer.isShowing());
            assertTrue(ContentMediaDriver.texts(offer.getWindow().getDecorView()).contains("Add the Puzzle League channel to your home?"));
            offer.findViewById(R.id.cancel).performClick();
            assertFalse(offer.isShowing());

            Robolectric.buildActivity(NavibarHomeActivity.class).setup();
            assertEquals(offer, gameDialog());
        } finally {
            server.stop();
        }
    }

    /** The last game dialog shown; fails if none was. */
    private static Dialog gameDialog() {
        Dialog last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof GameDialog) {
                last = dialog;
            }
        }
        assertNotNull("no game dialog", last);
        return last;
    }
}

package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.AccountManager;
import unnamed.ActionSheetFragment;
import unnamed.FeedListsDriver;
import unnamed.UserDriver;

/**
 * A user's profile page, opened from the list of the users the signed-in user follows, shows
 * the user's name, counts and introduction from the server (user/user-info) and lists that user's
 * own posts (user/get-activity), an empty page for a user with none; one's own page, opened from
 * the "Me" tab, lists one's own, where a post's more button deletes it (Cancel leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(ProfilePageTest.class.getResourceAsStream("/user/profile_page.json")));
        server.startForApp();
    }

    /** Each test starts the app as on a new install: the account a test before logged in (kept in memory) is dropped. */
    @Before
    public void newInstall() {
        AccountManager.getInstance().setCurrentAccount(null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void eachProfilePageListsItsOwnersPosts() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13500135000", "Kai Berg");
        home.findViewById(R.id.following_count).performClick();
        Activity list = ContentMediaDriver.startNext(home);
        ContentMediaDriver.waitForTexts(list, "Mia Soto");

        ContentMediaDriver.tap(list, "Tao Ren");
        Activity page = ContentMediaDriver.startNext(list);
        assertEquals(ProfileFeedActivity.class, page.getClass());
        String post = "The night train along the coast is worth it";
        List<String> texts = ContentMediaDriver.waitForTexts(page, post);
        assertTrue(texts.toString(), texts.containsAll(List.of("Tao Ren", "12", "340", "Writes about trains", post)));

        ContentMediaDriver.tap(list, "Mia Soto");
        page = ContentMediaDriver.startNext(list);
        String empty = page.getString(R.string.profile_feed_empty_message);
        texts = ContentMediaDriver.waitForTexts(page, empty);
        assertTrue(texts.toString(), texts.contains("Mia Soto") && texts.contains(empty) && !texts.contains(post));

        // one's own page: a post's more button offers Delete; Cancel leaves the post, Delete takes
        // it off the server (user/delete-feed) and out of the list
        ContentMediaDriver.press(home.getWindow().getDecorView(), "Kai Berg");
        FragmentActivity own = (FragmentActivity) ContentMediaDriver.startNext(home);
        String joke = "Why do climbers carry a pencil? To draw the route.";
        texts = ContentMediaDriver.waitForTexts(own, joke);
        assertTrue(texts.toString(), texts.contains(joke) && !texts.contains(post));
        View more = moreButton(own, joke);
        ContentMediaDriver.fingerTap(more, 8);
        ContentMediaDriver.press(actionSheet(own), own.getString(R.string.placeholder_cancel));
        assertTrue(actionSheet(own) == null && ContentMediaDriver.texts(own).contains(joke));
        ContentMediaDriver.fingerTap(more, 8);
        ContentMediaDriver.press(actionSheet(own), own.getString(R.string.delete));
        // the row leaves once the server has answered
        for (int i = 0; i < 100 && ContentMediaDriver.find(own, joke) != null; i++) {
            ContentMediaDriver.idle();
        }
        texts = ContentMediaDriver.waitForTexts(own, "Great climb report");
        assertTrue(texts.toString(), !texts.contains(joke) && texts.contains("Great climb report"));
        synchronized (server.getData()) {
            assertEquals(1, server.getData().root.getAsJsonObject("activities").getAsJsonArray("ut8810").size());
        }
    }

    /** One's own comment deleted on one's own page (interact/del-comment) is still gone when the page opens again. */
    @Test
    public void ownCommentDeletedStaysGoneWhenThePageReopens() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13500135011", "Lina Hughes");
        ContentMediaDriver.press(home.getWindow().getDecorView(), "Lina Hughes");
        FragmentActivity own = (FragmentActivity) ContentMediaDriver.startNext(home);
        String comment = "The ferry was late again";
        ContentMediaDriver.waitForTexts(own, comment);
        ContentMediaDriver.fingerTap(moreButton(own, comment), 8);
        ContentMediaDriver.press(actionSheet(own), own.getString(R.string.delete));
        for (int i = 0; i < 100 && ContentMediaDriver.find(own, comment) != null; i++) {
            ContentMediaDriver.idle();
        }
        assertTrue(ContentMediaDriver.find(own, comment) == null);

        UserDriver.backTo(home);
        ContentMediaDriver.press(home.getWindow().getDecorView(), "Lina Hughes");
        own = (FragmentActivity) ContentMediaDriver.startNext(home);
        List<String> texts = ContentMediaDriver.waitForTexts(own, "A ferry that is never late is a bridge.");
        assertTrue(texts.toString(), !texts.contains(comment));
    }

    /**
     * The more button of the own page's post that shows the text; it lies below the list's foot, so
     * a finger drags the list up until it shows whole.
     */
    private static View moreButton(Activity page, String text) throws InterruptedException {
        View row = ContentMediaDriver.find(page, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View more = row.findViewById(R.id.profile_more_btn);
        Rect shown = new Rect();
        for (int i = 0; i < 5 && !(more.getGlobalVisibleRect(shown) && shown.height() == more.getHeight()); i++) {
            FeedListsDriver.dragUp((View) row.getParent());
        }
        return more;
    }

    /** The window of the action sheet that the page shows, or null. */
    private static View actionSheet(FragmentActivity page) {
        for (Fragment sheet : page.getSupportFragmentManager().getFragments()) {
            if (sheet instanceof ActionSheetFragment) {
                return ((ActionSheetFragment) sheet).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }
}

package com.wellatro.news.follow.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import unnamed.ChannelSummary;
import unnamed.UserDriver;
import unnamed.UserRelationRepository;

/**
 * The following count on the "Me" tab opens the users the signed-in user follows
 * (user/following); a tap on one opens their profile, whose follow button unfollows and follows
 * them again (user/unfollow, user/follow), and whose more button blocks them (user/block, which
 * also unfollows them; Unblock lifts it) and reports them (interact/report-user).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingListTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(FollowingListTest.class.getResourceAsStream("/user/following_list.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject tao() {
        return server.getData().root.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Taps the view, then lets the app's request reach the server and come back. */
    private static void tapAndWait(Activity activity, int id, String key, boolean present) throws Exception {
        activity.findViewById(id).performClick();
        for (int i = 0; i < 100 && tao().getAsJsonArray(key).contains(new JsonPrimitive("ut8801")) != present; i++) {
            ContentMediaDriver.idle();
        }
        ContentMediaDriver.idle();
    }

    @Test
    public void followedUsersOpenTheirProfileWhereTheyAreFollowedBlockedAndReported() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        UserDriver.loginOnMeTab(home, server, "13600136000", "Tao Ren");

        home.findViewById(R.id.following_count).performClick();
        Activity list = ContentMediaDriver.startNext(home);
        assertEquals(UserFriendActivity.class, list.getClass());
        List<String> texts = ContentMediaDriver.waitForTexts(list, "Li Na");
        assertTrue(texts.toString(), texts.containsAll(List.of("Mei Chen", "Li Na")));
        assertFalse(texts.toString(), texts.contains("Bo Wang"));

        ContentMediaDriver.tap(list, "Mei Chen");
        Activity profile = ContentMediaDriver.startNext(list);
        assertEquals(ProfileFeedActivity.class, profile.getClass());
        assertTrue(ContentMediaDriver.waitForTexts(profile, "Followed").contains("Photographs harbours"));

        tapAndWait(profile, R.id.follow_btn, "following", false);
        assertTrue(ContentMediaDriver.texts(profile).contains("Follow"));
        tapAndWait(profile, R.id.follow_btn, "following", true);
        assertTrue(ContentMediaDriver.texts(profile).contains("Followed"));

        profile.findViewById(R.id.toolbar_more).performClick();
        ContentMediaDriver.idle();
        ContentMediaDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block");
        for (int i = 0; i < 100 && !tao().has("blocked"); i++) {
            ContentMediaDriver.idle();
        }
        for (int i = 0; i < 100 && tao().getAsJsonArray("following").contains(new JsonPrimitive("ut8801")); i++) {
            ContentMediaDriver.idle();
        }
        assertEquals(List.of("Add to blacklist success"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));
        assertEquals(List.of(new JsonPrimitive("ut8801")), List.copyOf(tao().getAsJsonArray("blocked").asList()));
        assertFalse(tao().getAsJsonArray("following").contains(new JsonPrimitive("ut8801")));
        ContentMediaDriver.click(profile, "Unblock");
        for (int i = 0; i < 100 && !tao().getAsJsonArray("blocked").isEmpty(); i++) {
            ContentMediaDriver.idle();
        }
        ContentMediaDriver.idle();
        assertEquals(List.of("Remove from blacklist success"), ContentMediaDriver.texts(ShadowToast.getLatestToast().getView()));

        profile.findViewById(R.id.toolbar_more).performClick();
        ContentMediaDriver.idle();
        ContentMediaDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report");
        ContentMediaDriver.idle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ContentMediaDriver.tap(reasons.getWindow().getDecorView(), "垃圾广告");
        for (int i = 0; i < 100 && !server.getData().root.has("user_reports"); i++) {
            ContentMediaDriver.idle();
        }
        JsonArray reports = server.getData().root.getAsJsonArray("user_reports");
        assertEquals("ut8801", reports.get(0).getAsJsonObject().get("utk").getAsString());
        assertEquals("垃圾广告", reports.get(0).getAsJsonObject().get("reason").getAsString());
    }

    /** Each of two subscribers to one user's following list gets it (as a retry would). */
    @Test
    public void eachSubscriberGetsTheFollowingList() throws Exception {
        Observable<List<ChannelSummary>> following = new UserRelationRepository().fetchFollowing("ut8801");
        TestObserver<List<ChannelSummary>> first = following.test();
        TestObserver<List<ChannelSummary>> second = following.test();
        for (int i = 0; i < 100 && (first.valueCount() == 0 || second.valueCount() == 0); i++) {
            ContentMediaDriver.idle();
        }
        assertEquals("Tao Ren", first.values().get(0).get(0).name);
        assertEquals(1, second.values().get(0).size());
    }
}

package com.wellatro.news.ui.message.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.profile.ProfileFeedActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;
import unnamed.UserDriver;

/**
 * The "Me" tab's message icon counts the unread messages (message/get-message, only the
 * number) and opens the message centre, which lists the messages the server holds for the user,
 * newest first; a reply opens its comment thread, a name (on a reply as on a group) its profile,
 * and grouped likes their users, each of whom opens their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private static ApiServer server;

    /** Started before the app, whose start-up call names the "Me" tab. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(MessageCenterTest.class.getResourceAsStream("/user/messages.json")));
        server.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void messageCentreListsTheUsersMessagesAndOpensThem() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        TextView badge = (TextView) home.findViewById(R.id.message_count);
        for (int i = 0; i < 100 && !"4".contentEquals(badge.getText()); i++) {
            ContentMediaDriver.idle();
        }
        assertEquals("4", badge.getText().toString());

        ContentMediaDriver.fingerTap(home.findViewById(R.id.icon_message), 10);
        Activity messages = ContentMediaDriver.startNext(home);
        assertEquals(MessageListActivity.class, messages.getClass());
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_list);
        String[] newestFirst = {"Dan Ma", "I agree about the bridge", "Bo Chen", "Where is this?"};
        for (int i = 0; i < newestFirst.length; i++) {
            list.scrollToPosition(i);
            ContentMediaDriver.waitForTexts(messages, newestFirst[i]);
            List<String> texts = ContentMediaDriver.texts(list.findViewHolderForAdapterPosition(i).itemView);
            assertTrue(texts.toString(), texts.contains(newestFirst[i]));
        }
        list.scrollToPosition(0);
        ContentMediaDriver.waitForTexts(messages, "Dan Ma");

        TextView agree = ContentMediaDriver.dragIntoWindow(list, () -> ContentMediaDriver.find(messages, "I agree about the bridge"), 10);
        ContentMediaDriver.fingerTap(agree, 10);
        Intent thread = ContentMediaDriver.nextStarted(messages);
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("c11", thread.getStringExtra("commentId"));
        list.scrollToPosition(1);
        ContentMediaDriver.waitForTexts(messages, "Ann Lee");
        ContentMediaDriver.fingerTap(ContentMediaDriver.find(messages, "Ann Lee"), 10);
        Intent replier = ContentMediaDriver.nextStarted(messages);
        assertEquals(ProfileFeedActivity.class.getName(), replier.getComponent().getClassName());
        assertEquals("ut201", replier.getStringExtra("uid"));

        list.scrollToPosition(0);
        ContentMediaDriver.idleFrames();
        ContentMediaDriver.waitForTexts(messages, "Dan Ma");
        ContentMediaDriver.fingerTap(ContentMediaDriver.find(messages, "Dan Ma"), 10);
        assertEquals("ut204", ContentMediaDriver.nextStarted(messages).getStringExtra("uid"));
        ContentMediaDriver.fingerTap(ContentMediaDriver.find(messages, messages.getString(R.string.nested_favorite_you,
                messages.getString(R.string.message_center_more_people, 1))), 10);
        Activity likers = ContentMediaDriver.startNext(messages);
        assertEquals(NestedUserActivity.class, likers.getClass());
        ContentMediaDriver.waitForTexts(likers, "Eve Xu");
        Rect bar = new Rect();
        Rect page = new Rect();
        Rect users = new Rect();
        likers.findViewById(R.id.toolbar_container).getGlobalVisibleRect(bar);
        likers.findViewById(android.R.id.content).getGlobalVisibleRect(page);
        likers.findViewById(R.id.nested_user_list).getGlobalVisibleRect(users);
        assertTrue(bar + " " + users + " " + page, users.top == bar.bottom && users.bottom == page.bottom);
        ContentMediaDriver.fingerTap(ContentMediaDriver.find(likers, "Eve Xu"), 10);
        Intent profile = ContentMediaDriver.nextStarted(likers);
        assertEquals(ProfileFeedActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ut205", profile.getStringExtra("uid"));
    }

    /**
     * The list fills the page below its title bar; a message's avatar shows at an avatar's size, a
     * reply row lies whole in the list, and a finger on its avatar opens the sender's profile.
     */
    @Test
    public void messageAvatarShowsAndOpensTheSendersProfile() throws Exception {
        Activity home = UserDriver.openMeTabAsGuest();
        View icon = home.findViewById(R.id.icon_message);
        for (int i = 0; i < 100 && icon.getHeight() == 0; i++) {
            ContentMediaDriver.idle();
        }
        ContentMediaDriver.fingerTap(icon, 10);
        Activity messages = ContentMediaDriver.startNext(home);
        ContentMediaDriver.waitForTexts(messages, "Dan Ma");
        View grouped = avatarOf(messages, "Dan Ma");
        assertTrue(grouped.isShown() && grouped.getWidth() >= 20 && grouped.getHeight() >= 20);
        View titleBar = messages.findViewById(R.id.toolbar_container);
        assertTrue(ContentMediaDriver.texts(titleBar).contains(messages.getString(R.string.message_center)));
        Rect bar = new Rect();
        Rect page = new Rect();
        Rect shown = new Rect();
        titleBar.getGlobalVisibleRect(bar);
        messages.findViewById(android.R.id.content).getGlobalVisibleRect(page);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_list);
        list.getGlobalVisibleRect(shown);
        assertTrue(bar + " " + shown + " " + page, shown.top == bar.bottom && shown.bottom == page.bottom);
        View reply = ContentMediaDriver.dragIntoWindow(list, () -> rowOf(messages, "Ann Lee"), 20);
        ContentMediaDriver.fingerTap(reply.findViewById(R.id.message_avatar), 20);
        Intent profile = ContentMediaDriver.nextStarted(messages);
        assertEquals(ProfileFeedActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ut201", profile.getStringExtra("uid"));
    }

    /** The avatar in the message row that shows the sender's name, once the list lays that row out. */
    private static View avatarOf(Activity messages, String sender) {
        View row = rowOf(messages, sender);
        return row == null ? null : row.findViewById(R.id.message_avatar);
    }

    /** The message row that shows the sender's name, once the list lays that row out. */
    private static View rowOf(Activity messages, String sender) {
        View row = ContentMediaDriver.find(messages, sender);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}

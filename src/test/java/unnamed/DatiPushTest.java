package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;

import com.wellatro.news.ui.newsmain.ContentMediaDriver;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * A tap on the live quiz push opens the home screen, which hands the push to the quiz: the
 * app fetches the user's quiz token from the server (dati/get-token) and keeps it for the quiz
 * plug-in, whose download starts since no plug-in is installed (a stand-in host).
 */
@RunWith(RobolectricTestRunner.class)
public class DatiPushTest {
    /** The push's pass-through value that marks a live quiz push. */
    private static final String QUIZ_PUSH = "576460752303423488";
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(ApiData.load(DatiPushTest.class.getResourceAsStream("/platform/dati.json")));
        PluginDownloadTest.offerPlugin(server, server.startForApp(), "datiplug", "com.hipu.news.datiplug", new byte[] {1, 2, 3});
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void quizPushFetchesTheQuizTokenAndThePlugin() throws Exception {
        Activity home = FeedListsDriver.launchHome();
        FeedListsDriver.waitForText(home, "Harbour regatta moves to Sunday");

        ContentMediaDriver.start(PushIntentHandler.buildLaunchIntent(RuntimeEnvironment.getApplication(), QUIZ_PUSH));
        for (int i = 0; i < 100 && LiveQuestionManager.getInstance().getToken() == null; i++) {
            FeedListsDriver.idle();
        }
        assertEquals("quiz-token-7f3a", LiveQuestionManager.getInstance().getToken());
        assertEquals("https://quiz.partner.example/million", LiveQuestionManager.getInstance().getJumpUrl());

        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && !(dialog instanceof DownLoadDialog); i++) {
            FeedListsDriver.idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(String.valueOf(dialog), dialog instanceof DownLoadDialog && dialog.isShowing());
    }

    /** The quiz's sign-in address carries a user name and picture address with reserved characters whole. */
    @Test
    public void quizAddressKeepsNameAndPictureWhole() {
        Account2 account = new Account2();
        account.userId = 5021;
        account.username = "lin hai&co";
        account.profileUrl = "https://img.example/u/5021.png?w=80&h=80";
        AccountManager.getInstance().setCurrentAccount(account);
        MillionUrlUtils.setToken("quiz-token-7f3a");

        Uri url = Uri.parse(MillionUrlUtils.buildActiveUrl());
        assertEquals("lin hai&co5021", url.getQueryParameter("name"));
        assertEquals(account.profileUrl, url.getQueryParameter("avatar"));
        assertEquals(MillionUrlUtils.buildMillionUrl(null), url.getQueryParameter("jumpurl"));
    }
}

package unnamed;

import static com.wellatro.news.ui.newsmain.ContentMediaDriver.idle;
import static com.wellatro.news.ui.newsmain.ContentMediaDriver.tap;
import static com.wellatro.news.ui.newsmain.ContentMediaDriver.texts;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.news.R;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.ContentMediaDriver;

import org.robolectric.Robolectric;

import apiserver.ApiServer;

/**
 * Drives the app for the account and profile tests: opens the "Me" tab and logs in with a texted
 * code (the rest as ContentMediaDriver does).
 */
public final class UserDriver {

    private UserDriver() {
    }

    /** Opens the home screen and taps the "My page" tab. */
    public static NavibarHomeActivity openMeTab() throws Exception {
        NavibarHomeActivity home = homeWithMeTab();
        tap(home, "My page");
        return home;
    }

    /**
     * Opens the home screen (again, until its bottom bar shows the "My page" tab that the server's
     * settings name).
     */
    public static NavibarHomeActivity homeWithMeTab() throws Exception {
        return homeWithTab("My page");
    }

    /** Opens the home screen (again, until its bottom bar shows the tab of the given title). */
    public static NavibarHomeActivity homeWithTab(String title) throws Exception {
        NavibarHomeActivity home = null;
        for (int i = 0; i < 100 && (home == null || !texts(home.getBottomBarAsView()).contains(title)); i++) {
            idle();
            home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
        }
        return home;
    }

    /**
     * Starts the app from its launcher (which signs in a guest) and opens the "Me" tab; the audio
     * service that the home screen binds after a while is bound first.
     */
    public static NavibarHomeActivity openMeTabAsGuest() throws Exception {
        ContentMediaDriver.bindAudioService();
        FeedListsDriver.launchHome();
        return openMeTab();
    }

    /**
     * On the login screen, asks the server to text a code to the given mobile number
     * (user/get-mobile-captcha), logs in with the code it sent and waits for the screen to close.
     */
    public static void loginWithTextedCode(Activity login, ApiServer server, String mobile) throws Exception {
        loginWithCode(login, textedCode(login, server, mobile));
    }

    /** Asks the server to text a code to the number typed on the login screen; the code it sent. */
    public static String textedCode(Activity login, ApiServer server, String mobile) throws Exception {
        return textedCode(login, R.id.normal_login_mobile_edit_text, server, mobile);
    }

    /** The same, with the number typed into the given field (that of the screen's own form). */
    public static String textedCode(Activity login, int mobileEdit, ApiServer server, String mobile) throws Exception {
        ((EditText) login.findViewById(mobileEdit)).setText(mobile);
        int sent;
        synchronized (server.getData()) {
            sent = server.getData().root.has("sms") ? server.getData().root.getAsJsonArray("sms").size() : 0;
        }
        tap(login, "Get code");
        JsonObject sms = null;
        for (int i = 0; i < 100 && sms == null; i++) {
            idle();
            synchronized (server.getData()) {
                if (server.getData().root.has("sms") && server.getData().root.getAsJsonArray("sms").size() > sent) {
                    sms = server.getData().root.getAsJsonArray("sms").get(sent).getAsJsonObject();
                }
            }
        }
        return sms.get("code").getAsString();
    }

    /** Logs in with the given code and waits for the screen to close (up to 5 s). */
    public static void loginWithCode(Activity login, String code) throws Exception {
        loginWithCode(login, R.id.normal_login_captcha_edit_text, code);
    }

    /** The same, with the code typed into the given field. */
    public static void loginWithCode(Activity login, int codeEdit, String code) throws Exception {
        ((EditText) login.findViewById(codeEdit)).setText(code);
        tap(login, "Log in");
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
    }

    /**
     * Logs in on the "Me" tab with the code the server texts to the number and comes back to the
     * tab, once it shows the user's nickname.
     */
    public static void loginOnMeTab(Activity home, ApiServer server, String mobile, String nickname) throws Exception {
        tap(home, "Phone");
        loginWithTextedCode(ContentMediaDriver.startNext(home), server, mobile);
        backTo(home);
        ContentMediaDriver.waitForTexts(home, nickname);
    }

    /** The user comes back to the given screen from one it started: it pauses and resumes. */
    public static void backTo(Activity activity) throws Exception {
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }
}

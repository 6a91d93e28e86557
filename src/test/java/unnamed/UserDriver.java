package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * Drives the app for the account and profile tests: builds activities, waits on the main looper,
 * reads the texts shown and taps views by their text.
 */
public final class UserDriver {

    private UserDriver() {
    }

    /**
     * Opens the home screen (again, until its bottom bar shows the "My page" tab that the server's
     * settings name) and taps that tab.
     */
    public static NavibarHomeActivity openMeTab() throws Exception {
        NavibarHomeActivity home = null;
        for (int i = 0; i < 100 && (home == null || !texts(home.getBottomBarAsView()).contains("My page")); i++) {
            idle();
            home = Robolectric.buildActivity(NavibarHomeActivity.class).setup().get();
        }
        click(home, "My page");
        return home;
    }

    /**
     * Starts the app from its launcher (which signs in a guest) and opens the "Me" tab; the audio
     * service that the home screen binds after a while is bound first.
     */
    public static NavibarHomeActivity openMeTabAsGuest() throws Exception {
        MediaJobsDriver.bindAudioService();
        FeedListsDriver.launchHome();
        return openMeTab();
    }

    /**
     * On the login screen, asks the server to text a code to the given mobile number
     * (user/get-mobile-captcha), logs in with the code it sent and waits for the screen to close.
     */
    public static void loginWithTextedCode(Activity login, ApiServer server, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.normal_login_mobile_edit_text)).setText(mobile);
        click(login, "Get code");
        JsonObject sms = null;
        for (int i = 0; i < 100 && sms == null; i++) {
            idle();
            synchronized (server.getData()) {
                if (server.getData().root.has("sms")) {
                    sms = server.getData().root.getAsJsonArray("sms").get(0).getAsJsonObject();
                }
            }
        }
        ((EditText) login.findViewById(R.id.normal_login_captcha_edit_text)).setText(sms.get("code").getAsString());
        click(login, "Log in");
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle();
        }
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = nextStarted(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
    }

    /** The intent the given activity started last, waiting for it up to 5 s; null if none. */
    public static Intent nextStarted(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts shown under the given view once the given text appears (or after 5 s). */
    public static List<String> waitForText(View root, String text) throws InterruptedException {
        List<String> texts = texts(root);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            idle();
            texts = texts(root);
        }
        return texts;
    }

    public static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return texts;
    }

    /** Taps the first shown view whose text is the given one (or the clickable view holding it). */
    public static void click(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), new ArrayList<String>(), found);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                View target = v;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    private static void collect(View view, List<String> into, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into, views);
            }
        }
    }
}

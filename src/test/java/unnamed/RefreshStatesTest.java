package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Refresh states of a home channel (src/test/resources/refresh/feed.json): when stories arrive,
 * tapping the home tab again refreshes the channel and the tip tells how many are new; a channel
 * without news shows the empty-list tip.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshStatesTest {

    @Test
    public void refreshShowsNewItemsTipAndEmptyChannelShowsEmptyTip() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/refresh/feed.json")));
        server.startForApp();
        try {
            Activity home = openHome();
            waitForText(home, "Museum opens its restored east wing");

            // Two stories reach the channel, then the user taps the home tab again.
            synchronized (server.getData()) {
                JsonObject news = server.getData().root.getAsJsonObject("news");
                JsonArray stories = server.getData().root.getAsJsonArray("fresh").deepCopy();
                stories.addAll(news.getAsJsonArray("-999"));
                news.add("-999", stories);
            }
            click(findText(home.getWindow().getDecorView(), "首页"));
            String tip = RuntimeEnvironment.getApplication().getString(com.wellatro.news.R.string.has_new_news, 2);
            List<String> refreshed = waitForText(home, tip);
            assertTrue(refreshed.contains(tip));
            assertTrue(refreshed.indexOf("Late snow closes the mountain pass") < refreshed.indexOf("Harbour ferry adds an evening crossing"));

            click(findText(home.getWindow().getDecorView(), "Gardening"));
            String empty = RuntimeEnvironment.getApplication().getString(com.wellatro.news.R.string.empty_news_list);
            assertTrue(waitForText(home, empty).contains(empty));
        } finally {
            server.stop();
        }
    }

    private static Activity openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        // The system hands a bound service's binder to the caller; Robolectric needs it given.
        AudioPlayerService audio = Robolectric.setupService(AudioPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class), audio.onBind(null));
        Activity guide = start(launcher.activityInfo.name, launch);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        return start(next.getComponent().getClassName(), next);
    }

    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + texts);
        return texts;
    }

    /**
     * Lets 50 ms pass on the main thread a task at a time, as on a device where time moves on
     * while a frame runs (the refresh layout's scroll re-posts itself each frame).
     */
    static void idle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
    }

    /** Taps the view as a user would: on the nearest clickable view holding it. */
    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}

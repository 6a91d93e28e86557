package com.wellatro.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiData;
import apiserver.ApiServer;

/**
 * Start: the API stand-in gets src/test/resources/start/home.json, the app starts from the
 * manifest's launcher, and the home screen shows the channels and the first channel's news.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeFeedFromTheServer() throws Exception {
        ApiServer server = new ApiServer(ApiData.load(getClass().getResourceAsStream("/start/home.json")));
        server.startForApp();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            Activity guide = start(launcher.activityInfo.name, launch);

            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(guide).getNextStartedActivity();
            }
            Activity home = start(next.getComponent().getClassName(), next);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 100 && !texts.contains("Winter storm expected to reach the coast tonight"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                texts.clear();
                collectTexts(home.getWindow().getDecorView(), texts);
            }
            System.out.println("First screen (" + home.getClass().getSimpleName() + "): " + texts);
            assertTrue(texts.contains("Headlines"));
            assertTrue(texts.contains("Technology"));
            assertTrue(texts.contains("City council approves the new river bridge"));
            assertTrue(texts.contains("Winter storm expected to reach the coast tonight"));
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(type, intent).setup().get();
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

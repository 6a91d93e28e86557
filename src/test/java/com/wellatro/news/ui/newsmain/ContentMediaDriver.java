package com.wellatro.news.ui.newsmain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickThrottle;

/**
 * Drives the app for the article and comment tests: starts it from the manifest's launcher (guide,
 * then the home screen), follows started activities, waits for texts and taps views by their text.
 */
public final class ContentMediaDriver {

    private ContentMediaDriver() {
    }

    /** Launcher -> guide -> the activity the guide starts (the home screen). */
    public static Activity launchHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        return startNext(start(launch.setClassName(app, launcher.activityInfo.name)));
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    public static Activity startNext(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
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

    /** The shown TextView with the given text, waiting for it up to 5 s; null if none comes. */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            TextView view = find(activity.getWindow().getDecorView(), text);
            if (view != null) {
                return view;
            }
            idle();
        }
        return null;
    }

    /** All texts shown in the activity, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> into = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), into);
        return into;
    }

    private static void collect(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    public static void click(Activity activity, String text) throws InterruptedException {
        View target = waitForText(activity, text);
        if (target == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        waitOutClickGuard();
        target.performClick();
    }

    /**
     * The app drops a tap that comes within a second of the last one it took (ClickThrottle, whose
     * time stays behind from earlier tests); the user waits until the tap counts.
     */
    private static void waitOutClickGuard() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = last.getLong(null) + 1000 - SystemClock.elapsedRealtime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(wait, 0) + 1));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown TextView with the given text now, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

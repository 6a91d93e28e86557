package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatro.news.extensions.audio.service.AudioPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import unnamed.ClickThrottle;
import unnamed.NewsItem;
import unnamed.ShareBottomSheetFragment;

/**
 * Drives the app for the tests: starts it from the manifest's launcher (guide, then the home
 * screen), lets bindService reach the app's AudioPlayerService, follows started activities, waits
 * on the main looper, reads the texts shown and taps views by their text. The waits take the way
 * the main looper is run (an {@link Idle}); without one they use {@link #idle()}.
 */
public final class ContentMediaDriver {

    private ContentMediaDriver() {
    }

    /** One turn of waiting: lets the app's threads and the main looper run. */
    public interface Idle {
        void run() throws InterruptedException;
    }

    /** Launcher -> guide -> the activity the guide starts (the home screen). */
    public static Activity launchHome() throws Exception {
        return startNext(startLauncher());
    }

    /** Starts the activity that the manifest names for the launcher (the guide). */
    public static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        return start(launch.setClassName(app, launcher.activityInfo.name));
    }

    /** The app whose bindService reaches {@link #audioService}. */
    private static Application audioApp;
    private static AudioPlayerService audioService;

    /**
     * Lets bindService reach a created AudioPlayerService and returns that service (the system hands
     * a bound service's binder to the caller; Robolectric needs it given). The app keeps the one
     * service: a second call returns it. Every page the driver starts has it (the home screen binds
     * it a few seconds after it opens, audio rows when they show).
     */
    public static AudioPlayerService bindAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        if (audioApp == app) {
            return audioService;
        }
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayerService.class),
                service.onBind(new Intent()));
        audioApp = app;
        audioService = service;
        return service;
    }

    /** Builds the activity that the given one started last (waiting for it up to 5 s). */
    public static Activity startNext(Activity from) throws Exception {
        return startNext(from, ContentMediaDriver::idle);
    }

    public static Activity startNext(Activity from, Idle idle) throws Exception {
        Intent next = nextStarted(from, idle);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
    }

    /** The intent the given activity started last, waiting for it up to 5 s; null if none. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        return nextStarted(from, ContentMediaDriver::idle);
    }

    public static Intent nextStarted(Activity from, Idle idle) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle.run();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Opens the document's page as a tap on its card in the feed does; returns the page. */
    public static Activity openFromFeed(Activity from, String docId, NewsItem.PageType type) throws Exception {
        NewsActivity.launchActivity(from, docId, 0, 0, null, null, null, null, null, type, 0, null, "feed");
        return startNext(from);
    }

    /** Opens the document's page as from the feed of a screen that shows nothing else. */
    public static Activity openFromFeed(String docId, NewsItem.PageType type) throws Exception {
        return openFromFeed(Robolectric.buildActivity(Activity.class).setup().get(), docId, type);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        bindAudioService();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets 50 ms pass on the main thread a task at a time, as on a device where time moves on
     * while a frame runs (the refresh layout's scroll re-posts itself each frame).
     */
    public static void idleFrames() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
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

    /** The texts shown in the activity once the given text appears (or after 5 s). */
    public static List<String> waitForTexts(Activity activity, String text) throws InterruptedException {
        return waitForTexts(activity.getWindow().getDecorView(), text, ContentMediaDriver::idle);
    }

    /** The texts shown under the given view once the given text appears (or after 5 s). */
    public static List<String> waitForTexts(View root, String text) throws InterruptedException {
        return waitForTexts(root, text, ContentMediaDriver::idle);
    }

    public static List<String> waitForTexts(View root, String text, Idle idle) throws InterruptedException {
        List<String> texts = texts(root);
        for (int i = 0; i < 100 && !texts.contains(text); i++) {
            idle.run();
            texts = texts(root);
        }
        return texts;
    }

    /** All texts shown in the activity, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** All texts shown under the given view, in view order. */
    public static List<String> texts(View root) {
        List<String> into = new ArrayList<>();
        collect(root, into);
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

    /**
     * Taps the view that shows the text (or its nearest clickable parent), once it shows (up to
     * 5 s) and the app takes taps again.
     */
    public static void click(Activity activity, String text) throws InterruptedException {
        View target = waitForText(activity, text);
        waitOutClickGuard();
        tapView(target, text);
    }

    /**
     * The app drops a tap that comes within a second of the last one it took (ClickThrottle, whose
     * time stays behind from earlier tests); the user waits until the tap counts.
     */
    public static void waitOutClickGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(clickGuardLeft(), 0) + 1));
    }

    /** As waitOutClickGuard, on a page that lays itself out each frame (idle never ends there). */
    public static void waitOutClickGuardByFrames() throws InterruptedException {
        while (clickGuardLeft() >= 0) {
            idleFrames();
        }
    }

    /** The ms left until the app takes a tap again (ClickThrottle); below 0 once it takes them. */
    private static long clickGuardLeft() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            return last.getLong(null) + 1000 - SystemClock.elapsedRealtime();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the first shown view in the activity whose text is the given one, now. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the first shown view under root (e.g. a sheet's own window) whose text is the given one,
     * now: on its nearest clickable parent, or an item of a list as a click on the item.
     */
    public static void tap(View root, String text) {
        tapView(find(root, text), text);
    }

    private static void tapView(View target, String text) {
        if (target == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * Drags a finger up the page's article body (up to 20 drags) until the view lies whole in the
     * window, and checks that it shows there with a size of a few px each way.
     */
    public static void dragIntoWindow(Activity page, View target) throws InterruptedException {
        dragIntoWindow(page, () -> target, 5);
    }

    /**
     * A finger lands on the shown view under root whose text is the given one and lifts, once the
     * app takes taps again: on the view that takes the tap (its nearest clickable parent, or its
     * row in a list).
     */
    public static void press(View root, String text) throws InterruptedException {
        View target = find(root, text);
        if (target == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        fingerTap(target, 8);
    }

    /**
     * A finger lands in the middle of the shown part of the view and lifts, through its window,
     * once the app takes taps again: the view that takes the tap is shown and lies inside the
     * window at px or more each way.
     */
    public static void fingerTap(View view, int px) throws InterruptedException {
        if (clickGuardLeft() >= 0) {
            waitOutClickGuard();
        }
        reachable(view, px);
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("no finger reaches " + view + " " + shown.toShortString());
        }
        float[] middle = {shown.exactCenterX(), shown.exactCenterY()};
        fingerDrag(view.getRootView(), 50, middle, middle);
        // 300 ms pass while the frames run (a refresh layout's scroll re-posts itself until its time is up)
        for (int i = 0; i < 6; i++) {
            idleFrames();
        }
    }

    /**
     * The view that takes a tap on the given one (the view, or its nearest clickable parent, or its
     * row in a list), once checked to be shown inside the window at px or more each way.
     */
    private static View reachable(View view, int px) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        Rect shown = new Rect();
        if (!target.isShown() || !target.getGlobalVisibleRect(shown) || shown.width() < px || shown.height() < px) {
            throw new AssertionError("no finger reaches " + target + " " + shown.toShortString());
        }
        return target;
    }

    /**
     * Drags a finger up the page's article body (up to 20 drags) until a view that shows the text
     * lies whole in the window at a finger's size (10 px or more each way) and returns it; a list
     * lays out its rows only as they come into its own window.
     */
    public static TextView dragToText(Activity page, String text) throws InterruptedException {
        return dragIntoWindow(page, () -> find(page, text), 10);
    }

    /**
     * Drags a finger up the page's article body (up to 20 drags) until the view that the given
     * finder finds now lies whole in the window, shown with a size of px or more each way; returns
     * that view.
     */
    public static <T extends View> T dragIntoWindow(Activity page, Supplier<T> finder, int px) throws InterruptedException {
        return dragIntoWindow(page.findViewById(com.wellatro.news.R.id.news_content_view), finder, px);
    }

    /**
     * Drags a finger up the given view (up to 20 drags) until the view that the given finder finds
     * now lies whole in the window, shown with a size of px or more each way; returns that view.
     */
    public static <T extends View> T dragIntoWindow(View body, Supplier<T> finder, int px) throws InterruptedException {
        for (int i = 0; i < 20 && !wholeInWindow(finder.get(), px); i++) {
            dragUp(body);
        }
        assertTrue(String.valueOf(finder.get()), wholeInWindow(finder.get(), px));
        return finder.get();
    }

    private static boolean wholeInWindow(View view, int px) {
        Rect shown = new Rect();
        return view != null && view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && shown.width() >= px && shown.height() >= px;
    }

    /** One drag of a finger up the lower half of the shown part of the view, which rests before it lifts. */
    private static void dragUp(View view) throws InterruptedException {
        Rect body = new Rect();
        view.getGlobalVisibleRect(body);
        float[][] points = new float[20][];
        for (int step = 0; step < points.length; step++) {
            // The finger rests (from the 10th move on) before it lifts: a drag, not a fling.
            points[step] = new float[] {body.centerX(), body.bottom - 10 - Math.min(step, 10) * body.height() / 20f};
        }
        fingerDrag(view.getRootView(), 50, points);
        idle();
    }

    /**
     * A finger lands on the first point in the window of root, moves through the others and lifts
     * at the last, the given ms apart.
     */
    public static void fingerDrag(View root, long ms, float[]... points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + ms * i, action, points[i][0], points[i][1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The shown TextView with the given text now, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first shown TextView under the given view with the given text now, or null. */
    public static TextView find(View view, String text) {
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

    /** The view of the share sheet (ShareBottomSheetFragment) that the activity shows. */
    public static View sheetOf(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareBottomSheetFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no share sheet shown");
    }

    /** A content provider of the device that answers nothing; a test's own provider overrides what it serves. */
    public static class DeviceProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Switches night mode and spreads the change to the app. toggleNightMode flips the
 * NightModeManager setting and broadcasts a local intent, and the send methods broadcast without
 * changing the setting; all of these are throttled to one call per 500 ms. All state is static and
 * shared by every caller. setContext must be called first, because the broadcasts and the fade
 * overlay both use the stored context. applyThemeWithTransition fades a bitmap snapshot of the old
 * look while applyThemeToView sets the new theme on ThemeAware views throughout the tree and
 * clears the caches of list views and RecyclerViews.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 功能:夜间模式切换工具类
 *
 */

public class NightModeHelper {
    public static final String ACTION_NIGHTMODE_SWITCH = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH";
    public static final String ACTION_NIGHTMODE_SWITCH_ASSIST = "com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST";

    /**
     * The minimum gap, in milliseconds, between two accepted calls. toggleNightMode and
     * sendNightModeSwitch share lastToggleTime, while the assist broadcast keeps its own
     * timestamp.
     */
    private static final long THRESHOLD_TIME = 500L;
    private static Context appContext;
    private static boolean needsRefresh = true;
    private static int pendingCount = 0;
    private static long lastToggleTime = 0;
    private static long lastAssistToggleTime = 0;

    public static Context getContext() {
        return appContext;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 切换夜间模式，注意，该方法切换夜间开关状态，并发送广播同时置needsRefresh为false
     *
     * @return 操作是否成功
     */
    public static boolean toggleNightMode() {
        long currTime = System.currentTimeMillis();
        // Example: if a toggle is accepted at 1000 ms, a toggle or sendNightModeSwitch at 1400 ms
        // does nothing, since 400 is not above 500; a call at 1501 ms goes through. A gap of
        // exactly 500 is also rejected.
        if (currTime - lastToggleTime > THRESHOLD_TIME) {
            lastToggleTime = currTime;

            final NightModeManager mgr = NightModeManager.getInstance();
            // The setting flips before the broadcast is sent, so receivers see the new mode.
            mgr.setNightMode(!mgr.isNightMode());
            needsRefresh = false;
            Intent intent = new Intent(ACTION_NIGHTMODE_SWITCH);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    public static void sendNightModeSwitch() {
        // Sends the same switch broadcast without changing the setting, under the same throttle as
        // toggleNightMode.
        long currTime = System.currentTimeMillis();
        if (currTime - lastToggleTime > THRESHOLD_TIME) {
            lastToggleTime = currTime;
            Intent intent = new Intent(ACTION_NIGHTMODE_SWITCH);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }


    public static void sendNightModeAssistSwitch() {
        long currTime = System.currentTimeMillis();
        if (currTime - lastAssistToggleTime > THRESHOLD_TIME) {
            lastAssistToggleTime = currTime;
            Intent intent = new Intent(ACTION_NIGHTMODE_SWITCH_ASSIST);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    /**
     * 以 Or操作组合多个标志
     *
     * @param flags 多个标志
     * @return 组合后的标志
     */
    public static long orFlags(long... flags) {
        // With no flags the result is 0; orFlags(128L, 256L) gives 384.
        long merged = 0;
        for (long flag : flags)
            merged = merged | flag;
        return merged;
    }

    public static void applyThemeWithTransition(final View view, final Resources.Theme theme, boolean customAnim) {
        // Below API 14, or when customAnim is false, the theme is applied at once without a fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && customAnim) {
            try {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                // Copies the drawing cache into a new bitmap. A failure here, such as a null
                // cache, goes to the catch block, which applies the theme directly.
                final Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());

                if (snapshot != null && view instanceof ViewGroup) {
                    // The overlay is a plain view that shows the snapshot as its background. It is
                    // added as the last child of the ViewGroup, at match-parent size.
                    final View clone = new View(appContext);
                    clone.setBackgroundDrawable(new BitmapDrawable(appContext.getResources(), snapshot));

                    final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) view).addView(clone, params);

                    clone.animate().alpha(0.0f).setDuration(400).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The new theme is applied when the fade starts, so it takes effect
                            // while the snapshot fades out over 400 ms.
                            applyThemeToView(view, theme);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup) view).removeView(clone);
                            // The overlay is removed and its bitmap recycled only at the end of
                            // the animation; the cancel callback does neither.
                            snapshot.recycle();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                } else {
                    // A view that is not a ViewGroup cannot host the overlay, so the snapshot is
                    // freed and the theme is applied directly.
                    snapshot.recycle();
                    applyThemeToView(view, theme);
                }
            } catch (Exception e) {
                applyThemeToView(view, theme);
            } finally {
                // Runs on every path and turns off the drawing cache that was enabled for the
                // snapshot.
                view.setDrawingCacheEnabled(false);
            }
        } else
            applyThemeToView(view, theme);
    }

    /**
     * 遍历View 及其底下的子控件，调整属性以切换主题
     *
     * @param rootView 遍历根节点
     * @param theme    主题
     */
    public static void applyTheme(View rootView, Resources.Theme theme) {
        applyThemeWithTransition(rootView, theme, true);
    }

    public static void applyThemeToView(final View v, Resources.Theme theme) {
        // The view itself is themed before its children. Each recursive call catches and prints
        // its own reflection failures, so a failure in one subtree does not stop its siblings from
        // being themed.
        if (v instanceof ThemeAware) {
            ((ThemeAware) v).setTheme(theme);
        }

        try {
            clearRecyclerCaches(v, theme);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearRecyclerCaches(View v, Resources.Theme theme) throws Exception {
        // Children are themed first, recursively through applyThemeToView, and only then are this
        // view's cached items cleared.
        if (v instanceof ViewGroup) {
            int count = ((ViewGroup) v).getChildCount();
            for (int i = 0; i < count; i++)
                applyThemeToView(((ViewGroup) v).getChildAt(i), theme);

            if (v instanceof AbsListView) {
                // The cached item views of an AbsListView are not among its children, so the loop
                // above never reaches them; clearing the private RecycleBin through reflection
                // drops them. This depends on the framework's private field and class names, and a
                // failed lookup throws back to applyThemeToView.
                Field field = AbsListView.class.getDeclaredField("mRecycler");
                field.setAccessible(true);

                Class<?> clazz = Class.forName("android.widget.AbsListView$RecycleBin");
                Method method = clazz.getDeclaredMethod("clear");
                method.setAccessible(true);
                Object recycleBin = field.get(v);
                method.invoke(recycleBin);
            } else if (v instanceof RecyclerView) {
                // RecyclerView is handled the same way: the Recycler's cache and the
                // RecycledViewPool are both cleared, using the support library's private member
                // names.
                final Field recyclerField = RecyclerView.class.getDeclaredField("mRecycler");
                recyclerField.setAccessible(true);
                final Object recycler = recyclerField.get(v);
                final Class<?> recyclerClass = Class.forName("android.support.v7.widget.RecyclerView$Recycler");
                final Method recyclerClearMethod = recyclerClass.getDeclaredMethod("clear");
                recyclerClearMethod.setAccessible(true);
                recyclerClearMethod.invoke(recycler);

                final Method recyclePoolMethod = Class.forName("android.support.v7.widget.RecyclerView").getDeclaredMethod("getRecycledViewPool");
                recyclePoolMethod.setAccessible(true);
                final Object recyclePool = recyclePoolMethod.invoke(v);
                final Method recyclePoolClearMethod = Class.forName("android.support.v7.widget.RecyclerView$RecycledViewPool").getDeclaredMethod("clear");
                recyclePoolClearMethod.setAccessible(true);
                recyclePoolClearMethod.invoke(recyclePool);
            }
        }
    }
}

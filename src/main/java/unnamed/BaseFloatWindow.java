/*
 * Shows a subclass-built view as a floating window through the system WindowManager and can remove
 * it after a set number of seconds. show asks createView for the view, adds it with layout params
 * from getWindowConfig and a window type chosen by shouldUseOverlayType and the API level, then
 * records the showing flag and schedules dismiss on a main-thread handler. dismiss cancels that
 * schedule, removes the view and clears the flag. A failed add records in OverlayPermissionStore
 * that overlay permission is not granted.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseFloatWindow implements FloatWindow {

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * called show.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected View view;
    /**
     * In seconds; zero or a negative value means the window stays until dismiss is called.
     */
    private int duration;
    private boolean shown;

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideFromHandler();
        }
    };

    private WindowTypeProvider paramsProvider = new WindowTypeProvider() {
        @Override
        public int getWindowType() {
            // The type is chosen case by case: overlay requested gives TYPE_APPLICATION_OVERLAY on
            // API 26+ and TYPE_SYSTEM_OVERLAY below. Without overlay, API 19 through 24 gives
            // TYPE_TOAST and anything else TYPE_PHONE. For example, API 23 without overlay gives
            // TYPE_TOAST, and API 28 without overlay gives TYPE_PHONE.
            int type = WindowManager.LayoutParams.TYPE_PHONE;
            if (shouldUseOverlayType()) {
                type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            }

            return type;
        }
    };

    private void hideFromHandler() {
        dismiss();
    }

    @Override
    public void show(Context context) {
        view = createView(context);
        if (view == null) {
            throw new IllegalArgumentException("view can not be null!");
        }
        addToWindow(view);
        // addToWindow sets the view field to null when addView throws, so a failed add leaves the
        // showing flag false.
        setShowing(view != null);

        // duration is in seconds and postDelayed takes milliseconds; the launcher's 6 becomes 6000
        // ms.
        if (duration > 0) {
            // 启动消失倒计时
            handler.postDelayed(hideRunnable, duration*1000);
        }
    }

    public void dismiss() {
        // Passing null clears every pending callback and message on this handler, including
        // hideRunnable, so a manual dismiss stops the timer from firing later.
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            WindowManager windowManager = (WindowManager) AppContextHolder.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            // Removal errors are only printed, so dismiss still nulls the view and clears the
            // flag.
            try {
                windowManager.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = null;
        }
        setShowing(false);
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public void setDuration(int seconds) {
        this.duration = seconds;
    }

    /**
     * Adds nothing when getWindowConfig returns null.
     */
    private void addToWindow(View view) {
        WindowManager windowManager = (WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        FloatWindowParams windowConfig = getWindowConfig();
        if (windowConfig != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = paramsProvider.getWindowType();
            params.flags = windowConfig.flags;
            params.format = windowConfig.format;
            params.width = windowConfig.width;
            params.height = windowConfig.height;
            params.gravity = windowConfig.gravity;
            params.x = windowConfig.x;
            params.y = windowConfig.y;
            // -1 is the FloatWindowParams marker for unset, which keeps the LayoutParams default.
            if (windowConfig.windowAnimations != -1) {
                params.windowAnimations = windowConfig.windowAnimations;
            }
            if (windowConfig.screenOrientation != -1) {
                params.screenOrientation = windowConfig.screenOrientation;
            }

            try {
                windowManager.addView(view, params);
            } catch (Exception e) {
                // Persisting false makes FloatWindowLauncher skip its first overlay branch on
                // later launches.
                OverlayPermissionStore.getInstance().setOverlayPermissionGranted(false);
                e.printStackTrace();
                this.view = null;
            }
        }
    }

    protected void setShowing(boolean showing) {
        this.shown = showing;
    }

    protected abstract FloatWindowParams getWindowConfig();

    protected abstract View createView(Context context);

    protected abstract boolean shouldUseOverlayType();

}

/*
 * Tracks one popup at a time through a weak reference: tracking a new popup dismisses the previous
 * one first, while tracking null only forgets the current one without dismissing it.
 */
package unnamed;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

public class PopupTracker {
    static WeakReference<PopupWindow> currentPopup = null;
    public static void track(PopupWindow popupWindow){
        if (popupWindow == null) {
            currentPopup = null;
        } else {
            dismissCurrent();
            currentPopup = new WeakReference<PopupWindow>(popupWindow);
        }
    }

    public static void dismissCurrent() {
        if (currentPopup != null) {
            PopupWindow pw = currentPopup.get();
            if (pw != null) {
                pw.dismiss();
            }
            currentPopup = null;
        }
    }
}

package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short system toasts.
 */
public class ToastUtil {

    public static void show(Toast toast) {
        toast.show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }
}

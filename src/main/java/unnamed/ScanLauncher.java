package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Opens a barcode scanner app through the common scan action.
 */
public class ScanLauncher {
    public static void launch(Activity activity) {
        try {
            activity.startActivity(new Intent("com.google.zxing.client.android.SCAN"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showTextToast("No scanner app found", false);
        }
    }
}

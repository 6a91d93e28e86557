package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;

import com.wellatro.news.HipuApplication;

/**
 * On a mobile network, offers to load pictures on wifi only (image loading setting 3).
 */
public class WifiTipHelper {

    public static void showWifiTipIfNeeded(Activity activity) {
        final HipuApplication application = HipuApplication.getInstance();
        if (activity.isFinishing() || application.mLoadingImage == 3
                || NetworkUtils.getNetworkType() != ConnectivityManager.TYPE_MOBILE) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("当前使用移动网络，是否仅在 Wi-Fi 下加载图片？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> application.mLoadingImage = 3)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

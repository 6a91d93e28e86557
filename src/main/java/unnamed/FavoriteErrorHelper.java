/*
 * Turns a result code from a favorite or tag request into feedback for the user. Most codes show a
 * toast. For codes 255 and 257, an account whose username starts with "HG_" instead gets a
 * two-button dialog whose right button opens the login screen. Code 0 shows nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

public class FavoriteErrorHelper {
    public static void showFavoriteError(final Context context, int ret) {
        // A null or non-Activity context passes this check. Only an Activity that is finishing
        // returns early, so nothing is raised for a screen that is closing.
        if (context != null && (context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        Account2 account = AccountManager.getInstance().getAccount();
        // True when the username is non-empty and starts with "HG_". For codes 255 and 257 it
        // chooses between a plain toast and the login dialog.
        boolean isAccountTokenEmpty = !TextUtils.isEmpty(account.username) && account.username.startsWith("HG_");
        String title = null;
        String msg = null;
        boolean showDialog = false;
        switch (ret) {
            // Zero is the success code, so nothing is shown.
            case 0:
                break;
            case 14:
                ToastUtils.showTextToast("今日收藏已达上限，请明日再试", false);
                break;
            case 254:
                ToastUtils.showTextToast("当前收藏文章数已达上限，若需收\n藏新内容，请先清理收藏夹", true);
                break;
            case 255:
                // Accounts without the "HG_" prefix get a toast. The others get the dialog, with
                // title and msg joined as its content.
                if (!isAccountTokenEmpty) {
                    ToastUtils.showTextToast("收藏失败，请稍后再试！", false);
                    break;
                } else {
                    title = "当前收藏数已达上限，登录后才";
                    msg = "可收藏更多哦~";
                    showDialog = true;
                    break;
                }
            case 256:
                ToastUtils.showTextToast("当前标签数已达上限，若需新增，\n请先清理已有标签~", false);
                break;
            case 257:
                if (!isAccountTokenEmpty) {
                    ToastUtils.showTextToast("建立标签失败，请稍后再试试~", false);
                    break;
                } else {
                    title = "当前标签数已达上限，登录后才可创";
                    msg = "建更多哦~";
                    showDialog = true;
                    break;
                }
            // Any code not listed above, negative ones included, falls back to a generic failure
            // toast.
            default:
                ToastUtils.showTextToast("收藏操作失败，请稍后再试试~", false);
                break;
        }

        // Only the 255 and 257 branches set showDialog, so title and msg are always non-null here.
        if (showDialog) {
            new LocationSwitchSimpleDialog.Builder()
                    .setContent(title, msg)
                    .setLeftButtonText("取消")
                    .setRightButtonText("去登录")
                    .setListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {

                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            // Starts login with request code 1234 and the favourite-card login
                            // source. The left-button handler does nothing.
                            NormalLoginActivity.launchActivityWithListener(context, null, 1234, LoginSource.LOGIN_CARD_FAVOURITE);
                        }
                    })
                    .build(context)
                    .show();
        }
    }
}

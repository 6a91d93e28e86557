/*
 * Shows custom, centered, short toasts built from inflated layouts, all using the static context
 * that initContext loads from ClientInfoManager. initContext must run first; until then context is
 * null. showToast adds a success or failure icon to text, showCoinToast renders a reward line with
 * the amount highlighted, showPlainToast shows text without an icon, and getErrorMessage maps
 * error codes to string resources.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.common.R;

public class ToastUtils {
    private static Context context;

    public static void initContext() {
        context = ClientInfoManager.getInstance().getContext();
    }

    public static void showStringResToast(int resId, boolean success) {
        try {
            // Any failure, including a missing resource id, is swallowed and no toast appears.
            CharSequence char_seq = context.getText(resId).toString();
            showToast(char_seq, success);
        } catch (Exception ex) {

        }
    }

    public static void showTextToast(String text, boolean success) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            showToast(text, success);
        }
    }

    public static void showNetworkErrorToast() {
        // Shown only when the network is disconnected; otherwise the call does nothing.
        if (!NetworkUtils.isNetworkConnected()) {
            CharSequence char_seq = context.getText(R.string.network_disconnected).toString();
            showToast(char_seq, false);
        }
    }

    public static void showToast(CharSequence char_seq, boolean success) {

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.customized_toast_layout, null);

            TextView txView = (TextView) layout.findViewById(R.id.toastTxt);
            txView.setText(char_seq);
            if (success) {
                // The icon goes in the left compound slot; the zeros leave top, right and bottom
                // empty.
                txView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.notice_succeed, 0, 0, 0);
            } else {
                txView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.notice_failure, 0, 0, 0);
            }

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.show(toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showReadCoinToast(int reward) {
        // The prefix comes first and stays uncolored; showCoinToast appends the amount after it.
        CharSequence prefix = "阅读文章";
        showCoinToast(prefix, reward);
    }

    public static void showWatchVideoCoinToast(int reward) {
        CharSequence prefix = "观看视频";
        showCoinToast(prefix, reward);
    }

    public static void showShareCoinToast(int reward) {
        CharSequence prefix = "分享成功";
        showCoinToast(prefix, reward);
    }

    public static void showProfileCoinToast(int reward) {
        CharSequence prefix = "完善个人信息";
        showCoinToast(prefix, reward);
    }

    public static void showBindPhoneCoinToast(int reward) {
        CharSequence prefix = "绑定手机号";
        showCoinToast(prefix, reward);
    }

    private static void showCoinToast(CharSequence prefix, int reward) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.customized_coin_toast_layout, null);

            // The coin layout's root view is itself the TextView, so it is cast directly instead
            // of being looked up by id.
            TextView textView = (TextView) layout;
            // For a 4-character prefix and reward 10, the text is the prefix, then "+10", then the
            // suffix. The color span runs from index 4 to the end, covering "+10" and the suffix
            // but not the prefix.
            SpannableStringBuilder builder = new SpannableStringBuilder(prefix + "+" + reward + "个金币");
            final ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFFD336);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text later appended at the end take the same color.
            builder.setSpan(colorSpan, prefix.length(), builder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(builder);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.show(toast);
        } catch (Exception e) {

        }
    }

    public static void showErrorToast(int errorCode) {
        String msg = getErrorMessage(errorCode);
        showTextToast(msg, false);
    }

    public static String getErrorMessage(int errorCode) {
        // Codes 700 to 704 each map to their own string; any other code, including 0 or negatives,
        // falls back to server_error.
        int id = R.string.server_error;

        switch (errorCode) {
            case 700:
                id = R.string.server_failed;
                break;
            case 701:
                id = R.string.network_timeout;
                break;
            case 702:
                id = R.string.webservice_issue;
                break;
            case 703:
                id = R.string.empty_response;
                break;

            case 704:
                id = R.string.network_error_retry;
                break;

            default:
                break;
        }
        return ResourceUtil.getString(id);
    }

    public static void showMessageToast(String errorMessage) {
        // Empty messages fall back to the edit_info_error resource, so a toast is still shown.
        if (!android.text.TextUtils.isEmpty(errorMessage)) {
            showTextToast(errorMessage, false);
        } else {
            showStringResToast(R.string.edit_info_error, false);
        }
    }

    public static void showPlainToast(CharSequence char_seq) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Uses the layout without the label, so unlike showToast there is no success or
            // failure icon.
            View layout = inflater.inflate(R.layout.customized_toast_without_label_layout, null);

            TextView txView = (TextView) layout.findViewById(R.id.toastTxt);
            txView.setText(char_seq);

            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil.show(toast);
        } catch (Exception e) {

        }
    }

}

package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

/**
 * Mobile-number helpers of the login and bind screens: the forms a number takes (typed with
 * separators, sent with the country code), checks of the inputs, the captcha countdown, and the
 * messages shown for the server's answers.
 */
public class MobileUtils {

    /** The country code the server expects before a mobile number. */
    public static final String COUNTRY_CODE = "86";
    public static final String COUNTRY_CODE_PREFIX = COUNTRY_CODE;
    public static final String MOBILE_PREFIX = COUNTRY_CODE;

    /** Typed numbers are shown as 3-4-4 digit groups split by a space. */
    public static final String SEPARATOR = " ";
    public static final String MOBILE_SEPARATOR = SEPARATOR;
    public static final String SEPARATOR_PATTERN = "\\s";

    public static final String CHANNEL_KEY = "channel";
    public static final String DEFAULT_LOGIN_SOURCE = LoginSource.UNKNOW.toString();
    public static final String DEFAULT_LOGIN_REMINDER = "";
    /** The login source of the plugin games' special login. */
    public static final String SPECIAL_LOGIN_FROM = "MillionHero";

    private static final int MOBILE_LENGTH = 11;
    private static final int CAPTCHA_LENGTH = 4;
    private static final long CAPTCHA_WAIT_MILLIS = 60000;

    public interface ErrorCallback {
        void onError(String description);
    }

    private static boolean loggedIn;

    public static void setLoggedIn(boolean loggedIn) {
        MobileUtils.loggedIn = loggedIn;
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.length() == MOBILE_LENGTH && mobile.startsWith("1")
                && TextUtils.isDigitsOnly(mobile);
    }

    public static boolean isValidMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isValidCaptcha(String captcha) {
        return !TextUtils.isEmpty(captcha) && captcha.length() >= CAPTCHA_LENGTH && TextUtils.isDigitsOnly(captcha);
    }

    /** The number as the server takes it: the country code before the digits. */
    public static String formatMobile(String mobile) {
        return COUNTRY_CODE + mobile;
    }

    /** The number as it is typed: digit groups split by the separator. */
    public static String formatMobile(String mobile, String separator) {
        return insertSeparators(mobile, separator);
    }

    public static String insertSeparators(String digits, String separator) {
        if (digits == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(separator);
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    public static boolean validateMobile(String mobile, ErrorCallback callback) {
        if (TextUtils.isEmpty(mobile)) {
            callback.onError(getString(R.string.mobile_is_empty));
            return false;
        }
        if (!isValidMobile(mobile)) {
            callback.onError(getString(R.string.mobile_wrong));
            return false;
        }
        return true;
    }

    public static boolean validateMobileOrEmail(String mobileOrEmail, ErrorCallback callback) {
        if (mobileOrEmail != null && mobileOrEmail.contains("@")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(mobileOrEmail).matches()) {
                callback.onError(getString(R.string.login_failed));
                return false;
            }
            return true;
        }
        return validateMobile(mobileOrEmail, callback);
    }

    public static boolean validateCaptcha(String captcha, ErrorCallback callback) {
        if (TextUtils.isEmpty(captcha)) {
            callback.onError(getString(R.string.code_is_empty));
            return false;
        }
        if (!isValidCaptcha(captcha)) {
            callback.onError(getString(R.string.code_length_wrong));
            return false;
        }
        return true;
    }

    public static boolean validatePassword(String password, ErrorCallback callback) {
        if (TextUtils.isEmpty(password)) {
            callback.onError(getString(R.string.login_failed));
            return false;
        }
        return true;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Marks the chosen field layout as selected (and in error when asked) and clears the others. */
    public static void highlightLayout(View[] layouts, View selected, boolean error) {
        for (View layout : layouts) {
            if (layout != null) {
                layout.setSelected(layout == selected);
                layout.setActivated(error && layout == selected);
            }
        }
    }

    /** A tap on the layout puts the focus into its edit field. */
    public static void bindLayoutFocus(View layout, final EditText edit) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.requestFocus();
            }
        });
    }

    public static void updateClearButton(int length, View clearView) {
        clearView.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
    }

    /** Counts the wait before another captcha may be asked for on the button, then enables it. */
    public static CountDownTimer createCountDownTimer(final TextView button) {
        return new CountDownTimer(CAPTCHA_WAIT_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(button.getContext().getString(R.string.mobile_captcha_count_down_txt,
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                button.setText(R.string.fast_login_get_mobile_captcha_hint);
                button.setEnabled(true);
            }
        };
    }

    public static CountDownTimer createCaptchaTimer(TextView button) {
        return createCountDownTimer(button);
    }

    public static void showError(int errorCode, String message) {
        showApiError(errorCode, message);
    }

    public static void showError(Options options) {
        if (options != null) {
            showApiError(options.getValue(), options.getText());
        }
    }

    /** Shows the server's message for a failed request, or a general failure when it gave none. */
    public static void showApiError(int errorCode, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextToast(message, false);
        } else {
            ToastUtils.showStringResToast(errorCode < 0 ? R.string.network_error : R.string.login_failed, false);
        }
    }

    public static void showCaptchaResult(int statusCode, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showTextToast(message, statusCode == 0);
        }
    }

    public static void reportLoginFailed(Options options) {
        Logger2.info("MobileUtils", "login failed: " + options.getValue() + " " + options.getText());
    }

    private static String getString(int resId) {
        return HipuApplication.getInstance().getString(resId);
    }
}

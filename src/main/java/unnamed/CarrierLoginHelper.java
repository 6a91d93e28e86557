/*
 * Runs one-key login through OneKeyAuthClient. The constructor sets up the client and routes two
 * button ids on the authorization page to click listeners that the caller supplies. startLogin
 * then requests a token with the configured app id and secret. The JSON reply becomes an
 * AuthResult and is mapped onto the LoginCallback as cancel, failure, or success with the token.
 * isChinaMobileSim is a static check on SIM state and operator code.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.wellatro.news.share.R;

import org.json.JSONObject;

public class CarrierLoginHelper {

    private final UiConfigBuilder uiConfig;
    private final OneKeyAuthClient client;
    private LoginCallback listener;
    private View.OnClickListener finishClickListener;
    private View.OnClickListener backClickListener;

    public CarrierLoginHelper(Context context) {
        client = OneKeyAuthClient.getInstance(context);
        client.setLogEnabled(false);
        client.setTimeout(8000L);
        uiConfig = UiConfigBuilder.create();
        // The UI listeners read the fields at click time, so setFinishClickListener and
        // setBackClickListener also work after construction; the View passed on is null.
        uiConfig.setClickListener("umcskd_authority_finish", new UiClickListener() {
            @Override
            public void onClick(Context context) {
                if (finishClickListener != null) {
                    finishClickListener.onClick(null);
                }
            }
        });

        uiConfig.setClickListener("umcsdk_title_back_button", new UiClickListener() {
            @Override
            public void onClick(Context context) {
                if (backClickListener != null) {
                    backClickListener.onClick(null);
                }
            }
        });
    }

    public static boolean isChinaMobileSim(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // True only when a TelephonyManager is present, the SIM is in the READY state and its
        // operator code is in the list below.
        return manager != null
                && manager.getSimState() == TelephonyManager.SIM_STATE_READY
                && isChinaMobileSimOperator(manager.getSimOperator());
    }

    private static boolean isChinaMobileSimOperator(String simOperator) {
        // Exactly three operator codes match; any other value returns false.
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46007":
                return true;
            default:
                return false;
        }
    }

    public void setFinishClickListener(View.OnClickListener finishClickListener) {
        this.finishClickListener = finishClickListener;
    }

    public void setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public void startLogin(LoginCallback listener) {
        // Only the latest listener is kept. The reply reads this field when it arrives, so a
        // second startLogin before the first reply sends that first reply to the new listener.
        this.listener = listener;
        AppConfig config = AppConfigProvider.getInstance().getConfig();
        String appId = config.getCarrierAppId();
        String appSecret = config.getCarrierAppSecret();
        client.requestToken(appId, appSecret, "4", new JsonCallback() {
            @Override
            public void onResult(JSONObject result) {
                LoginCallback listener = CarrierLoginHelper.this.listener;
                // A null reply is reported as a failure with the localized unknown-error string.
                if (result == null) {
                    if (listener != null) {
                        listener.onFail(ShareAppChecker.getString(R.string.unknown_error));
                    }
                } else {
                    AuthResult authResult = AuthResult.fromJson(result);
                    // Checked before isSuccess, so 102121 reaches onCancel instead of onFail.
                    if (authResult.getResultCode() == 102121) {
                        // cancel
                        if (listener != null) {
                            listener.onCancel();
                        }
                        return;
                    }
                    // Any other code except 103000 fails with the server's result description.
                    if (!authResult.isSuccess()) {
                        if (listener != null) {
                            listener.onFail(authResult.getResultDesc());
                        }
                        return;
                    }
                    if (listener != null) {
                        listener.onSuccess(authResult.getToken());
                    }
                }
            }
        });
    }
}

/*
 * Binds this device's new push token for one channel to the server, along with the token it
 * replaces, the time zone, push and sound switches, brand and device id. The constructor builds
 * every parameter and saves the new token locally; handleResult stores the bind time, and
 * onCancelled reports the parameters through ActionParams while isCached is true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class HuaweiTokenBindRequest extends ApiRequestTask {
    public HuaweiTokenBindRequest(RequestListener caller) {
        super(caller);

        isCached = true;
        apiRequest = new ApiRequest("push/binding-token-for-android");
        name = "binding-token-for-android";

        String newToken = DeviceUtil.getPushToken("huawei");
        apiRequest.addParam("new_token", newToken);
        // The channel's own saved token is preferred, and the shared push_token value is used only
        // when it is empty.
        String oldToken = PrefHelper.getString("push_token");
        String hwOldToken = PrefHelper.getString("push_huawei_token");
        if (TextUtils.isEmpty(hwOldToken)) {
            hwOldToken = oldToken;
        }

        if (!TextUtils.isEmpty(hwOldToken)) {
            // Gives the old token this channel's HMSP prefix, e.g. UMPP1234 becomes HMSP1234;
            // replace swaps every occurrence of the prefix, not just the leading one.
            if (hwOldToken.startsWith("UMPP")) {
                hwOldToken = hwOldToken.replace("UMPP", "HMSP");
            } else if (hwOldToken.startsWith("MMPP")) {
                hwOldToken = hwOldToken.replace("MMPP", "HMSP");
            } else if (hwOldToken.startsWith("OPPO")) {
                hwOldToken = hwOldToken.replace("OPPO", "HMSP");
            }
        }

        apiRequest.addParam("old_token", hwOldToken);
        // Written only after old_token was read from the same key, so the next bind reports this
        // token as the old one.
        PrefHelper.putString("push_huawei_token", newToken);
        Logger2.d("bindHuaweiToken", "Huawei push token:" + newToken);

        Calendar cal = Calendar.getInstance();
        // Offset in milliseconds including daylight saving, sent as seconds: eight hours ahead
        // with no DST gives 28800000 / 1000 = 28800.
        int tzOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
        apiRequest.addParam("time_zone", tzOffset / 1000);

        apiRequest.addParam("enable", HipuApplication.getInstance().mbEnablePush ? 1 : 0);
        apiRequest.addParam("sound", !HipuApplication.getInstance().mbMutePushSound ? 1 : 0);
        int pushLevels = PushNotifier.getBrandCode();
        if ("zxpad".equals("xiaomi")) {
            apiRequest.addParam("push_level", pushLevels + 1073741824);
        } else {
            apiRequest.addParam("push_level", pushLevels + 1879048193);
        }
        apiRequest.addParam("push_key", PushChannelManager.getInstance().getRegId());
        apiRequest.addParam("brand", Build.BRAND);
        apiRequest.addParam("device_id", DeviceUtil.getDeviceId());
    }

    @Override
    protected void handleResult(JSONObject json) {
        PrefHelper.putLong("huawei_push_bind", System.currentTimeMillis());
    }

    @Override
    protected void onCancelled() {
        if (isCached) {
            ActionParams.reportRequest("push/bind_huawei_push_token", apiRequest.getParams(), null, true);
        }
    }
}

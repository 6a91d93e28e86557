/*
 * Sends one channel's fresh push token to the binding endpoint together with the token it
 * supersedes, the time zone, push and sound switches, brand and device id. The constructor
 * assembles the parameters and stores the new token; handleResult saves the bind time, and
 * onCancelled passes the parameters to ActionParams.reportRequest while isCached is true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class UmengTokenBindRequest extends ApiRequestTask {

    public UmengTokenBindRequest(RequestListener caller) {
        super(caller);

        isCached = true;
        apiRequest = new ApiRequest("push/binding-token-for-android");
        name = "binding-token-for-android";

        String newToken = DeviceUtil.getPushToken("umeng");
        apiRequest.addParam("new_token", newToken);
        String oldToken = PrefHelper.getString("push_token");
        // The channel-specific saved token is used first, and push_token is read only as a
        // fallback when that value is empty.
        String umOldToken = PrefHelper.getString("push_umeng_token");
        if (TextUtils.isEmpty(umOldToken)) {
            umOldToken = oldToken;
        }
        if (!TextUtils.isEmpty(umOldToken)) {
            // Puts the old token under this channel's UMPP prefix, e.g. HMSP1234 becomes UMPP1234;
            // every occurrence of the matched prefix is replaced.
            if (umOldToken.startsWith("MMPP")) {
                umOldToken = umOldToken.replace("MMPP", "UMPP");
            } else if (umOldToken.startsWith("HMSP")) {
                umOldToken = umOldToken.replace("HMSP", "UMPP");
            } else if (umOldToken.startsWith("OPPO")) {
                umOldToken = umOldToken.replace("OPPO", "UMPP");
            }
        }
        apiRequest.addParam("old_token", umOldToken);
        // Stored after old_token was taken from the same key, so the following bind sends this
        // value as the old token.
        PrefHelper.putString("push_umeng_token", newToken);
        Logger2.d("bindUmengToken", "Umeng push token:" + newToken);

        Calendar cal = Calendar.getInstance();
        // ZONE_OFFSET plus DST_OFFSET is in milliseconds and is sent in seconds; eight hours ahead
        // with one DST hour gives 32400000 / 1000 = 32400.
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
        apiRequest.addParam("brand", Build.BRAND);
        apiRequest.addParam("device_id", DeviceUtil.getDeviceId());
    }

    @Override
    protected void handleResult(JSONObject json) {
        PrefHelper.putLong("umeng_push_bind", System.currentTimeMillis());
    }

    @Override
    protected void onCancelled() {
        if (isCached) {
            ActionParams.reportRequest("push/bind_umeng_push_token", apiRequest.getParams(), null, true);
        }
    }
}

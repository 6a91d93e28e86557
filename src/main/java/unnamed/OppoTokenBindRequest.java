/*
 * Registers the current push token of one channel with the server, passing the registration id,
 * the replaced token, time zone, push and sound switches, brand and device id. Everything is set
 * up in the constructor, which also saves the new token; handleResult records when the bind
 * succeeded, and onCancelled reports the parameters while isCached is true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.Calendar;

import org.json.JSONObject;

public class OppoTokenBindRequest extends ApiRequestTask {

    public OppoTokenBindRequest(RequestListener caller) {
        super(caller);

        isCached = true;
        apiRequest = new ApiRequest("push/binding-token-for-android");
        name = "binding-token-for-android";

        // The registration id is sent as returned, without URL encoding.
        apiRequest.addParam("push_key", PushChannelManager.getInstance().getRegId());
        String newToken = DeviceUtil.getPushToken("oppo");
        apiRequest.addParam("new_token", newToken);
        String oldToken = PrefHelper.getString("push_token");
        // A token saved for this channel wins over the shared push_token value, which only fills
        // in when the channel's value is empty.
        String oppoOldToken = PrefHelper.getString("push_oppo_token");
        if (TextUtils.isEmpty(oppoOldToken)) {
            oppoOldToken = oldToken;
        }

        if (!TextUtils.isEmpty(oppoOldToken)) {
            // Moves an old token from another channel's prefix onto OPPO, e.g. MMPP1234 becomes
            // OPPO1234; replace changes every occurrence of the prefix.
            if (oppoOldToken.startsWith("MMPP")) {
                oppoOldToken = oppoOldToken.replace("MMPP", "OPPO");
            } else if (oppoOldToken.startsWith("HMSP")) {
                oppoOldToken = oppoOldToken.replace("HMSP", "OPPO");
            } else if (oppoOldToken.startsWith("UMPP")) {
                oppoOldToken = oppoOldToken.replace("UMPP", "OPPO");
            }
        }

        apiRequest.addParam("old_token", oppoOldToken);
        // Saved after the old value was read from this key, so it becomes old_token on the next
        // bind.
        PrefHelper.putString("push_oppo_token", newToken);

        Calendar cal = Calendar.getInstance();
        // A zone five hours behind with no DST gives -18000000 ms, sent as -18000 seconds.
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
        PrefHelper.putLong("oppo_push_bind", System.currentTimeMillis());
    }

    @Override
    protected void onCancelled() {
        if (isCached) {
            ActionParams.reportRequest("push/bind_umeng_push_token", apiRequest.getParams(), null, true);
        }
    }
}

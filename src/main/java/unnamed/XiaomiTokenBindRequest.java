/*
 * Binds one channel's push token to the server with the replaced token, time zone, push and sound
 * switches, an encoded registration id, brand and device id, all built in the constructor, which
 * also saves the new token. handleResult records the bind time, keeps the raw response and
 * extracts a list of topics that getComments returns. onCancelled reports the parameters while
 * isCached is true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class XiaomiTokenBindRequest extends ApiRequestTask {
    private String[] topics = null;

    public XiaomiTokenBindRequest(RequestListener caller) {
        super(caller);

        isCached = true;
        apiRequest = new ApiRequest("push/binding-token-for-android");
        name = "binding-token-for-android";

        String newToken = DeviceUtil.getPushToken("xiaomi");
        apiRequest.addParam("new_token", newToken);
        String oldToken = PrefHelper.getString("push_token");
        String xiaomiOldToken = PrefHelper.getString("push_xiaomi_token");
        // Falls back to the shared push_token value only when no token was saved for this channel.
        if (TextUtils.isEmpty(xiaomiOldToken)) {
            xiaomiOldToken = oldToken;
        }

        if (!TextUtils.isEmpty(xiaomiOldToken)) {
            // Rewrites another channel's prefix to MMPP, e.g. OPPO1234 becomes MMPP1234; replace
            // changes every occurrence of that prefix.
            if (xiaomiOldToken.startsWith("UMPP")) {
                xiaomiOldToken = xiaomiOldToken.replace("UMPP", "MMPP");
            } else if (xiaomiOldToken.startsWith("HMSP")) {
                xiaomiOldToken = xiaomiOldToken.replace("HMSP", "MMPP");
            } else if (xiaomiOldToken.startsWith("OPPO")) {
                xiaomiOldToken = xiaomiOldToken.replace("OPPO", "MMPP");
            }
        }

        apiRequest.addParam("old_token", xiaomiOldToken);
        // Saved after reading the old value from this key, so this token is sent as old_token on
        // the next bind.
        PrefHelper.putString("push_xiaomi_token", newToken);
        Logger2.d("bindXiaomiToken", "Xiaomi push token:" + newToken);

        Calendar cal = Calendar.getInstance();
        // Offset in milliseconds including daylight saving, divided to seconds: eight hours ahead
        // with no DST gives 28800.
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

        String regId = PushChannelManager.getInstance().getRegId();
        // push_key is sent URL-encoded as UTF-8 and only when a registration id exists; if
        // encoding throws, the parameter is left out.
        if (!TextUtils.isEmpty(regId)) {
            try {
                apiRequest.addParam("push_key", URLEncoder.encode(regId, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        apiRequest.addParam("brand", Build.BRAND);
        apiRequest.addParam("device_id", DeviceUtil.getDeviceId());
    }

    public String[] getComments() {
        return topics;
    }

    @Override
    protected void handleResult(JSONObject jObj) {
        PrefHelper.putLong("xiaomi_push_bind", System.currentTimeMillis());
        if (jObj != null) {
            // The full response is saved under push_topic_list before the topics array is parsed.
            PrefHelper.putString("push_topic_list", jObj.toString());
            JSONArray array = jObj.optJSONArray("topics");
            if (array != null) {
                // topics is replaced only when the response carries a topics array; otherwise it
                // keeps its previous value, which starts as null.
                topics = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    topics[i] = array.optString(i);
                }
            }
        }
    }

    @Override
    protected void onCancelled() {
        if (isCached) {
            ActionParams.reportRequest("push/bind_xiaomi_push_token", apiRequest.getParams(), null, true);
        }
    }
}

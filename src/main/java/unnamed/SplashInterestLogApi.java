/*
 * Reports a splash-interest event to the proxy/splash-interest-log endpoint. The constructor adds
 * source, bucket, date, platform and new-user fields to the caller's log parameters. It then wraps
 * them in an envelope carrying date, task name and user id, and sends that envelope as one JSON
 * string in the data parameter. No listener is attached, and the response is only logged.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SplashInterestLogApi extends ApiRequestTask {

    public SplashInterestLogApi(LogParams interestLog, String subType) {
        super(null);
        getComments();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        // Formatting in GMT means the zone part always reads +0000 and the date does not depend on
        // the device zone.
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        String curDate = df.format(new Date(System.currentTimeMillis()));
        Account2 account = DataCenter.getInstance().getAccount();
        Logger2.d("SplashInterestLogApi", "curDate=" + curDate);
        // The caller's JSON object is changed in place; the keys below are added to
        // interestLog.params itself.
        JSONObject log = interestLog.params;
        try {
            log.put("actionSrc", "");
            log.put("srcType", 1);
            log.put("bucket_id", ExperimentConfig.getInstance().getBucketId());
            log.put("date", curDate);
            log.put("appid", "YOUR_APP_ID");
            log.put("subType", subType);
            log.put("platform", "android");
            // TRUE only for a guest whose new-user login time was saved within the last 24 hours;
            // signed-in accounts are always reported as FALSE.
            if (account.isGuest() && InterestSplashManager.getInstance().isNewUserLogin()) {
                log.put("is_new_user", "TRUE");
            } else {
                log.put("is_new_user", "FALSE");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject value = new JSONObject();
        try {
            value.put("date", curDate);
            value.put("task", "realtimelog");
            value.put("userid", String.valueOf(account.userId));
            value.put("log", log);
            value.put("create_status", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole envelope, with the log nested inside, travels as a single JSON text value.
        apiRequest.addParam("data", NBSJSONObjectInstrumentation.toString(value));
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        Logger2.d("SplashInterestLogApi", "status" + jsonObject.optString("status"));
        Logger2.d("SplashInterestLogApi", "code" + jsonObject.optInt("code"));
    }

    private void getComments() {
        apiRequest = new ApiRequest("proxy/splash-interest-log");
        name = "splash-interest-log";
    }
}

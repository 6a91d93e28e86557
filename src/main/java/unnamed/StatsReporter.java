/*
 * Builds statistics query strings for audio playback, errors and a tab view, and sends them
 * through AccountApi.report. Device, app and user fields are captured once in the static block,
 * and the network type is refreshed before play and error reports. Each segment starts with a
 * formatted timestamp and a marker, with fields joined by "$" and segments by "@", then buildUrl
 * wraps it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatsReporter {
    private static String baseUrl = "http://stats.example/appsta.js?datatype=fmyd";

    private static String publishId = "";
    private static String osVersion;
    private static String appVersion;
    private static String model;
    private static String networkType;
    private static String userKey;

    /**
     * The "+" in the pattern puts a literal plus sign between the date and time parts.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd+HH:mm:ss");

    static {
        appVersion = AppChannel.getVersionName();
        // publishId is chosen between two fixed values by BoxedBooleans.BOXED_FALSE.
        publishId = BoxedBooleans.BOXED_FALSE.booleanValue() ? "xinwen" : "wellatro";
        osVersion = "android_" + Build.VERSION.RELEASE;
        model = Build.MODEL;
        userKey = DeviceUtil.getUserKey();
    }

    private static final String buildPageUrl(String dateStr, String sourceId, String chlname, String type) {
        // id is always written, while ref and type appear only when non-empty; e.g. id "x", ref
        // "y", type null give dateStr#page#id=x$ref=y. A null id is appended as the text "null".
        String qeury = dateStr + "#page#";
        qeury += "id=" + sourceId;
        if (!TextUtils.isEmpty(chlname)) {
            qeury += "$ref=" + chlname;
        }
        if (!TextUtils.isEmpty(type)) {
            qeury += "$type=" + type;
        }
        return qeury;
    }

    private static void updateNetworkType() {
        networkType = NetworkUtils.getNetworkTypeName();
    }

    /**
     * 视频播放信息
     */
    private static String buildVideoUrl(String dateStr, int time, int progress, int totaltime, String vid) {
        // Writes yn=yes with the total duration, the start position and the played time;
        // buildErrorUrl writes yn=no and the message instead.
        String qeury = dateStr + "#v#";
        qeury += "vid=" + vid;
        qeury += "$yn=yes";
        qeury += "$pdur=";
        qeury += String.valueOf(totaltime);
        qeury += "$pstart=";
        qeury += String.valueOf(progress);
        qeury += "$ptime=";
        qeury += String.valueOf(time);
        return qeury;
    }

    private static String buildErrorUrl(String vid, String errormsg) {
        // Unlike the other builders, this one formats its own timestamp.
        String dateStr = dateFormat.format(new Date());
        String qeury = dateStr + "#v#";
        qeury += "vid=" + vid;
        qeury += "$yn=no";
        qeury += "$err=";
        qeury += errormsg;
        return qeury;
    }

    private static String buildUrl(String query) {
        // Only publishId and the session query go through URLEncoder; the other values are
        // inserted as they are and the whole URL is then encoded.
        String url = baseUrl + "&mos=" + osVersion + "&softversion=" + appVersion
                + "&publishid=" + URLEncoder.encode(publishId) + "&userkey=" + userKey
                + "&ua=" + model + "&net=" + networkType + "&logintime=1449216485&session="
                + URLEncoder.encode(query);
        // The fully assembled URL then passes through ApiRequest.encodeUrl.
        return ApiRequest.encodeUrl(url);
    }

    public static void reportPlay(int time, int progress, int totaltime, String vid, FeedItem.ReferInfo referInfo) {
        updateNetworkType();
        String dateStr = dateFormat.format(new Date());
        String query = buildVideoUrl(dateStr, time, progress, totaltime, vid);

        String id = null;
        String chlname = null;
        String type = null;
        if (referInfo != null) {
            id = referInfo.refId;
            chlname = referInfo.refName;
            type = referInfo.refType;
        }
        // The play and page segments share one timestamp and are joined by "@"; a null referInfo
        // leaves id, ref and type null.
        query += "@" + buildPageUrl(dateStr, id, chlname, type);

        String url = buildUrl(query);
        AccountApi.report(FeedItem.DEFAULT_SOURCE, url);
    }

    public static void reportRadioTab() {
        // This report skips updateNetworkType, so it sends the network type stored by the last
        // play or error report, or null before any.
        String dateStr = dateFormat.format(new Date());
        String query = buildPageUrl(dateStr, "电台", "导航栏", null);

        String url = buildUrl(query);
        AccountApi.report(FeedItem.DEFAULT_SOURCE, url);
    }

    public static void reportError(String vid, String msg) {
        updateNetworkType();
        String query = buildErrorUrl(vid, msg);

        String url = buildUrl(query);
        AccountApi.report(FeedItem.DEFAULT_SOURCE, url);
    }

}

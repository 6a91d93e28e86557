/*
 * Builds URLs for a web quiz page, with a login token and device details appended as query
 * parameters. buildActiveUrl is the entry point: with a stored token and a signed-in account, it
 * wraps the page URL, itself carrying the common parameters, inside an activation URL; otherwise
 * it returns the bare page URL. appendCommonParams adds each value through appendParam, which
 * first strips any earlier value of the same key with removeParam. Device values are cached where
 * possible: the device hash and IMEI go to preferences after the first read, and the token to a
 * static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MillionUrlUtils {

    /**
     * Sent as the version_sdk parameter.
     */
    public static final String APP_ID = String.valueOf(10005);

    /**
     * Lower-case digits used by toHex.
     */
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f'};

    private static final char[] EMPTY_CHARS = new char[0];

    /**
     * The jump URL is passed through Uri.encode so its own query string stays a single parameter
     * value; the user name and avatar are encoded the same way, while the user id is appended raw.
     */
    public static String buildActiveUrl() {
        Account2 account = GlobalDataCenter.getInstance().getAccount();
        String token = getToken();
        StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(token) && account != null) {
            stringBuilder.append("https://dati.huajiao.com/user/active");
            stringBuilder.append("?token=").append(token).append("&jumpurl=").append(Uri.encode(buildMillionUrl("https://dati.huajiao.com/million"))).append("&name=")
                    .append(Uri.encode(account.username)).append("")
                    .append(account.userId).append("&avatar=").append(Uri.encode(account.profileUrl)).append("&channel=").append("");
        } else {
            stringBuilder.append("https://dati.huajiao.com/million");
        }

        return stringBuilder.toString();
    }

    /**
     * Reads the static field first and falls back to preferences, storing the result in the field;
     * an empty stored value makes the next call read preferences again.
     */
    public static String getToken() {
        return !TextUtils.isEmpty(DatiPlugin.sourceTag) ? DatiPlugin.sourceTag : (DatiPlugin.sourceTag = PrefHelper.getString("million_token", ""));
    }

    /**
     * Updates both the static cache and preferences, so getToken sees the value at once and after
     * the process restarts.
     */
    public static void setToken(String token) {
        DatiPlugin.sourceTag = token;
        PrefHelper.putString("million_token",token);
    }

    /**
     * A null or empty url falls back to the default page before the common parameters are added.
     */
    public static String buildMillionUrl(String url) {
        url = TextUtils.isEmpty(url) ? "https://dati.huajiao.com/million" : url;
        StringBuilder stringBuilder = new StringBuilder(url);
        url = appendCommonParams(stringBuilder.toString());
        return url;
    }

    /**
     * A null url is returned unchanged; otherwise each value is passed through appendParam in
     * turn, using the application instance as context.
     */
    public static String appendCommonParams(String url) {
        if (url != null) {
            Context context = HipuApplication.getInstanceApplication();
            url = appendParam(url, "", getDeviceHash(context));
            url = appendParam(url, "version_sdk", APP_ID);
            url = appendParam(url, "ch_host", getChannelHost());
            url = appendParam(url, "apkid", context.getPackageName());
            url = appendParam(url, "version_host", String.valueOf(getVersionCode(context, context.getPackageName())));
            url = appendParam(url, "", String.valueOf(Build.VERSION.SDK_INT));
            url = appendParam(url, "MemTotal", getMemTotal());
        }
        return url;
    }

    /**
     * Cached in preferences: on first use it concatenates the IMEI, the android_id setting and the
     * serial number, hashes the result, stores the hex digest and returns the stored value
     * afterward. A null android_id is appended by StringBuilder as the text null.
     */
    public static String getDeviceHash(Context context) {
        String deviceHash = (String) ContextPrefs.get(context, "hot_vedio_imei", "");
        if (TextUtils.isEmpty(deviceHash)) {
            String deviceId = getImei(context);
            String androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            StringBuilder stringBuilder = new StringBuilder(deviceId);
            stringBuilder.append(androidId);
            stringBuilder.append(getSerialNumber());

            deviceHash = hashToHex(stringBuilder.toString());

            ContextPrefs.put(context, "hot_vedio_imei", deviceHash);
        }
        return deviceHash;
    }

    /**
     * Two hex digits per byte, high nibble first; e.g. byte 0x3A gives "3a", and byte -1 gives
     * "ff" because the masks drop the sign-extended bits.
     */
    private static String toHex(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
            r.append(HEX_DIGITS[(b & 0xF0) >> 4]).append(HEX_DIGITS[b & 0x0F]);
        }
        return r.toString();
    }

    /**
     * Null or empty input gives an empty string; if the digest cannot be made or fails, the input
     * itself is returned unhashed.
     */
    public static String hashToHex(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            try {
                MessageDigest md = MessageDigest.getInstance("");
                md.update(data.getBytes("UTF-8"));
                return toHex(md.digest());
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                // Ignored
            } catch (Exception e) {
                //Ignored
            }
        }
        return data;
    }

    /**
     * Reads the ro.serialno system property by reflection, since SystemProperties is hidden from
     * the SDK; any failure leaves an empty string.
     */
    private static String getSerialNumber() {
        String serialnumber = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            serialnumber = (String) get.invoke(c, "ro.serialno");
        } catch (Exception e) {
            // Ignored
        }
        return serialnumber;
    }

    /**
     * Returns the IMEI decoded from its Base64 preferences cache when present; otherwise it asks
     * TelephonyManager and caches a non-empty answer. An empty answer or any exception, such as a
     * missing permission, gives the fixed default, which is not cached.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String imei = "360_DEFAULT_IMEI";
        try {
            String imei_base64 = (String) ContextPrefs.get(context, "hot_vedio_imei0_new", "");
            if (!TextUtils.isEmpty(imei_base64))
                imei = new String(android.util.Base64.decode(imei_base64, android.util.Base64.DEFAULT));
            else {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                imei = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    imei_base64 = android.util.Base64.encodeToString(imei.getBytes(), android.util.Base64.DEFAULT);
                    ContextPrefs.put(context, "hot_vedio_imei0_new", imei_base64);
                } else
                    imei = "360_DEFAULT_IMEI";
            }
        } catch (Exception e) {
            imei = "360_DEFAULT_IMEI";
        }
        return imei;
    }

    /**
     * Returns 0 when the package is not found or the lookup fails.
     */
    public static int getVersionCode(Context context, String pkg) {
        PackageInfo pi = getPackageInfo(context, pkg);
        return pi == null ? 0 : pi.versionCode;
    }

    public static String getChannelHost() {
        return "";
    }

    private static PackageInfo getPackageInfo(Context context, String pkg) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            pi = pm.getPackageInfo(pkg, 0);
        } catch (Exception e) {
            pi = null;
        }
        return pi;
    }

    /**
     * Calls the hidden Process.readProcLines through reflection to read /proc/meminfo into
     * procLong, then returns the first slot divided by 1024 as text; e.g. a reading of 3887104
     * gives "3796". Any reflection or read failure gives an empty string.
     */
    public static String getMemTotal() {
        try {
            Class<?> processClass = Class.forName("android.os.Process");
            Method readProcLines = processClass.getMethod("readProcLines", String.class, String[].class, long[].class);
            String[] procStrings = new String[] { "MemTotal:", "", "Buffers:", "Cached:" };
            long[] procLong = new long[procStrings.length];
            procLong[0] = 30;
            procLong[1] = -30;

            Object[] procFilesMethodArgs = new Object[] { new String("/proc/meminfo"), procStrings, procLong };

            if(readProcLines!=null) {
                readProcLines.invoke(null, procFilesMethodArgs);
                if (0 < procLong.length) {
                    return "" + procLong[0]/1024;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String appendParam(String baseUrl, String key, String value) {
        if (baseUrl != null && key != null && value != null) {
            // Any earlier value of the key is stripped before the checks below.
            baseUrl = removeParam(baseUrl, key);
            String keyWithQuestionMark = String.format("", key);
            String keyWithAndMark = String.format("", key);
            if (baseUrl.contains(keyWithQuestionMark) || baseUrl.contains(keyWithAndMark)) {
                return baseUrl;
            } else {
                StringBuilder sb = new StringBuilder(baseUrl);
                // Starts a query with ? when there is none, and the check below adds & only when
                // the url does not already end in ? or &, e.g. a url ending in ?b=2 gets
                // &key=value.
                if (!baseUrl.contains("?")) {
                    sb.append("?");
                }

                String tempUrl = sb.toString();
                if (!tempUrl.endsWith("?") && !tempUrl.endsWith("&")) {
                    sb.append("&");
                }

                sb.append(key).append("=").append(value);
                return sb.toString();
            }
        } else {
            return baseUrl;
        }
    }

    /**
     * Rebuilds the query without key, matched case-insensitively: the other parameters are copied
     * into a HashMap and rejoined with &, so their order may change and a repeated name keeps only
     * its first value. The url comes back unchanged when it or key is empty, when key appears
     * nowhere in it, when there is no query, or when rebuilding fails.
     */
    public static String removeParam(String baseUrl, String key) {
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(key)) {
            if (!baseUrl.contains(key)) {
                return baseUrl;
            } else {
                try {
                    Uri uri = Uri.parse(baseUrl);
                    Set<String> keys = uri.getQueryParameterNames();
                    if (keys != null && keys.size() > 0) {
                        HashMap<String, String> qparams = new HashMap();
                        Iterator iterator = keys.iterator();

                        while (iterator.hasNext()) {
                            String k = (String) iterator.next();
                            if (!TextUtils.isEmpty(k) && !key.equalsIgnoreCase(k)) {
                                qparams.put(k, uri.getQueryParameter(k));
                            }
                        }

                        Set<Map.Entry<String, String>> es = qparams.entrySet();
                        StringBuilder sb = new StringBuilder();
                        iterator = es.iterator();

                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                            String k = entry.getKey();
                            String v = entry.getValue();
                            if (!TextUtils.isEmpty(sb)) {
                                sb.append("&");
                            }

                            sb.append(k).append("=").append(v);
                        }

                        // The multi-argument URI constructor quotes characters that are illegal in
                        // each component, so values decoded by getQueryParameter are re-encoded
                        // here.
                        URI newUri = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), uri.getPath(), sb.toString(), uri.getFragment());
                        return newUri.toString();
                    } else {
                        return baseUrl;
                    }
                } catch (Exception e) {
                    return baseUrl;
                }
            }
        } else {
            return baseUrl;
        }
    }

}

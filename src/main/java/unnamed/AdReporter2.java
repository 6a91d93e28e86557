package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Third-party monitor and landing URLs of ads: fills their macros (__TS__, __IP__, __OS__,
 * __IMEI__, __ANDROIDID__, __MAC__, __AID__) and fires monitor URLs with a plain GET.
 */
public class AdReporter2 {
    private static final String MACRO_MARK = "macro";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** True when the value holds a macro to fill. */
    public static boolean needsMacro(String value) {
        return value != null && value.matches("(?s).*__[A-Z]+__.*");
    }

    /** Fills the macros of a value marked with the "macro" prefix; the mark is dropped. */
    public static String replaceMacro(String value) {
        if (value.startsWith(MACRO_MARK)) {
            value = value.substring(MACRO_MARK.length());
        }
        return fill(value, null, false);
    }

    public static String toMonitorUrl(String url, String adId, boolean encode) {
        return fill(url, adId, encode);
    }

    public static String buildUrl(String url, String adId, boolean encode) {
        return fill(url, adId, encode);
    }

    public static String buildClickUrl(String url, String adId, boolean encode) {
        return fill(url, adId, encode);
    }

    public static String buildMonitorUrl(String url, String adId, boolean encode) {
        return fill(url, adId, encode);
    }

    /** Fires each monitor URL of an ad, macros filled. */
    public static void reportUrls(String[] urls, String adId, boolean encode) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (!TextUtils.isEmpty(url)) {
                get(fill(url, adId, encode));
            }
        }
    }

    /** Fires the exposure URLs of an advertorial document. */
    public static void reportExposure(String[] urls, String docId, boolean encode) {
        reportUrls(urls, docId, encode);
    }

    private static String fill(String url, String adId, boolean encode) {
        if (TextUtils.isEmpty(url) || !needsMacro(url)) {
            return url;
        }
        url = put(url, "__TS__", String.valueOf(System.currentTimeMillis()), encode);
        url = put(url, "__IP__", AdCardConfig.clientIp, encode);
        url = put(url, "__OS__", "0", encode);
        url = put(url, "__IMEI__", RequestIdEncoder.encode(DeviceUtil.getImei()), encode);
        url = put(url, "__ANDROIDID__", RequestIdEncoder.encode(DeviceUtil.getAndroidId()), encode);
        url = put(url, "__MAC__", RequestIdEncoder.encode(DeviceUtil.getMacAddress()), encode);
        if (adId != null) {
            url = put(url, "__AID__", adId, encode);
        }
        return url;
    }

    private static String put(String url, String macro, String value, boolean encode) {
        if (value == null) {
            value = "";
        }
        return url.replace(macro, encode ? Uri.encode(value) : value);
    }

    private static void get(final String url) {
        executor.execute(() -> {
            try {
                Response response = HttpClientManager.getInstance().executeRequest(new Request.Builder().url(url).build());
                response.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}

/*
 * Sends a request for streamUrl.json with a scid parameter and returns the response body, or an
 * empty string on any failure. Common parameters are added to the caller's map, and a signature
 * over version, unique id, timestamp and url path is sent as extra parameters. The body is passed
 * through TinyEncode.a before it is returned.
 */
package unnamed;

import android.util.Log;

import com.yixia.utils.HttpRequest;
import com.yixia.utils.TinyEncode;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class MiaopaiStreamApi{
	private static String getBaseUrl() {
		return "http://c.miaopai.com/m/";
	}

	public static String fetchStreamUrl(String huanid, String uuid) {
		HashMap<String, Object> map = new HashMap();
		map.put("scid", huanid);
		return request(getBaseUrl() + "streamUrl.json", uuid, map);
	}

	private static String request( String url,String uuid, HashMap<String, Object> params){
		return doRequest(url, uuid, params, false, false);
	}

	private static String doRequest( String path,String uuid, HashMap<String, Object> params, boolean isLog, boolean isPost){
		try {
			HashMap<String, Object> mp = addCommonParams(params, uuid);
			// version and timestamp are read back from the map, so the signed values match the
			// ones sent.
			Map<String, String> sign = signRequest(path, uuid, mp.get("version") + "", mp.get("timestamp") + "", null);
			HttpRequest httpRequest = HttpRequest.create(path, mp, false).addParams(sign)
					.enableGzip().keepAlive(true).connectTimeout(10000).readTimeout(10000);
			if (isLog) {
				httpRequest.logRequest();
				httpRequest.logResponse();
			}
			String result = readResponse(httpRequest);
			Log.e("ww_demo","result = " +result);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} catch (OutOfMemoryError e2) {
			e2.printStackTrace();
			return "";
		}
	}

	private static HashMap<String, Object> addCommonParams(HashMap<String, Object> params, String uuid) {
		long tm = System.currentTimeMillis();
		if (params == null) {
			params = new HashMap();
		}
		// vend, os and version are only defaults and are kept when the caller has set them, while
		// unique_id and timestamp are always overwritten.
		if (!params.containsKey("vend")) {
			params.put("vend", "examplevendor");
		}
		if (!params.containsKey("os")) {
			params.put("os", "examplevendor");
		}
		if (!params.containsKey("version")) {
			params.put("version", "1.0");
		}
		params.put("unique_id", uuid);
		params.put("timestamp", Long.valueOf(tm));
		return params;
	}

	private static Map<String, String> signRequest(String url, String uuid, String version, String timestamp, Map<String, String> params) {
		if (params == null) {
			params = new HashMap();
		}
		// Only the path of the url is signed, not its host or query.
		String sign = TinyEncode.Sign(version, uuid, timestamp, URI.create(url).getPath());
		params.put("sign", sign);
		params.put("appid", "YOUR_APP_ID");
		return params;
	}

	private static String readResponse( HttpRequest request) {
		byte[] bs = request.getBytes();
		String result = TinyEncode.a(bs);
		// When TinyEncode.a gives null, an empty string or the text null, the raw bytes are
		// decoded with the platform default charset instead.
		if (result == null || result.length() == 0 || result.equalsIgnoreCase("null")) {
			return new String(bs);
		}
		return result;
	}
}

/*
 * Asks a fixed HTTP DNS endpoint for the server address of one domain. The domain is DES-encrypted
 * and Base64-encoded into the URL query when the object is built. Because isJsonResponse is false,
 * the raw reply goes to parseText. parseText decodes and decrypts the reply, takes its first
 * address and wraps it with the domain in a JSON object that getResultJson returns.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDnsRequest extends ApiRequestTask implements DnsHelper.DnsResult {
    private final String DNS_URL = "http://119.29.29.29/d?id=YOUR_APP_ID&ttl=1&dn=";
    /**
     * Fixed for the life of the request; updateRequestUrl encrypts it once in the constructor.
     */
    private String domain = "";
    JSONObject result = null;

    public HttpDnsRequest(String domain, RequestListener callback) {
        super(callback);
        apiRequest = new ApiRequest(null);
        isJsonResponse = false;
        name = "httpDns";
        this.domain = domain;
        updateRequestUrl();
    }

    private void updateRequestUrl() {
        // If encrypt fails it returns null, and string concatenation then puts the text "null" at
        // the end of the URL.
        String request_url = DNS_URL + encrypt(domain);
        apiRequest.setUrl(request_url);
    }

    static long lastQueryTime = 0;
    /**
     * Static, so it is shared by all instances; it is cleared in performRequest's finally block
     * and in parseText.
     */
    static boolean inFlight = false;
    static long lastTtl = -1;

    /**
     * Any exception from the base request is swallowed here, so callers never receive the declared
     * exceptions.
     */
    @Override
    public void performRequest() throws TaskRejectedException, RequestTimeoutException {
        try {
            super.performRequest();
        } catch (Exception e) {
        } finally {
            inFlight = false;
        }
    }

    @Override
    protected void handleResult(JSONObject json) {
    }

    @Override
    protected int parseText(String text) throws TaskRejectedException {
        inFlight = false;
        if (!TextUtils.isEmpty(text)) {
            text = startsWithDigit(text);
            if (TextUtils.isEmpty(text)) {
                return -1;
            }
            String[] parts = text.split(",");
            text = parts[0];
            String[] hosts = text.split(";");

            result = new JSONObject();
            try {
                result.put("result", 0);
                result.put("domain", domain);
                result.put("server", hosts[0]);
            } catch (JSONException e) {
                result = null;
            }
            return 0;
        }

        return -1;
    }

    /**
     * Reverses encrypt: it Base64-decodes the text, then decrypts with the same key and
     * DES/ECB/PKCS5 mode. A bad encoding or bad padding yields null.
     */
    private String startsWithDigit(String s) {
        byte[] data = null;
        try {
            SecretKey secretKey = new SecretKeySpec("YOUR_KEY".getBytes("utf-8"), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            data = cipher.doFinal(Base64Util.decode(s));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(data != null)
            return new String(data);
        else {
            return null;
        }
    }

    /**
     * Encrypts the UTF-8 bytes and returns them Base64-encoded, or null if any step throws.
     */
    private String encrypt(String s) {
        byte[] data = null;
        try {
            SecretKey secretKey = new SecretKeySpec("YOUR_KEY".getBytes("utf-8"), "DES");
            //创建Cipher，并初始化，此处用加密模式初始化
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            //正式执行加密操作
            data = cipher.doFinal(s.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(data != null)
            return Base64Util.encode(data);
        else
            return null;
    }

    @Override
    public JSONObject getResultJson() {
        return result;
    }

}

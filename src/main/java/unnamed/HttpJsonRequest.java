/*
 * request sets a 10 s connect and 50 s read timeout, accepts gzip and deflate, and attaches the
 * account cookie. It then unwraps the stream by Content-Encoding and either hands it to readStream
 * or collects it as UTF-8 text. The text is cut from the first '{' to the last '}', parsed, and
 * accepted when code is 0 or 41 or status is success. Exceptions from reading and parsing are
 * caught in request and end as a false return.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a GET request and reads a plain, gzip or deflate body as JSON. It hands the JSON to
 * onSuccess only when the status check passes.
 */
@NBSInstrumented
public abstract class HttpJsonRequest {

    final static String TAG = HttpJsonRequest.class.getSimpleName();

    /**
     * When true, readBody hands the decoded stream to readStream, whose default here throws, so
     * the request then fails.
     */
    protected boolean streamMode = false;
    /**
     * Keeps the full text of the last body read in text mode, before the JSON is cut out of it.
     */
    protected String responseBody;

    protected URL url;
    protected HttpURLConnection connection;

    /**
     * The post flag switches to a form-encoded POST without caches or redirects; request passes
     * false.
     */
    private boolean initConnection(String strUrl, boolean post) {
        if (TextUtils.isEmpty(strUrl)) {
            Logger.debug(TAG, "empty url");
            return false;
        }

        try {
            strUrl = strUrl.replace(" ", "%20");// 地址里的空格转成%20
            String encodedUrl = ApiRequest.encodeUrl(strUrl);
            url = new URL(encodedUrl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return false;
        }

        try {
            // The ClassCastException catch covers URLs whose connection is not an
            // HttpURLConnection.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }catch (java.lang.ClassCastException e){
            e.printStackTrace();
            return false;
        }

        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(50 * 1000);

        if (post) {
            connection.setDoInput(true);
            connection.setDoOutput(true);
            try {
                connection.setRequestMethod("POST");
            } catch (ProtocolException e) {
               e.printStackTrace();
            }

            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(false);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        connection.addRequestProperty("Accept-Encoding", "gzip, deflate");
        // The Cookie header is set only when the account returns a cookie.
        String cookie = AccountManager.getInstance().getCookie();
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }

        return true;
    }

    protected boolean request(String strUrl) {
        if (!initConnection(strUrl, false)) {
            Logger.debug(TAG, "Init httpUrlConnection failed");
            return false;
        }
        boolean bSuc = false;
        try {
            // getInputStream throws for error statuses of 400 and above, so those land in the
            // catch below before handleResponse can log the code.
            InputStream input = new BufferedInputStream(connection.getInputStream());
            bSuc = handleResponse(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bSuc;
    }

    private boolean handleResponse(InputStream input) throws Exception {
        int code = connection.getResponseCode();
        // Only 200 is accepted; any other code, even another 2xx, disconnects and fails.
        if (code != 200) {
            Logger.info(TAG, "http error code:" + code + "\nerror message:" + connection.getResponseMessage());
            connection.disconnect();
            return false;
        }

        String compressionFmt = connection.getHeaderField("Content-Encoding");
        // With no Content-Encoding header the body is read as is; the known encodings are compared
        // ignoring case.
        if (compressionFmt == null) {
            return readBody(input);
        }

        if ("gzip".equalsIgnoreCase(compressionFmt)) {
            return readBody(new GZIPInputStream(input));
        }

        if ("deflate".equalsIgnoreCase(compressionFmt)) {
            return readBody(new InflaterInputStream(input));
        }

        // Any other Content-Encoding makes the request fail.
        ZipUtils.closeQuietly((Closeable) input);
        connection.disconnect();
        return false;
    }

    private boolean readBody(InputStream input) throws Exception {
        if (streamMode) {
            return readStream(input);
        }
        JSONObject result = null;
        StringBuilder sb = new StringBuilder();
        try {
            Reader r = new InputStreamReader(input, "UTF-8");
            // Reads in 2048-char chunks until read returns -1; a read of zero chars just loops
            // again.
            char[] buf = new char[2048];
            int rc;
            do {
                rc = r.read(buf);
                if (rc > 0) {
                    sb.append(buf, 0, rc);
                }
            } while (rc > -1);

        } catch (Throwable e) {
            e.printStackTrace();
            Logger.error(TAG, "readAll  threw an exception");
            // A read error is tolerated when at least 20 chars arrived, and parsing goes on with
            // the partial text; with fewer, the request fails.
            if (sb.length() < 20) {
                throw new Exception();
            }
        } finally {
            ZipUtils.closeQuietly((Closeable) input);
        }

        try {
            responseBody = sb.toString();
        } catch (Exception e) {
            responseBody = null;
        }

        // An empty body counts as an error, not as an empty JSON object.
        if (responseBody == null || responseBody.length() < 1) {
            Logger.warn(TAG, "empty response occur. API:\n" + url.getPath());
            throw new Exception();
        }

        result = parseJson(responseBody);
        String status = JsonUtil.getString(result, "status");
        // A missing code defaults to -1, which is neither accepted value.
        int code = JsonUtil.getInt(result, "code", -1);
        JsonUtil.getString(result, "reason");
        boolean bSuc = false;

        // onSuccess runs only for an accepted result, and true is returned only after it
        // completes.
        if (code == 0
                || status.equalsIgnoreCase("success")
                || code == 41) {
            bSuc = true;
        }
        if (bSuc) {
            onSuccess(result);
            return true;
        }
        return false;
    }

    private static JSONObject parseJson(String response) throws TaskException {
        Logger.debug(TAG, "task finished");
        try {
            JSONObject result;
            String jsonStr;
            // Text around the outermost braces is dropped, so cb({"a":1}) becomes {"a":1}. With no
            // '{', start is -1 and substring throws, which turns into PARSE_FAILED.
            int start = response.indexOf('{');
            int end = response.lastIndexOf('}');
            jsonStr = response.substring(start, end + 1);
            try {
                result = NBSJSONObjectInstrumentation.init(jsonStr);
            } catch (JSONException e) {
                throw e;
            }
            return result;
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            throw new TaskException(ErrorCodes.PARSE_FAILED);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new TaskException(ErrorCodes.PARSE_FAILED);
        }
    }


    protected abstract void onSuccess(JSONObject result);

    protected boolean readStream(InputStream input) throws Exception {
        throw new Exception();
    }
}

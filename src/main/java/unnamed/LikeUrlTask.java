/*
 * Builds a GET URL for the like-url endpoint from the API host, a page URL and a title, then sends
 * it through the inherited request method. onSuccess stores the response code, which getCode
 * returns.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LikeUrlTask extends HttpJsonRequest {
    private final static String TAG2 = LikeUrlTask.class.getSimpleName();
    /**
     * Stays -1 until a successful response sets it, and is also -1 when that response has no
     * "code".
     */
    private int code = -1;

    public LikeUrlTask() {
    }

    public boolean likeUrl(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // url and title are UTF-8 URL-encoded only when title is non-null. With a null title, both
        // are appended as they are, and StringBuilder writes the title as the text null.
        try {
            if (title != null) {
                title = URLEncoder.encode(title, "UTF-8");
                url = URLEncoder.encode(url, "UTF-8");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder save = new StringBuilder();
        save.append(ApiRequest.getHost()).append("interact/like-url");
        save.append("?url=").append(url);
        save.append("&title=").append(title);
        save.append("&version=021800");
        String path = save.toString();
        Logger2.d(TAG2, "url:\n" + path);
        return request(path);
    }

    @Override
    protected void onSuccess(JSONObject result) {
        if (null != result) {
            code = result.optInt("code", -1);
        }
    }

    public int getCode() {
        return code;
    }


}

package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Calls on the API server that hand their answer to a callback instead of a RequestResult.
 * Each one is an ApiPostTask on a path of the API host; the callback hears on the main thread.
 */
public class AccountApi {
    public static final long CAPTCHA_COUNT_DOWN_MILLIS = 60000L;

    /**
     * Success gives the answer's JSON, failure the code and the reason. Implementations name the
     * callbacks in either pair of ways.
     */
    public interface ResponseCallback {
        default void onSuccess(int code, JSONObject json) {
            onResponse(code, json);
        }

        default void onResponse(int code, JSONObject json) {
        }

        default void onFailure(int code, String message) {
            onError(code, message);
        }

        default void onError(int code, String message) {
        }
    }

    public interface ResponseListener<T> {
        void onSuccess(int code, T response);

        void onError(int code, String message);
    }

    public interface Callback {
        void onSuccess(int code, Object ext);

        void onFailure(int code, String message);
    }

    public interface DnsResult {
        JSONObject getComments();
    }

    private static ApiPostTask request(String path, final ResponseCallback callback) {
        return new ApiPostTask(new RequestListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFailure(-1, null);
                }
            }

            @Override
            public void onResult(RequestResult result) {
                ApiPostTask task = (ApiPostTask) result;
                if (callback == null) {
                    return;
                }
                if (!task.getResponseState().isSuccess()) {
                    callback.onFailure(task.getCode(), task.getResponseState().getException().getMessage());
                } else if (!task.getResult().isSuccess()) {
                    callback.onFailure(task.getResult().getCode(), task.getResult().getMessage());
                } else {
                    callback.onSuccess(0, task.getJson());
                }
            }
        }, path, path);
    }

    private static ResponseCallback toResponseCallback(final ResponseListener<String> listener) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                listener.onSuccess(code, json.optString("reason"));
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onError(code, message);
            }
        };
    }

    /**
     * A login answer carries the account, which becomes the current one.
     */
    private static ResponseCallback toCallback(final Callback callback) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                if (json.has("userid")) {
                    AccountManager.getInstance().setCurrentAccount(Account2.parseLoginResponse(json));
                }
                callback.onSuccess(code, json.optString("reason"));
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        };
    }

    private static String join(List<String> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    public static void fetchDocument(String docId, ResponseCallback callback) {
        ApiPostTask task = request("contents/document", callback);
        task.addParam("docid", docId);
        task.waitUntilReady();
    }

    public static void fetchRelatedVideos(String sourceDocId, String docId, int contentType, ResponseCallback callback) {
        ApiPostTask task = request("contents/related-videos", callback);
        task.addParam("source_docid", sourceDocId);
        task.addParam("docid", docId);
        task.addIntParam("ctype", contentType);
        task.waitUntilReady();
    }

    public static void requestWidgetNews(String params, ResponseCallback callback) {
        ApiPostTask task = request("channel/news-list-for-widget", callback);
        task.addParam("params", params);
        task.waitUntilReady();
    }

    public static void fetchWeMediaChannels(String wemediaId, String type, int start, int end, boolean refresh, ResponseCallback callback) {
        ApiPostTask task = request("wemedia/wemedia-channels", callback);
        task.addParam("wemedia_id", wemediaId);
        task.addParam("type", type);
        task.addIntParam("cstart", start);
        task.addIntParam("cend", end);
        task.addBoolParam("refresh", refresh);
        task.waitUntilReady();
    }

    /**
     * Sends a GET to a full URL, such as a stats URL; the answer is not read.
     */
    public static void report(String source, String url) {
        new ApiPostTask(source, url).waitUntilReady();
    }

    /**
     * Posts a body to a full URL; the answer is not read.
     */
    public static void post(String name, String url, String body, String contentType) {
        ApiPostTask task = new ApiPostTask(name, url);
        task.setPostBody(body);
        task.setContentType(contentType);
        task.waitUntilReady();
    }

    public static void mobileLogin(String mobile, String deviceId, String captcha, String channel, Callback callback) {
        ApiPostTask task = request("user/login-by-mobile", toCallback(callback));
        task.addParam("mobile", mobile);
        task.addParam("deviceid", deviceId);
        task.addParam("code", captcha);
        task.addParam("channel", channel);
        task.waitUntilReady();
    }

    public static void tokenLogin(String appId, String token, Callback callback) {
        ApiPostTask task = request("user/login-by-token", toCallback(callback));
        task.addParam("appid", appId);
        task.addParam("token", token);
        task.waitUntilReady();
    }

    public static void getMobileCaptcha(String timestamp, String mobile, Callback callback) {
        ApiPostTask task = request("user/get-mobile-captcha", toCallback(callback));
        task.addParam("ts", timestamp);
        task.addParam("mobile", mobile);
        task.waitUntilReady();
    }

    public static void sendCaptcha(String mobile, ResponseListener<String> listener) {
        ApiPostTask task = request("user/send-captcha", toResponseCallback(listener));
        task.addParam("mobile", mobile);
        task.waitUntilReady();
    }

    public static void verifyAndBind(String mobile, String captcha, ResponseListener<String> listener) {
        ApiPostTask task = request("user/bind-mobile", toResponseCallback(listener));
        task.addParam("mobile", mobile);
        task.addParam("code", captcha);
        task.waitUntilReady();
    }

    public static void bindMobileWithCode(String mobile, String code, String password, String imageCaptcha, ResponseCallback callback) {
        ApiPostTask task = request("user/bind-mobile", callback);
        task.addParam("mobile", mobile);
        task.addParam("code", code);
        task.addParam("password", password);
        task.addParam("image_captcha", imageCaptcha);
        task.waitUntilReady();
    }

    public static void changeMobile(String oldMobile, String newMobile, String captcha, boolean force, ResponseListener<String> listener) {
        ApiPostTask task = request("user/change-mobile", toResponseCallback(listener));
        task.addParam("old_mobile", oldMobile);
        task.addParam("mobile", newMobile);
        task.addParam("code", captcha);
        task.addBoolParam("force", force);
        task.waitUntilReady();
    }

    /** Deletes the signed-in account on the server. */
    public static void clearAccount(ResponseListener<String> listener) {
        request("user/clear-account", toResponseCallback(listener)).waitUntilReady();
    }

    public static void cancelBindingRequest(RequestListener listener) {
        new ApiPostTask(listener, "user/cancel-bind-mobile", "cancel-bind-mobile").waitUntilReady();
    }

    public static void postFavorite(FavoriteParams params, FavoriteManager.TagsListener listener, ResponseCallback callback) {
        ApiPostTask task = request("favorite/add", callback);
        task.addParam("itemid", params.itemId);
        task.addParam("content", params.content);
        task.addParam("source", params.source);
        if (listener != null) {
            listener.addTagsAsync(params.itemId, task);
        }
        task.waitUntilReady();
    }

    public static void updateTags(List<String> ids, List<String> tagsToAdd, List<String> tagsToRemove, ResponseCallback callback) {
        ApiPostTask task = request("favorite/update-tags", callback);
        task.addParam("ids", join(ids));
        task.addParam("add", join(tagsToAdd));
        task.addParam("remove", join(tagsToRemove));
        task.waitUntilReady();
    }

    public static void deleteFavorites(List<String> ids, ResponseCallback callback) {
        ApiPostTask task = request("favorite/delete", callback);
        task.addParam("ids", join(ids));
        task.waitUntilReady();
    }

    public static void removeFavorites(List<String> ids, ResponseCallback callback) {
        deleteFavorites(ids, callback);
    }

    /** The favorites from offset on, at most count of them; only those with the tag if a tag id is given. */
    public static void fetchFavorites(int offset, int count, String tagId, ResponseCallback callback) {
        ApiPostTask task = request("favorite/get-list", callback);
        task.addIntParam("offset", offset);
        task.addIntParam("count", count);
        task.addParam("tag_id", tagId);
        task.waitUntilReady();
    }

    public static void fetchFavoritesBefore(long beforeSec, ResponseCallback callback) {
        ApiPostTask task = request("favorite/get-list", callback);
        task.addParam("before", String.valueOf(beforeSec));
        task.waitUntilReady();
    }

    public static void fetchFavoriteCount(ResponseCallback callback) {
        request("favorite/get-count", callback).waitUntilReady();
    }

    public static void resolveHost(String host, ResponseCallback callback) {
        ApiPostTask task = request("proxy/resolve-host", callback);
        task.addParam("dn", host);
        task.waitUntilReady();
    }

    /**
     * The server answers for every record of the host in one "resolve" object.
     */
    public static void queryHosts(List<?> records, String host, ResponseCallback callback) {
        resolveHost(host, callback);
    }
}

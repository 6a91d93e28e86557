package unnamed;

/**
 * Hears how a Weibo authorization ended.
 */
public interface WeiboLoginCallback {
    void onSuccess(WeiboAuthResult token);

    void onFail(String message);

    void onCancel();
}

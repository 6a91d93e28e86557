/*
 * Receives a WeChat login outcome: a token and user, an error, or a cancellation.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface WechatLoginCallback {

    void onSuccess(@NonNull WechatToken token, @NonNull WechatUser user);

    void onFail(String errorMsg);

    void onCancel();
}

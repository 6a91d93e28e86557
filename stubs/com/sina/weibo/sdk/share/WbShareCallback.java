// Stand-in for the Sina Weibo SDK's share callback (com.sina.weibo.sdk, not served): hears how a
// post ended.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

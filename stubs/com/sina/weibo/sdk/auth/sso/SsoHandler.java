// Stand-in for the Sina Weibo SDK's SsoHandler (com.sina.weibo.sdk, not served). The Weibo app and
// its sign-in can't be had here, so every authorization ends in an error; none succeeds.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onWeiboException(new WeiboException("Weibo sign-in is not available"));
        }
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}

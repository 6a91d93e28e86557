// Stand-in for the Tencent Weibo SDK's OnAuthListener (com.tencent.weibo.sdk, not served): hears
// how a single sign-on through the Tencent Weibo app went.
package com.tencent.weibo.sdk.android.component.sso;

public interface OnAuthListener {
    void onWeiBoNotInstalled();

    void onWeiboVersionMisMatch();

    void onAuthFail(int errCode, String errMsg);

    void onAuthPassed(String name, WeiboToken token);
}

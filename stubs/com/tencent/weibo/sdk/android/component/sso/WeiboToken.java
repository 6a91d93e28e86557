// Stand-in for the Tencent Weibo SDK's WeiboToken (com.tencent.weibo.sdk, not served): the token
// of a passed authorization.
package com.tencent.weibo.sdk.android.component.sso;

public class WeiboToken {
    public String accessToken;
    public long expiresIn;
    public String openID;
}

// Stand-in for the DingTalk share SDK's API (com.android.dingtalk, not served): what the app asks
// of DingTalk.
package com.android.dingtalk.share.ddsharemodule;

public interface IDDShareApi {
    boolean isDDAppInstalled();

    boolean isDDSupportAPI();

    /**
     * Sends a web page link, or a local picture when imagePath is set; false when not sent.
     */
    boolean share(String url, String title, String content, String imageUrl, String imagePath);
}

// Stand-in for the DingTalk share SDK's factory (com.android.dingtalk, not served). DingTalk can't
// be reached here: it counts as not installed and nothing is ever sent.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

public class DDShareApiFactory {

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public boolean isDDSupportAPI() {
                return false;
            }

            @Override
            public boolean share(String url, String title, String content, String imageUrl, String imagePath) {
                return false;
            }
        };
    }
}

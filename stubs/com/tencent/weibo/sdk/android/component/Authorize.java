// Stand-in for the Tencent Weibo SDK's Authorize screen (com.tencent.weibo.sdk, not served), the
// web sign-in used when the Tencent Weibo app is missing. That sign-in can't be had here: the
// screen ends at once as cancelled.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

public class Authorize extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

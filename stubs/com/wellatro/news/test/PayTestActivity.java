package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in: the payment test screen of the debug module, opened from the hidden test menu (MainTestActivity)
 * for WeChat Pay ("pay_method_wechat" true) or Alipay. The code names the test and no more of it,
 * so the screen shows which payment it was opened for.
 */
public class PayTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getBooleanExtra("pay_method_wechat", false) ? "Pay test: WeChat Pay" : "Pay test: Alipay");
        setContentView(title);
    }
}

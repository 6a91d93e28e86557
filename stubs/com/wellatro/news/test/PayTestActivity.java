package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the payment test screen; the extra "pay_method_wechat" picks WeChat Pay (true) or Alipay (false) of the app's debug module, whose sources are not part of this project:
 * it only shows its title.
 */
public class PayTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Pay test");
        setContentView(title);
    }
}

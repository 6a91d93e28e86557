package com.wellatro.news.ui.pay;

import android.os.Bundle;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ToastUtils;

/**
 * Billing stand-in for paying for a product a web page offers ("pay_fee_data"): no billing
 * service is reachable, so a payment never goes through, the page stays unpaid and the screen
 * closes with RESULT_CANCELED.
 */
public class PayFeeActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee);
        setToolbarTitleText(getString(R.string.pay_fee));
        setResult(RESULT_CANCELED);
        findViewById(R.id.pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showStringResToast(R.string.pay_unavailable, false);
                finish();
            }
        });
    }
}

package com.wellatro.news.ui.settings;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Billing stand-in for the user's purchase records: no billing service is reachable, so the user
 * has bought nothing and the page says so.
 */
public class PurchaseRecordActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_record);
        setToolbarTitleText(getString(R.string.purchase_record));
    }
}

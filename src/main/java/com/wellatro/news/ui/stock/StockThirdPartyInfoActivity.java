package com.wellatro.news.ui.stock;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.NightModeManager;

/**
 * One stock's quote page, shown by the app's stock page with the stock code built from its market
 * and id, titled with the stock's name.
 */
public class StockThirdPartyInfoActivity extends HipuWebViewActivity {

    public static void launchActivity(Activity activity, String id, String name, String market) {
        String page = NightModeManager.getInstance().isNightMode() ? "stock_night.html" : "stock.html";
        Intent intent = new Intent(activity, StockThirdPartyInfoActivity.class);
        intent.putExtra("url", "file:///android_asset/" + page + "?stockCode=" + market + "_" + id);
        intent.putExtra("title", name);
        activity.startActivity(intent);
    }
}

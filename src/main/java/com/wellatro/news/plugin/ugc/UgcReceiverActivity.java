package com.wellatro.news.plugin.ugc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.UgcPluginLauncher;

/**
 * The app's side of the UGC plug-in: opens the plug-in's capture screen and closes once it
 * returns, handing its result on.
 */
public class UgcReceiverActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            UgcPluginLauncher.openCaptureActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}

package com.wellatro.news.ui.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * Takes the text that another app shares (SEND): ReceiveShareService saves the link in it to the
 * favorites, and the screen closes at once, back to the app that shared.
 */
public class ReceiveShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReceiveShareService.launch(this, getIntent());
        finish();
    }
}

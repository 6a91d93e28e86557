package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the China Unicom (Wo) test screen of the app's debug module, whose sources are not part of this project:
 * it only shows its title.
 */
public class WoTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Wo test");
        setContentView(title);
    }
}

package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in: the plug-in and submodule test screen of the debug module, opened from the hidden test menu
 * (MainTestActivity). The code names the tests and no more of them, so the screen shows which test
 * it was opened for (0 plug-in test, 1 submodule test).
 */
public class TestActivity extends Activity {

    public static void launchActivity(Context context, int type) {
        Intent intent = new Intent(context, TestActivity.class);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getIntExtra("type", 0) == 1 ? "Submodule test" : "Plug-in test");
        setContentView(title);
    }
}

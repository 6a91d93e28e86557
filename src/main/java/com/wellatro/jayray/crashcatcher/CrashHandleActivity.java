package com.wellatro.jayray.crashcatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the report of a crash that the crash catcher took, so that it can be read on the device.
 */
public class CrashHandleActivity extends Activity {
    private static final String EXTRA_ERROR = "crash_error";

    public static void logError(Context context, String error) {
        Intent intent = new Intent(context, CrashHandleActivity.class);
        intent.putExtra(EXTRA_ERROR, error);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextIsSelectable(true);
        text.setText(getIntent().getStringExtra(EXTRA_ERROR));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

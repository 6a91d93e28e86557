package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * The guide for users whose system was upgraded to MIUI 9: why the app's notifications may stop
 * and a way to the app's settings page to allow them again.
 */
public class UserUpgradeActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserUpgradeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.miui9_guide_title);
        title.setTextSize(20);
        root.addView(title);

        TextView message = new TextView(this);
        message.setText(R.string.miui9_guide_message);
        message.setPadding(0, padding, 0, padding);
        root.addView(message);

        Button settings = new Button(this);
        settings.setText(R.string.miui9_guide_settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        root.addView(settings);

        Button later = new Button(this);
        later.setText(R.string.miui9_guide_later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(later);
        setContentView(root);
    }
}

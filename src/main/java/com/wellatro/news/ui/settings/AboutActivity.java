package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AppChannel;

/**
 * The about screen: the app's name and version. A long press on the text adds the user id, the
 * build and the push channel (AboutActivity$1).
 */
public class AboutActivity extends HipuBaseAppCompatActivity {
    TextView aboutTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aboutTextView = new TextView(this);
        aboutTextView.setGravity(Gravity.CENTER);
        aboutTextView.setText(getString(R.string.app_name) + " " + AppChannel.getVersionName());
        aboutTextView.setOnLongClickListener(new AboutActivity$1(this));
        setContentView(aboutTextView);
    }
}

package com.wellatro.news.ui.settings;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.AppChannel;
import unnamed.PushChannelManager;
import unnamed.ThemeAttrHelper;

/**
 * The about screen: the app's name and version. A long press on the text adds the user id, the
 * build and the push channel (BuildInfoLongClickListener).
 */
public class AboutActivity extends HipuBaseAppCompatActivity {
    TextView aboutTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aboutTextView = new TextView(this);
        aboutTextView.setGravity(Gravity.CENTER);
        aboutTextView.setText(getString(R.string.app_name) + " " + AppChannel.getVersionName());
        aboutTextView.setOnLongClickListener(new BuildInfoLongClickListener(this));
        aboutTextView.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(aboutTextView);
    }

    static class BuildInfoLongClickListener
        implements View.OnLongClickListener
    {
        final AboutActivity activity;

        BuildInfoLongClickListener(AboutActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View view)
        {
            // Append the user id and build info only once
            if (!this.activity.aboutTextView.getText().toString().contains("UID"))
            {
                Account2 account = AccountManager.getInstance().getAccount();
                if (account != null) {
                    this.activity.aboutTextView.setText(this.activity.aboutTextView.getText() + " UID:" + account.userId + "\n" + "zxpad 2019-11-27 19:44:01" + " " + PushChannelManager.getInstance().getPushInfo());
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}

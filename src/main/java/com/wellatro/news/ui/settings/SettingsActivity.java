package com.wellatro.news.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NightModeHelper;
import unnamed.NightModeManager;
import unnamed.VideoSettings;

/**
 * The app's settings: night mode, when videos play on their own, accounts bound for sharing,
 * feedback and recommending the app to friends.
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {

    private TextView autoPlayValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setToolbarTitleText(getString(R.string.settings));

        CompoundButton nightMode = (CompoundButton) findViewById(R.id.night_mode_switch);
        nightMode.setChecked(NightModeManager.getInstance().isNightMode());
        nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // A toggle refused for coming too soon after the last one leaves the switch as the
                // mode is.
                if (isChecked != NightModeManager.getInstance().isNightMode() && !NightModeHelper.toggleNightMode()) {
                    button.setChecked(!isChecked);
                }
            }
        });

        autoPlayValue = (TextView) findViewById(R.id.video_autoplay_value);
        showAutoPlayMode();
        findViewById(R.id.video_autoplay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAutoPlayMode();
            }
        });
        findViewById(R.id.bind_social).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, BindSocialActivity.class));
            }
        });
        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackMessageActivity.launch(SettingsActivity.this);
            }
        });
        findViewById(R.id.recommend_to_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, RecommendToFriendActivity.class));
            }
        });
    }

    /** Video play modes 0 to 2: never on their own, on Wi-Fi only, always. */
    private String[] autoPlayModes() {
        return new String[]{getString(R.string.video_autoplay_never), getString(R.string.video_autoplay_wifi),
                getString(R.string.video_autoplay_always)};
    }

    private void showAutoPlayMode() {
        autoPlayValue.setText(autoPlayModes()[VideoSettings.getInstance().getMode()]);
    }

    private void chooseAutoPlayMode() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.video_autoplay)
                .setSingleChoiceItems(autoPlayModes(), VideoSettings.getInstance().getMode(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VideoSettings.getInstance().setMode(which);
                                showAutoPlayMode();
                                dialog.dismiss();
                            }
                        })
                .show();
    }
}

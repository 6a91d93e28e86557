package com.wellatro.news.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.listview.ImageLoadSelectListView;

import java.io.File;

import unnamed.FileCacheUtils;
import unnamed.NightModeHelper;
import unnamed.NightModeManager;
import unnamed.PrefHelper;
import unnamed.UserPrefs;
import unnamed.VideoSettings;

/**
 * The app's settings: night mode, when pictures load, push messages, when videos play on their
 * own, the cached pictures, accounts bound for sharing, feedback, recommending the app to friends,
 * the recommended apps and the about screen.
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {

    private TextView autoPlayValue;
    private TextView imageModeValue;
    private TextView cacheSizeValue;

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

        imageModeValue = (TextView) findViewById(R.id.image_mode_value);
        showImageMode();
        findViewById(R.id.image_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseImageMode();
            }
        });

        CompoundButton push = (CompoundButton) findViewById(R.id.push_switch);
        push.setChecked(HipuApplication.getInstance().mbEnablePush);
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                UserPrefs.getInstance().setEnablePush(isChecked);
                HipuApplication.getInstance().mbEnablePush = isChecked;
                if (isChecked) {
                    HipuApplication.getInstance().initPush();
                }
            }
        });

        cacheSizeValue = (TextView) findViewById(R.id.clear_cache_value);
        showCacheSize();
        findViewById(R.id.clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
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
        findViewById(R.id.recommended_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AppRecommendationActivity.class));
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
            }
        });
    }

    /** Picture modes 0 to 3, the rows of ImageLoadSelectListView. */
    private void showImageMode() {
        int[] modes = {R.string.load_image_always, R.string.load_image_smart, R.string.load_no_image,
                R.string.load_image_wifi};
        imageModeValue.setText(modes[HipuApplication.getInstance().mLoadingImage]);
    }

    /** A row of the list picks its mode; its last row (cancel) only closes it. */
    private void chooseImageMode() {
        ImageLoadSelectListView list = new ImageLoadSelectListView(this);
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.settings_image_mode).setView(list).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < 4) {
                    HipuApplication.getInstance().mLoadingImage = position;
                    PrefHelper.putInt("loading_image", position);
                    showImageMode();
                }
                dialog.dismiss();
            }
        });
    }

    /** The downloaded pictures and animations. */
    private static File[] cacheDirs() {
        return new File[]{new File(FileCacheUtils.getImageDir()), new File(FileCacheUtils.getGifDir())};
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += FileCacheUtils.getFolderSize(dir);
        }
        cacheSizeValue.setText(Formatter.formatShortFileSize(this, size));
    }

    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File dir : cacheDirs()) {
                    FileCacheUtils.deleteFileTree(dir);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCacheSize();
                    }
                });
            }
        }).start();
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

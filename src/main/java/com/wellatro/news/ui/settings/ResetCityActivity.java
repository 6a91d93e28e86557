package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Lets the user pick another city for a local channel.
 */
public class ResetCityActivity extends HipuBaseAppCompatActivity {

    /**
     * The city search box, and the button that clears it.
     */
    EditText searchInput;
    View clearButton;

    public static void launch(Activity activity, String cityName, String channelId) {
        Intent intent = new Intent(activity, ResetCityActivity.class);
        intent.putExtra("city_name", cityName);
        intent.putExtra("channelid", channelId);
        activity.startActivity(intent);
    }
}

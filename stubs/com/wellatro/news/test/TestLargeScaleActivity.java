package com.wellatro.news.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in: the large scale testing screen of the debug module, opened from the hidden test menu
 * (MainTestActivity). The code names the test and no more of it, so the screen shows its title.
 */
public class TestLargeScaleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Large scale testing");
        setContentView(title);
    }
}

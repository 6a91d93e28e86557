package com.wellatro.news.ui.app;

import android.os.Bundle;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ThemeAttrHelper;

/**
 * The screen for adding apps (channel groups) to the home tabs. A swipe back to the previous item
 * leaves it as the back key does (AddAppSwipeListener).
 */
public class AddAppActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipableVerticalLinearLayout root = new SwipableVerticalLinearLayout(this);
        root.setOrientation(SwipableVerticalLinearLayout.VERTICAL);
        root.setOnSwipingListener(new AddAppSwipeListener(this));
        root.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(root);
    }

    /** Leaves the screen as the back key does. */
    void onBack() {
        onBackPressed();
    }
}

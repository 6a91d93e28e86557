package com.wellatro.news.follow.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ThemeAttrHelper;

/**
 * A user's relation list: the users they follow (list type 0) or their fans (list type 1), shown
 * by a UserFriendFragment.
 */
public class UserFriendActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, String userId, int listType) {
        Intent intent = new Intent(context, UserFriendActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("list_type", listType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.user_friend_container);
        container.setBackgroundColor(ThemeAttrHelper.getThemeColor(getTheme(), android.R.attr.colorBackground));
        setContentView(container);
        int listType = getIntent().getIntExtra("list_type", 0);
        setToolbarTitleText(getString(listType == 0 ? R.string.user_following : R.string.user_fans));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_friend_container,
                            UserFriendFragment.newInstance(getIntent().getStringExtra("user_id"), listType))
                    .commit();
        }
    }
}

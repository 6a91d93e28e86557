package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountUtils2;
import unnamed.ProfileFeedFragment;

/**
 * The feed of what the followed friends did. noNewUpdates tells the page that the followed list saw
 * no new updates since the last visit. The feed is the signed-in user's ProfileFeedFragment of a
 * feed type other than 0 (the friend-activities feed, MyFriendActivitiesFeedPresenter).
 */
public class ProfileFeedFriendActivity extends HipuBaseAppCompatActivity {

    public static void launchActivity(Context context, boolean noNewUpdates) {
        Intent intent = new Intent(context, ProfileFeedFriendActivity.class);
        intent.putExtra("no_new_updates", noNewUpdates);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_feed_friend);
        setToolbarTitleText(getString(R.string.friend_activities));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, ProfileFeedFragment.newInstance(AccountUtils2.getUserId(), 2, ""))
                    .commit();
        }
    }
}

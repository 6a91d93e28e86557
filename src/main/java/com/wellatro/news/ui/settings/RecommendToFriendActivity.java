package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

/**
 * Recommends the app to friends: tells why and sends the recommendation through any app that can
 * share text. Swiping back closes it.
 */
public class RecommendToFriendActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_to_friend);
        setToolbarTitleText(getString(R.string.recommend_to_friend));
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout))
                .setOnSwipingListener(new SwipeBackListener(this));
        findViewById(R.id.recommend_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend_to_friend_text));
                startActivity(Intent.createChooser(send, getString(R.string.recommend_to_friend)));
            }
        });
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    static class SwipeBackListener
        implements SwipableVerticalLinearLayout.OnSwipeListener
    {
        final RecommendToFriendActivity activity;

        SwipeBackListener(RecommendToFriendActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onDoubleClicked() {}

        @Override
        public void showNextItem() {}

        /**
         * A swipe to the previous item closes the screen. Double click and next item do nothing.
         */
        @Override
        public void showPreviousItem()
        {
            this.activity.onBack(null);
        }
    }
}

package com.wellatro.news.ui.explore;

import android.os.Bundle;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;

/**
 * Edits the channels of one app (a channel group, "group_id") as the group channel editor does;
 * a swipe back to the previous item leaves it as the back key does (SwipeBackListener).
 */
public class EditAppGroupActivity extends GroupChannelListEditActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SwipableVerticalLinearLayout) findViewById(R.id.swipe_layout))
                .setOnSwipingListener(new SwipeBackListener(this));
    }

    /**
     * Swiping to the previous item behaves like Back; next-item swipes and double clicks do nothing.
     */
    static class SwipeBackListener implements SwipableVerticalLinearLayout.OnSwipeListener {
        final EditAppGroupActivity activity;

        SwipeBackListener(EditAppGroupActivity activity) {
            this.activity = activity;
        }

        @Override
        public void showNextItem() {
        }

        @Override
        public void showPreviousItem() {
            this.activity.onBackPressed();
        }

        @Override
        public void onDoubleClicked() {
        }
    }
}

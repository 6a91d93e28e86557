package com.wellatro.news.ui.navibar.channelsedit;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

/**
 * Swiping back to the previous item acts like the back key; next-item and double-click gestures do
 * nothing.
 */
class GroupChannelListEditActivity$1 implements SwipableVerticalLinearLayout.OnSwipeListener {
    final GroupChannelListEditActivity activity;

    GroupChannelListEditActivity$1(GroupChannelListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        this.activity.onBackPressed();
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void onDoubleClicked() {
    }
}

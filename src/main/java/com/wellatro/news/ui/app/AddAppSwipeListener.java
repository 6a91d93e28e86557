/*
 * Passes swipe gestures from a SwipableVerticalLinearLayout to AddAppActivity. A swipe to the
 * previous item calls onBack, while next-item swipes and double clicks do nothing.
 */
package com.wellatro.news.ui.app;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

class AddAppSwipeListener implements SwipableVerticalLinearLayout.SwipeListener {

    final AddAppActivity activity;

    AddAppSwipeListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        activity.onBack();
    }

    @Override
    public void showNextItem() {

    }

    @Override
    public void onDoubleClicked() {

    }
}

package com.wellatro.news.ui.content;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

/**
 * Closes the activity when the layout is swiped to the previous item.
 */
class PreviousItemListener implements SwipableVerticalLinearLayout.OnSwipeListener {
    final YdWebViewActivity activity;

    PreviousItemListener(YdWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showPreviousItem() {
        // if user has swipe the layout down, force close this activity
        activity.onBack(null);
    }

    /**
     * Next-item swipes and double clicks are ignored; only a downward swipe closes the activity.
     */
    @Override
    public void showNextItem() {
        // do nothing.
    }

    @Override
    public void onDoubleClicked() {

    }
}

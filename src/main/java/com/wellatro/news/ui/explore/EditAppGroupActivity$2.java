package com.wellatro.news.ui.explore;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

/**
 * Swiping to the previous item behaves like Back; next-item swipes and double clicks do nothing.
 */
class EditAppGroupActivity$2 implements SwipableVerticalLinearLayout.OnSwipeListener {
    final EditAppGroupActivity activity;

    EditAppGroupActivity$2(EditAppGroupActivity activity) {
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

package com.wellatro.news.ui.navibar.profile.editableprofile;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

/**
 * Swipe callbacks for the location editor. Only the swipe toward the previous item does anything.
 */
class EditLocationActivity$1 implements SwipableVerticalLinearLayout.SwipeListener {
    final EditLocationActivity this$0;

    EditLocationActivity$1(EditLocationActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void showNextItem() {
    }

    @Override
    public void showPreviousItem() {
        // That swipe is treated as going back. No view triggered it, so null is passed.
        this.this$0.onBack(null);
    }

    @Override
    public void onDoubleClicked() {
    }
}

package com.wellatro.news.ui.navibar;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchChannelForGroupActivity$7 implements TextView.OnEditorActionListener {

    final SearchChannelForGroupActivity this$0;


    SearchChannelForGroupActivity$7(SearchChannelForGroupActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Only the search action (3, IME_ACTION_SEARCH) runs the search and is consumed. Other actions
     * return false and get default handling.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == 3) {
            this.this$0.search();
            handled = true;
        }

        return handled;
    }
}

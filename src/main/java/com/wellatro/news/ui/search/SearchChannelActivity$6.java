package com.wellatro.news.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

import unnamed.ClickThrottle;
import unnamed.SearchTraceUtil;

class SearchChannelActivity$6 implements TextView.OnEditorActionListener {

    final /* synthetic */ SearchChannelActivity this$0;

    SearchChannelActivity$6(SearchChannelActivity searchChannelActivity) {
        this.this$0 = searchChannelActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // Only actionId 3, EditorInfo.IME_ACTION_SEARCH, is handled. Other actions return false
        // for default handling.
        if (i != 3) {
            return false;
        }
        // Even a throttled press returns true, so the editor never applies its default search
        // action.
        if (!ClickThrottle.isThrottled(500L)) {
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("search_button");
            this.this$0.search(false);
        }
        return true;
    }
}

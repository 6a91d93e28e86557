package com.wellatro.news.ui.search;

import android.view.KeyEvent;
import android.view.View;

import com.wellatro.customwidgets.edittext.CusEditText;

import unnamed.ViewClipboardUtils;

class SearchChannelActivity$7 implements CusEditText.OnKeyEventListener {

    final /* synthetic */ SearchChannelActivity this$0;

    SearchChannelActivity$7(SearchChannelActivity searchChannelActivity) {
        this.this$0 = searchChannelActivity;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Only the release (action 1) of the back key (code 4) while the popup panel is visible is
        // consumed. It closes the panel and keyboard instead of leaving the screen.
        if (keyEvent.getKeyCode() != 4 || keyEvent.getAction() != 1 || this.this$0.popupPanel.getVisibility() != View.VISIBLE) {
            return false;
        }
        this.this$0.closePopupPanel();
        ViewClipboardUtils.hideKeyboard(this.this$0.getCurrentFocus());
        return true;
    }
}

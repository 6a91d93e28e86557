package com.wellatro.news.ui.settings;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import unnamed.Account2;

/**
 * Edits the signed-in user's nickname. The keyboard opens shortly after the screen; the
 * done key sends the text to the server, and the screen closes once the server took it.
 */
public class NicknameEditActivity extends ProfileTextEditActivity {

    public NicknameEditActivity() {
        super("nickname", EditorInfo.TYPE_CLASS_TEXT);
    }

    @Override
    String currentValue(Account2 account) {
        return account.nickname;
    }

    @Override
    void keepValue(Account2 account, String value) {
        account.nickname = value;
    }

    @Override
    TimerTask keyboardTask() {
        return new ShowKeyboardTask(this);
    }

    static class ShowKeyboardTask
        extends TimerTask
    {
        final NicknameEditActivity activity;

        ShowKeyboardTask(NicknameEditActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void run()
        {
            // A TimerTask runs on the timer's thread.
            InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
            inputMethodManager.showSoftInput(this.activity.inputView, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}

package com.wellatro.news.ui.settings;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import unnamed.Account2;

/**
 * Edits the signed-in user's introduction. The keyboard opens shortly after the screen; the
 * done key sends the text to the server, and the screen closes once the server took it.
 */
public class IntroductionEditActivity extends ProfileTextEditActivity {

    public IntroductionEditActivity() {
        super("intro", EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    String currentValue(Account2 account) {
        return account.introduction;
    }

    @Override
    void keepValue(Account2 account, String value) {
        account.introduction = value;
    }

    @Override
    TimerTask keyboardTask() {
        return new ShowKeyboardTask(this);
    }

    static class ShowKeyboardTask
        extends TimerTask
    {
        final IntroductionEditActivity activity;

        ShowKeyboardTask(IntroductionEditActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void run()
        {
            // A TimerTask runs on the timer's thread, not the UI thread.
            InputMethodManager inputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
            // The toggle below also forces the keyboard shown.
            inputMethodManager.showSoftInput(this.activity.inputView, InputMethodManager.SHOW_FORCED);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}

package com.wellatro.news.ui.settings;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class NicknameEditActivity$2
  extends TimerTask
{
  final NicknameEditActivity activity;
  
  NicknameEditActivity$2(NicknameEditActivity paramNicknameEditActivity)
  {
    this.activity = paramNicknameEditActivity;
  }
  
  @Override
  public void run()
  {
    // A TimerTask runs on the timer's thread. Flags 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT.
    InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
    localInputMethodManager.showSoftInput(this.activity.inputView, 2);
    localInputMethodManager.toggleSoftInput(2, 1);
  }
}

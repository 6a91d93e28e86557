package com.wellatro.news.ui.settings;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class IntroductionEditActivity$2
  extends TimerTask
{
  final IntroductionEditActivity activity;
  
  IntroductionEditActivity$2(IntroductionEditActivity paramIntroductionEditActivity)
  {
    this.activity = paramIntroductionEditActivity;
  }
  
  @Override
  public void run()
  {
    // A TimerTask runs on the timer's thread, not the UI thread.
    InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService("input_method");
    // Flag 2 is SHOW_FORCED. The toggle below also forces the keyboard shown, with HIDE_IMPLICIT
    // as the hide flag.
    localInputMethodManager.showSoftInput(this.activity.inputView, 2);
    localInputMethodManager.toggleSoftInput(2, 1);
  }
}

package com.wellatro.news.ui.settings;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

class BindSocialActivity$1
  implements SwipableVerticalLinearLayout.OnSwipeListener
{
  final BindSocialActivity activity;
  
  BindSocialActivity$1(BindSocialActivity paramBindSocialActivity)
  {
    this.activity = paramBindSocialActivity;
  }
  
  @Override
  public void onDoubleClicked() {}
  
  @Override
  public void showNextItem() {}
  
  /**
   * A swipe to the previous item closes the screen. The other gestures are ignored.
   */
  @Override
  public void showPreviousItem()
  {
    this.activity.onBack(null);
  }
}

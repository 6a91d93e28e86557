package com.wellatro.news.ui.settings;

import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;

class RecommendToFriendActivity$2
  implements SwipableVerticalLinearLayout.OnSwipeListener
{
  final RecommendToFriendActivity activity;
  
  RecommendToFriendActivity$2(RecommendToFriendActivity paramRecommendToFriendActivity)
  {
    this.activity = paramRecommendToFriendActivity;
  }
  
  @Override
  public void onDoubleClicked() {}
  
  @Override
  public void showNextItem() {}
  
  /**
   * A swipe to the previous item closes the screen. Double click and next item do nothing.
   */
  @Override
  public void showPreviousItem()
  {
    this.activity.onBack(null);
  }
}

package com.wellatro.news.ui.settings;

import com.wellatro.news.R;

import unnamed.LocalDbListFragment;

class FavoriteSearchActivity$2
  implements LocalDbListFragment.DataChangeListener
{
  final FavoriteSearchActivity activity;
  
  FavoriteSearchActivity$2(FavoriteSearchActivity paramFavoriteSearchActivity)
  {
    this.activity = paramFavoriteSearchActivity;
  }
  
  @Override
  public void onDataChanged()
  {
    // While the list is being edited, the right button label is left as is. Otherwise it is reset
    // to the edit label.
    if (!this.activity.listFragment.isEditMode())
    {
      FavoriteSearchActivity localFavoriteSearchActivity = this.activity;
      String str = this.activity.getString(R.string.edit_channel);
      localFavoriteSearchActivity.setRightButtonText(str);
    }
  }
}

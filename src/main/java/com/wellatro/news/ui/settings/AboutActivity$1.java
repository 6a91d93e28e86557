package com.wellatro.news.ui.settings;

import android.view.View;

import unnamed.Account2;
import unnamed.AccountManager;
import unnamed.PushChannelManager;

class AboutActivity$1
  implements View.OnLongClickListener
{
  final AboutActivity activity;
  
  AboutActivity$1(AboutActivity paramAboutActivity)
  {
    this.activity = paramAboutActivity;
  }
  
  @Override
  public boolean onLongClick(View paramView)
  {
    // Append the user id and build info only once
    if (!this.activity.aboutTextView.getText().toString().contains("UID"))
    {
      Account2 localAccount = AccountManager.getInstance().getAccount();
      if (localAccount != null) {
        this.activity.aboutTextView.setText(this.activity.aboutTextView.getText() + " UID:" + localAccount.userId + "\n" + "zxpad 2019-11-27 19:44:01" + " " + PushChannelManager.getInstance().getPushInfo());
      }
    }
    // Returning true consumes the long press, so no click follows it.
    return true;
  }
}

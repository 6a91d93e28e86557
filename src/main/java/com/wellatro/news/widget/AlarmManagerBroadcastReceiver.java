/*
 * On each broadcast, starts the widget content update service unless the application's force-close
 * flag is set; a failure to start is printed and swallowed.
 */
package com.wellatro.news.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuApplication;

public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!HipuApplication.getInstance().mForceCloseApp) {
      try {
        context.startService(new Intent(context, WidgetContentUpdateService.class));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}

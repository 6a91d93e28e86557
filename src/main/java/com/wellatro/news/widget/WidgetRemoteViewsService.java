/*
 * Supplies the widget's list rows by giving each bind request a new WidgetRemoteViewsFactory built
 * on the application context.
 */
package com.wellatro.news.widget;

import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.WidgetRemoteViewsFactory;

public class WidgetRemoteViewsService extends RemoteViewsService {

  /**
   * Built once, from the application's package name, when the class loads; as one shared instance,
   * view settings accumulate across every update that pushes it.
   */
  static RemoteViews remoteViews = new RemoteViews(HipuApplication.getInstanceApplication().getPackageName(),
      R.layout.widget_layout);

  @Override
  public RemoteViewsFactory onGetViewFactory(Intent intent) {
    return new WidgetRemoteViewsFactory(getApplicationContext());
  }
}

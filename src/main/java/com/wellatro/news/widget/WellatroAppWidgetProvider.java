package com.wellatro.news.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import com.wellatro.news.R;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * The home-screen news widget. Its update button and an hourly alarm start
 * WidgetContentUpdateService, which fetches the news and binds the list; a tap on a list row comes
 * back here as "open.doc" with the row's doc id and opens the article.
 */
public class WellatroAppWidgetProvider extends AppWidgetProvider {

    private static final String ACTION_UPDATE = "update.news";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = WidgetRemoteViewsService.remoteViews;
        Intent updateIntent = new Intent(context, WellatroAppWidgetProvider.class).setAction(ACTION_UPDATE);
        remoteViews.setOnClickPendingIntent(R.id.btnUpdate,
                PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        context.startService(new Intent(context, WidgetContentUpdateService.class));
    }

    @Override
    public void onEnabled(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR,
                AlarmManager.INTERVAL_HOUR, alarmIntent(context));
    }

    @Override
    public void onDisabled(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarmIntent(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("open.doc".equals(intent.getAction())) {
            Intent open = new Intent(context, NewsActivity.class);
            open.putExtra("docid", intent.getStringExtra("docid"));
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(open);
        } else if (ACTION_UPDATE.equals(intent.getAction())) {
            // The update service shows the button again and hides the progress once it is done.
            RemoteViews remoteViews = WidgetRemoteViewsService.remoteViews;
            remoteViews.setViewVisibility(R.id.btnUpdate, View.GONE);
            remoteViews.setViewVisibility(R.id.progressBar, View.VISIBLE);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidget(manager.getAppWidgetIds(intent.getComponent()), remoteViews);
            context.startService(new Intent(context, WidgetContentUpdateService.class));
        } else {
            super.onReceive(context, intent);
        }
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmManagerBroadcastReceiver.class), 0);
    }
}

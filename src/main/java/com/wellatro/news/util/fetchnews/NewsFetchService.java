package com.wellatro.news.util.fetchnews;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import unnamed.KeepAliveManager;

/**
 * Started by the background jobs: a start that brings the app's process back sets push up again.
 */
public class NewsFetchService extends Service {
    private static final String TAG = "NewsFetchService";

    public static void startService(Context context, String from) {
        context.startService(new Intent(context, NewsFetchService.class).putExtra("from", from));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KeepAliveManager.onServiceResurrection(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "started from " + (intent == null ? null : intent.getStringExtra("from")));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

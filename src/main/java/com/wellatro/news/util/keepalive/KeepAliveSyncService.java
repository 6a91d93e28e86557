package com.wellatro.news.util.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.KeepAliveSyncAdapter;

/**
 * Hosts the keep-alive sync adapter for Android's sync manager, which binds this service to run a
 * sync of the app's keep-alive account (KeepAliveAuthService); each run warms the app up.
 */
public class KeepAliveSyncService extends Service {
    private KeepAliveSyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        syncAdapter = new KeepAliveSyncAdapter(getApplicationContext(), true, false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}

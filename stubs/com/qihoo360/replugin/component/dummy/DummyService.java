// Stands in for RePlugin's placeholder service (com.qihoo360.replugin.component.dummy.DummyService),
// which no public registry serves. It stops as soon as it is started and offers no binding.
package com.qihoo360.replugin.component.dummy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DummyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

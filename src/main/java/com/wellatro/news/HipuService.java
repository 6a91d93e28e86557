package com.wellatro.news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;

import unnamed.PushNotifier;
import unnamed.PushPayload;
import unnamed.PushPingRequest;

/**
 * The app's background service for push and downloads; the intent's "service_type" says what to
 * do: 10 a push arrived (show it, or answer a "ping"), 2001 a push notification was tapped, 140 a
 * download finished (install it). Others (2000, a push notification swiped away) need nothing.
 */
public class HipuService extends Service {

    public static void launchService(Context context, Intent intent) {
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getIntExtra("service_type", 0)) {
                case 10:
                    onPushArrived((PushPayload) intent.getSerializableExtra("pushdata"));
                    break;
                case 2001:
                    onPushClicked((PushPayload) intent.getSerializableExtra("push_data"));
                    break;
                case 140:
                    install(intent.getStringExtra("file_path"));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void onPushArrived(PushPayload payload) {
        if (payload == null) {
            return;
        }
        if ("ping".equals(payload.pushType)) {
            new PushPingRequest(payload.pushId).execute();
            return;
        }
        Notification notification = PushNotifier.getNotification(this, payload, payload.imageUrl);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(PushNotifier.computeNotifyId(payload), notification);
        }
    }

    private void onPushClicked(PushPayload payload) {
        if (payload == null) {
            return;
        }
        Intent launch = PushNotifier.buildLaunchIntent(this, payload, 1);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
    }

    private void install(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

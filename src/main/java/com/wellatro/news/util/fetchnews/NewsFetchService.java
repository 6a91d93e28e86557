package com.wellatro.news.util.fetchnews;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.HipuService;

import java.util.ArrayList;

import unnamed.AccountManager;
import unnamed.ClientPullPoolRequest;
import unnamed.KeepAliveManager;
import unnamed.NewsItem;
import unnamed.PushPayload;
import unnamed.RequestListener;
import unnamed.RequestResult;

/**
 * Started by the background jobs and the keep-alive warm-ups ("from" names which): a start that
 * brings the app's process back sets push up again, and each start pulls the signed-in user's news
 * pool from the server (the client pull), whose news arrive as news pushes do, each shown as a
 * notification by HipuService. Nothing is pulled while push is off.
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
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Log.i(TAG, "started from " + (intent == null ? null : intent.getStringExtra("from")));
        if (!HipuApplication.getInstance().mbEnablePush || AccountManager.getInstance().getCurrentAccount() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new ClientPullPoolRequest(new RequestListener() {
            @Override
            public void onCancel() {
                stopSelf(startId);
            }

            @Override
            public void onTaskComplete(RequestResult result) {
                ArrayList<NewsItem> pool = ((ClientPullPoolRequest) result).getComments();
                if (pool != null) {
                    for (NewsItem news : pool) {
                        showAsPush(news);
                    }
                }
                stopSelf(startId);
            }
        }).execute();
        return START_NOT_STICKY;
    }

    private void showAsPush(NewsItem news) {
        PushPayload payload = new PushPayload();
        payload.pushType = "news";
        payload.pushId = news.docId;
        payload.content = news.docId;
        payload.title = news.title;
        HipuService.launchService(this, new Intent(this, HipuService.class)
                .putExtra("pushdata", payload)
                .putExtra("service_type", 10));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

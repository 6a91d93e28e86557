package com.wellatro.news.push.xiaomi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.plugexport.IPush;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import unnamed.MiPushManager;
import unnamed.PushClient;

/**
 * The Xiaomi push channel, run in the host's process on MiPushManager (the other vendors' channels
 * are plugins).
 */
public class PushImp extends IPush.Stub {
    private final Context context;
    private final MiPushManager miPushManager;

    public PushImp(Context context) {
        this.context = context;
        this.miPushManager = new MiPushManager(context);
    }

    @Override
    public void onPushEvent(int eventCode, Bundle extras) throws RemoteException {
        switch (eventCode) {
            case PushClient.EVENT_REGISTER:
                miPushManager.registerPush(appMetaData());
                break;
            case PushClient.EVENT_UNREGISTER:
                miPushManager.unregisterPush();
                break;
            case PushClient.EVENT_SET_ALIAS:
                String alias = extras.getString("alias");
                miPushManager.setAlias(alias);
                miPushManager.bindAlias(alias);
                break;
            case PushClient.EVENT_SET_TAGS:
                miPushManager.updateTopics(extras.getStringArray("tags"));
                break;
            case PushClient.EVENT_RESET:
                List<String> topics = miPushManager.getAllTopics();
                if (topics != null) {
                    for (String topic : topics) {
                        miPushManager.unsubscribe(topic, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() throws RemoteException {
        return MiPushClient.getRegId(context);
    }

    /**
     * The app id and key of the Xiaomi push account, from the manifest's meta-data.
     */
    private Bundle appMetaData() {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

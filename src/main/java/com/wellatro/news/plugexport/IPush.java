package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of a push plugin: the host hands it push events (register, unregister,
 * alias, tags, reset; see unnamed.PushClient) and asks it for its push token. Host and plugins run
 * in one process, so a binder is used as its local interface.
 */
public interface IPush extends IInterface {

    void onPushEvent(int eventCode, Bundle extras) throws RemoteException;

    String getToken() throws RemoteException;

    abstract class Stub extends Binder implements IPush {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IPush";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPush asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IPush) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

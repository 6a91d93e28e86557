package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface by which the push plugins hand their events (registration, messages,
 * clicks) to the host.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IPushCallback extends IInterface {

    void onPushEvent(int type, int status, Bundle extras) throws RemoteException;

    abstract class Stub extends Binder implements IPushCallback {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IPushCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IPushCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

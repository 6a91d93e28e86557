package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface by which the plugins share through the host and hand it their data.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IShare extends IInterface {

    void share(int type, Bundle bundle) throws RemoteException;

    void savePluginData(int plugType, Bundle pluginData) throws RemoteException;

    abstract class Stub extends Binder implements IShare {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IShare";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IShare asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IShare) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

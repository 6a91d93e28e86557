package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface by which the host and the login plugins tell each other how a login or an
 * authorization ended. Host and plugins run in one process, so a binder is used as its local
 * interface.
 */
public interface ILoginCallback extends IInterface {

    void onLoginResult(int type, int resultCode, Bundle data) throws RemoteException;

    void onAuthResult(int type, int resultCode, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ILoginCallback {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.ILoginCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (ILoginCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

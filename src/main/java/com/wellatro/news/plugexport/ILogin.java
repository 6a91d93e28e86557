package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of a login service: the host offers one to the plugins, and each login
 * plugin offers one to the host. Host and plugins run in one process, so a binder is used as its
 * local interface.
 */
public interface ILogin extends IInterface {

    void login(int type, Bundle extras) throws RemoteException;

    int getLoginStatus() throws RemoteException;

    abstract class Stub extends Binder implements ILogin {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.ILogin";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILogin asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (ILogin) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

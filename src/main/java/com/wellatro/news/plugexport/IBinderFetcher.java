package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of the host's binder service: it gives the host binder of a given name.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IBinderFetcher extends IInterface {

    IBinder fetchBinder(String name) throws RemoteException;

    abstract class Stub extends Binder implements IBinderFetcher {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IBinderFetcher";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderFetcher asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IBinderFetcher) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

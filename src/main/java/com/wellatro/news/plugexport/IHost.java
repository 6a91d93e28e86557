package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface by which the plugins ask the host for its settings, user, night mode and
 * app and network facts.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IHost extends IInterface {

    String getPrefValue(String key) throws RemoteException;

    boolean hasActivities() throws RemoteException;

    boolean isNightMode() throws RemoteException;

    Bundle getAppInfo() throws RemoteException;

    Bundle getNetworkConfig() throws RemoteException;

    long getUserId() throws RemoteException;

    Bundle getLicenseInfo() throws RemoteException;

    abstract class Stub extends Binder implements IHost {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IHost";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHost asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IHost) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

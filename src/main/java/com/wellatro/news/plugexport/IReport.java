package com.wellatro.news.plugexport;

import android.content.ContentValues;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface by which the plugins report their events and stats through the host.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IReport extends IInterface {

    void reportEvent(String name) throws RemoteException;

    void reportEventValue(String name, int value) throws RemoteException;

    void reportEventMap(String name, Bundle bundle) throws RemoteException;

    void reportEventMapValue(String name, Bundle bundle, int value) throws RemoteException;

    void reportStat(int type, Bundle entityInfo, Bundle actionInfo, Bundle deviceInfo, ContentValues values) throws RemoteException;

    abstract class Stub extends Binder implements IReport {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IReport";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IReport asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IReport) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

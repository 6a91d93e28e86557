package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import unnamed.SkinChannelInfo;
import unnamed.SkinInfo;

/**
 * The binder interface by which the skin plugin hands the host a special skin's look: its tab
 * bar, its channel top bar and a bundle of further settings.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface ISkinProvider extends IInterface {

    SkinInfo getSkinInfo(String skinId) throws RemoteException;

    SkinChannelInfo getChannelInfo(String skinId) throws RemoteException;

    Bundle getSkinBundle(String skinId) throws RemoteException;

    abstract class Stub extends Binder implements ISkinProvider {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.ISkinProvider";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISkinProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (ISkinProvider) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder interface of the live-stream plugin towards the host; it declares no calls yet.
 * Host and plugins run in one process, so a binder is used as its local interface.
 */
public interface IZhibo extends IInterface {

    abstract class Stub extends Binder implements IZhibo {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IZhibo";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IZhibo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (IZhibo) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

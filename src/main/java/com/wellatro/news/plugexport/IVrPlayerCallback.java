package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Player events that the "vrplug" plugin reports back to the app over a binder.
 */
public interface IVrPlayerCallback extends IInterface {

    void onStateChanged(int state) throws RemoteException;

    void onPrepared() throws RemoteException;

    void onProgressChanged(long position, long duration) throws RemoteException;

    void onStarted() throws RemoteException;

    void onPaused() throws RemoteException;

    void onResumed() throws RemoteException;

    void onStopped() throws RemoteException;

    void onCompleted() throws RemoteException;

    void onReleased() throws RemoteException;

    void onFullScreenChanged(boolean fullScreen) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void onClosed() throws RemoteException;

    void onBackPressed() throws RemoteException;

    /**
     * The app's side of the binder; the plugin runs in the app's process and reaches it directly.
     */
    abstract class Stub extends Binder implements IVrPlayerCallback {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayerCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVrPlayerCallback asInterface(IBinder binder) {
            return binder == null ? null : (IVrPlayerCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

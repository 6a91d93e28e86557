package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The VR player of the "vrplug" plugin, which VrVideoPlayerView drives over a binder.
 */
public interface IVrPlayer extends IInterface {

    long getPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    void onActivityResume() throws RemoteException;

    void onActivityPause() throws RemoteException;

    void switchFullScreen() throws RemoteException;

    void switchNormalScreen() throws RemoteException;

    void onVideoRelease() throws RemoteException;

    void onVideoPreparing(String url) throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    void onVideoResume() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoDragEnd(int position) throws RemoteException;

    void onVideoSeek(long position) throws RemoteException;

    /**
     * The plugin's side of the binder; the plugin runs in the app's process, so the binder it
     * hands out holds the player itself.
     */
    abstract class Stub extends Binder implements IVrPlayer {
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayer";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVrPlayer asInterface(IBinder binder) {
            return binder == null ? null : (IVrPlayer) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

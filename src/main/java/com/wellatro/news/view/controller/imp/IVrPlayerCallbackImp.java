/*
 * Fans out remote player events to listeners registered on one shared instance, which is itself
 * the binder stub handed across the process boundary. Each event method takes the list's monitor
 * and calls the same method on every registered listener in insertion order. addCallback and
 * removeCallback take the same monitor, so a registration change never runs in the middle of a
 * dispatch. A RemoteException from any listener stops the loop and propagates to the caller, so
 * later listeners miss that event. isPlaying is the only query, and it asks a single listener.
 */
package com.wellatro.news.view.controller.imp;

import android.os.RemoteException;

import com.wellatro.news.plugexport.IVrPlayerCallback;

import java.util.ArrayList;
import java.util.List;

public class IVrPlayerCallbackImp extends IVrPlayerCallback.Stub{

    /**
     * Eagerly created singleton; the private constructor leaves getInstance as the only way to
     * reach it, so every listener lands on the same list.
     */
    private static IVrPlayerCallbackImp sInstance = new IVrPlayerCallbackImp();

    /**
     * Serves both as the listener store and as the lock object for every method, so it has to stay
     * the same object for the locking to hold.
     */
    private List<IVrPlayerCallback> callbacks = new ArrayList<>();

    public static IVrPlayerCallbackImp getInstance() {
        return sInstance;
    }

    private IVrPlayerCallbackImp() {
    }

    @Override
    public void onStateChanged(int state) throws RemoteException {
        // The list is iterated while its lock is held, so a listener must not add or remove
        // listeners from inside a callback on this thread; the lock is reentrant, so the change
        // would reach the list in the middle of the iteration.
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onStateChanged(state);
            }
        }

    }

    @Override
    public void onPrepared() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onPrepared();
            }
        }
    }

    @Override
    public void onProgressChanged(long position, long duration) throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onProgressChanged(position, duration);
            }
        }
    }

    @Override
    public void onStarted() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onStarted();
            }
        }
    }

    @Override
    public void onPaused() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onPaused();
            }
        }
    }

    @Override
    public void onResumed() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onResumed();
            }
        }
    }

    @Override
    public void onStopped() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onStopped();
            }
        }
    }

    @Override
    public void onCompleted() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onCompleted();
            }
        }
    }

    @Override
    public void onReleased() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onReleased();
            }
        }
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                callback.onFullScreenChanged(fullScreen);
            }
        }
    }

    /**
     * Returns the answer of the first non-null callback, or false if there is none.
     */
    @Override
    public boolean isPlaying() throws RemoteException {
        // With listeners [A, B], A's answer is returned even if B is the one playing.
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                if (callback != null) {
                    return callback.isPlaying();
                }
            }
        }
        return false;
    }

    @Override
    public void onClosed() throws RemoteException {
        synchronized (callbacks) {
            // Unlike the earlier events, onClosed and onBackPressed skip null entries; addCallback
            // does not reject null, so a null registration is passed over here but is dereferenced
            // by the other dispatch loops.
            for (IVrPlayerCallback callback : callbacks) {
                if (callback != null) {
                    callback.onClosed();
                }
            }
        }
    }


    @Override
    public void onBackPressed() throws RemoteException {
        synchronized (callbacks) {
            for (IVrPlayerCallback callback : callbacks) {
                if (callback != null) {
                    callback.onBackPressed();
                }
            }
        }
    }

    public void addCallback(IVrPlayerCallback callback) {
        synchronized (callbacks) {
            // A second registration of an equal listener is ignored, so each listener receives
            // each event once; equality follows the listener's equals.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(IVrPlayerCallback callback) {
        synchronized (callbacks) {
            // Removing a listener that is not registered does nothing, and one remove is enough
            // because add never stores duplicates.
            if (callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }
}

/*
 * Relays login and authorization results to listeners in other processes. A single eager instance
 * is itself an ILoginCallback: when a result arrives it forwards it to each ILoginCallback
 * registered through addCallback. The list is guarded by its own monitor, so registration and
 * delivery never interleave.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import com.wellatro.news.plugexport.ILoginCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.TraceLogger;

public class LoginCallbackImp extends ILoginCallback.Stub {

    /**
     * Created when the class loads, and the constructor is private, so getInstance always returns
     * this one object.
     */
    private static LoginCallbackImp sInstance = new LoginCallbackImp();
    /**
     * All reads and writes of this list happen inside synchronized (callbacks); any new access
     * must take the same lock.
     */
    private List<ILoginCallback> callbacks = new ArrayList<>();

    private LoginCallbackImp() {

    }

    public static LoginCallbackImp getInstance() {
        return sInstance;
    }

    @Override
    public void onLoginResult(int type, int errorCode, Bundle userData) throws
            RemoteException {
        TraceLogger.logWarning("LoginCallbackImp", "onLoginResult type = " + type + " errorCode = "
                + errorCode);
        // Delivery runs under the list lock, so add and remove from other binder threads wait
        // until it finishes. A RemoteException from one callback is logged and the loop goes on;
        // a callback whose process has died is dropped from the list.
        synchronized (callbacks) {
            Iterator<ILoginCallback> it = callbacks.iterator();
            while (it.hasNext()) {
                ILoginCallback callback = it.next();
                try {
                    callback.onLoginResult(type, errorCode, userData);
                } catch (RemoteException e) {
                    TraceLogger.logWarning("LoginCallbackImp", "onLoginResult delivery failed: " + e);
                    if (e instanceof DeadObjectException) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public void onAuthResult(int type, int status, Bundle userData) throws
            RemoteException {
        TraceLogger.logWarning("LoginCallbackImp", "onAuthResult type = " + type + " status = " + status);
        // Same delivery rules as onLoginResult: failures are logged and the loop continues, and
        // dead listeners are removed through the iterator.
        synchronized (callbacks) {
            Iterator<ILoginCallback> it = callbacks.iterator();
            while (it.hasNext()) {
                ILoginCallback callback = it.next();
                try {
                    callback.onAuthResult(type, status, userData);
                } catch (RemoteException e) {
                    TraceLogger.logWarning("LoginCallbackImp", "onAuthResult delivery failed: " + e);
                    if (e instanceof DeadObjectException) {
                        it.remove();
                    }
                }
            }
        }
    }

    public void addCallback(ILoginCallback callback) {
        synchronized (callbacks) {
            // The contains check keeps out duplicates by equals, so a listener added twice still
            // gets each result once.
            if(!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(ILoginCallback callback) {
        synchronized (callbacks) {
            // Removing a listener that is not registered does nothing.
            if(callbacks.contains(callback)) {
                callbacks.remove(callback);
            }
        }
    }

}

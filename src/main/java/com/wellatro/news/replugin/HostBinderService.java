/*
 * Serves binders by name: each bind returns an IBinderFetcher stub whose fetchBinder asks the
 * HostBinderProviderImpl singleton for the binder registered under that name.
 */
package com.wellatro.news.replugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.wellatro.news.plugexport.IBinderFetcher;

import unnamed.HostBinderProviderImpl;

/**
 * 按名称提供Binder对象的服务
 */
public class HostBinderService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The stub has no fields, so every lookup depends only on the shared provider singleton.
        return new IBinderFetcher.Stub() {
            @Override
            public IBinder fetchBinder(String name) throws RemoteException {
                // 根据传过来的name值，返回不同的Binder对象
                return HostBinderProviderImpl.getInstance().queryBinder(name);
            }
        };
    }
}

package com.tencent.tinker.loader.app;

import android.app.Application;

/** Stand-in for the Tinker hot-patch library's application delegate. */
public class DefaultApplicationLike {
    private final Application application;

    public DefaultApplicationLike(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}

package com.tencent.tinker.lib.reporter;

import android.content.Context;

/** Stand-in for the Tinker hot-patch library's load reporter. */
public class DefaultLoadReporter {
    protected final Context context;

    public DefaultLoadReporter(Context context) {
        this.context = context;
    }
}

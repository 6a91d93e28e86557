package com.tencent.tinker.lib.reporter;

import android.content.Context;

/** Stand-in for the Tinker hot-patch library's patch reporter. */
public class DefaultPatchReporter {
    protected final Context context;

    public DefaultPatchReporter(Context context) {
        this.context = context;
    }
}

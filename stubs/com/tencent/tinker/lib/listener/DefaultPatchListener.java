package com.tencent.tinker.lib.listener;

import android.content.Context;

/** Stand-in for the Tinker hot-patch library's patch listener. */
public class DefaultPatchListener {
    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }
}

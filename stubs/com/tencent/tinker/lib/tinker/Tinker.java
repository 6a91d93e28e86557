package com.tencent.tinker.lib.tinker;

import android.content.Context;

/**
 * Stand-in for the Tinker hot-patch library: it can be installed, and no patch is ever loaded, so
 * there is no load result.
 */
public class Tinker {
    private static Tinker instance;

    public static void install() {
        if (instance == null) {
            instance = new Tinker();
        }
    }

    public static boolean isTinkerInstalled() {
        return instance != null;
    }

    public static Tinker with(Context context) {
        install();
        return instance;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return null;
    }
}

package com.tencent.tinker.lib.tinker;

/** Stand-in for the Tinker hot-patch library's result of loading a patch. */
public class TinkerLoadResult {
    public int loadCode;
    public String currentVersion;
    public long costTime;
    public PatchInfo patchInfo;

    public static class PatchInfo {
        public String newVersion;
    }
}

package com.tencent.tinker.lib.service;

/** Stand-in for the Tinker hot-patch library's result of one patch run. */
public class PatchResult {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public long costTime;
    public String patchVersion;
}

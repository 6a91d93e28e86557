package com.tencent.tinker.lib.patch;

/** Stand-in for the Tinker hot-patch library's patch processor. */
public class UpgradePatch {
}

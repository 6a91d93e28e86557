package com.tencent.bugly.beta.tinker;

import com.tencent.tinker.lib.service.PatchResult;

/**
 * Stand-in for the Bugly hot-patch manager: only its result listener type.
 */
public class TinkerManager {

    public interface TinkerPatchResultListener {
        void onPatchResult(PatchResult result);
    }
}

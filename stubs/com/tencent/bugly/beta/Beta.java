package com.tencent.bugly.beta;

import android.content.Context;

import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

/**
 * Stand-in for the Bugly upgrade and hot-patch service: there is no upgrade server, so a check
 * finds no new version, and a patch is not applied (its listener hears a failed result).
 */
public class Beta {
    private static TinkerManager.TinkerPatchResultListener patchResultListener;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }

    public static void installTinker(DefaultApplicationLike applicationLike, DefaultLoadReporter loadReporter,
                                     DefaultPatchReporter patchReporter, DefaultPatchListener patchListener,
                                     TinkerManager.TinkerPatchResultListener resultListener, UpgradePatch upgradePatch) {
        patchResultListener = resultListener;
        Tinker.install();
    }

    public static void applyTinkerPatch(Context context, String patchFile) {
        if (patchResultListener != null) {
            PatchResult result = new PatchResult();
            result.isSuccess = false;
            result.rawPatchFilePath = patchFile;
            patchResultListener.onPatchResult(result);
        }
    }

    public static void cleanTinkerPatch(boolean cleanNow) {
    }
}

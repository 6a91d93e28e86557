/*
 * Connects the app to Bugly upgrade checks and Tinker hot patching through static helpers that
 * share state. installTinker registers the reporters and a result listener with Beta. When
 * buildType is 1, it also caches the current load result and stores the loaded patch version.
 * reportTinkerLoad reads that cached result later, so it reports nothing until installTinker has
 * run. getPatchVersion and savePatchVersion keep the patch version in preferences, tied to a fixed
 * app version string.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerLoadResult;
import com.tencent.tinker.loader.app.DefaultApplicationLike;

import java.io.File;

public class BuglyManager {

    public static final String TAG = BuglyManager.class.getSimpleName();
    /**
     * Set only by installTinker when a load result is present; while it is null, reportTinkerLoad
     * does nothing.
     */
    private static TinkerLoadResult loadResult;
    /**
     * Holds the success flag of the most recent non-null patch result.
     */
    public static boolean patchApplied = false;

    public static void initBugly(Context context) {
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }

    public static void checkUpgradeDaily() {
        if (BuildConfig.buildType == 1) {
            // the stored time is in seconds, the interval is 12 hours
            if ((System.currentTimeMillis() / 1000) - PrefHelper.getLong("bugly_check_upgrade_last_time") >= 43200000L / 1000L) {
                Beta.checkUpgrade(false, false);
                PrefHelper.saveLong("bugly_check_upgrade_last_time", System.currentTimeMillis() / 1000);
            } else {
                Log.d(TAG, "bugly check upgrade , time is not reached");
            }
        }
    }

    public static void checkUpgrade() {
        if (BuildConfig.buildType == 1) {
            Beta.checkUpgrade(false, false);
            ToastUtils.showTextToast("bugly check upgrade!!", true);
        }
    }

    public static void installTinker(DefaultApplicationLike applicationLike, Context application) {
        DefaultLoadReporter loadReporter = new DefaultLoadReporter(application);
        DefaultPatchReporter patchReporter = new DefaultPatchReporter(application);
        DefaultPatchListener patchListener = new DefaultPatchListener(application);
        UpgradePatch upgradePatchProcessor = new UpgradePatch();
        // Called with each patch result. A null result is only logged. Otherwise the outcome is
        // logged, tracked and stored in patchApplied, and onPatchApplied runs on success.
        TinkerManager.TinkerPatchResultListener listener = new TinkerManager.TinkerPatchResultListener() {

            @Override
            public void onPatchResult(PatchResult result) {
                if (result == null) {
                    Log.d(TAG, "TinkerPatchResultListener received null result!!!!");
                    return;
                }
                Log.d(TAG, "TinkerPatchResult:" + result.isSuccess + ",costTime:" + result.costTime);
                Analytics.track( "TinkerPatchResult:" + result.isSuccess + ",patchVersion:" + result.patchVersion);
                patchApplied = result.isSuccess;
                if (patchApplied) {
                    onPatchApplied();
                }
            }
        };

        Beta.installTinker(applicationLike, loadReporter, patchReporter, patchListener, listener, upgradePatchProcessor);

        if (BuildConfig.buildType == 1) {
            if (Tinker.isTinkerInstalled()) {
                Log.d(TAG, "tinker is already installed");
                TinkerLoadResult loadResult = Tinker.with(application).getTinkerLoadResultIfPresent();
                if (loadResult != null) {
                    BuglyManager.loadResult = loadResult;
                    // Only load code 0, which the log below also treats as success, saves the
                    // current patch version. Any other code is only logged.
                    switch (loadResult.loadCode) {
                        case 0:
                            savePatchVersion(loadResult.currentVersion);
                            Log.d(TAG, loadResult.currentVersion);
                            break;
                    }
                    Log.d(TAG, "TinkerLoadResult:" + (loadResult.loadCode == 0) + ",costTime:" + loadResult.costTime);
                }

            } else {
                Log.d(TAG, "tinker is not installed");
            }
        }
    }

    /**
     * Tracks nothing unless installTinker cached a result that has patch info.
     */
    public static void reportTinkerLoad() {
        if (loadResult != null && loadResult.patchInfo != null) {
            Analytics.track( "TinkerLoadResult:" + (loadResult.loadCode == 0) + ",patchVersion:" + loadResult.patchInfo.newVersion);
        }
    }

    /**
     * Needs write-storage permission and a patch file at a fixed path under external storage. Each
     * failed check ends with a toast instead of applying the patch.
     */
    public static void applyManualPatch(Context context) {
        if (!PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
            ToastUtils.showTextToast("no permission", false);
        } else {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/yd_patch_folder/patch_signed_7zip.apk";
            if (!new File(path).exists()) {
                ToastUtils.showTextToast("补丁文件不存在！", true);
            } else {
                Beta.applyTinkerPatch(context, path);
                ToastUtils.showTextToast("手动加载补丁！", true);
            }
        }
    }

    public static void cleanPatch() {
        ToastUtils.showTextToast("清除补丁", true);
        Beta.cleanTinkerPatch(true);
    }

    /**
     * Empty hook, called from the patch listener whenever a result reports success.
     */
    public static void onPatchApplied() {
    }

    public static String defaultPatchVersion = "default";

    public static String getPatchVersion() {
        String patchVersion = defaultPatchVersion;
        if (!"4.8.3.2".equals(PrefHelper.getString("BUGLY_APP_VERSION", defaultPatchVersion))) {
            PrefHelper.saveString("BUGLY_APP_VERSION", "4.8.3.2");
            PrefHelper.saveString("BUGLY_PATCH_VERSION", defaultPatchVersion);
        } else {
            patchVersion = PrefHelper.getString("BUGLY_PATCH_VERSION", defaultPatchVersion);
        }
        return patchVersion;
    }

    /**
     * Saves the app version together with the patch version so that getPatchVersion will accept
     * it.
     */
    public static void savePatchVersion(String patchVersion) {
        PrefHelper.saveString("BUGLY_APP_VERSION", "4.8.3.2");
        PrefHelper.saveString("BUGLY_PATCH_VERSION", patchVersion);
    }
}

/*
 * Adds a home-screen shortcut through the launcher's INSTALL_SHORTCUT broadcast, only below
 * KitKat. Before sending, it queries the launcher's favorites content provider. The provider's
 * authority is found by scanning installed packages for one guarded by the launcher READ_SETTINGS
 * permission, and is cached in a static field and in PrefHelper. The create_shortcut flag is set
 * before the broadcast is sent, so later calls skip the whole check even if sending fails.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;

import cn.jiguang.R;

import java.util.List;

public class ShortcutHelper {
    /**
     * Null until found. While it stays null, each query tries the lookup again.
     */
    private static String launcherAuthority = null;

    public static void createShortcutIfNeeded(Context context) {
        // The saved flag is checked first, so no provider queries run once it is true.
        if (!PrefHelper.getBoolean("create_shortcut", false) && shouldCreateShortcut(context)) {
            PrefHelper.putBoolean("create_shortcut", true);
            sendInstallShortcut(context);
        }
    }

    public static boolean shouldCreateShortcut(Context context) {
        // Conditions run in order. The SDK check comes first, so KitKat and later devices never
        // query the launcher.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                && !ClientInfoManager.shortcutDisabled
                && !hasShortcut(context)
                && queryShortcutState(context, context.getString(R.string.app_name)) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when the authority is unknown, no row matches or the query throws. Otherwise it
     * returns 1 or 0 from column 2, the container of the first matching row.
     */
    private static int queryShortcutState(Context context, String name) {
        int ret = -1;
        try {
            ContentResolver cr = context.getContentResolver();
            if (launcherAuthority == null) {
                launcherAuthority = getLauncherAuthority(context);
            }
            if (launcherAuthority == null) {
                return ret;
            }
            Cursor c = cr.query(
                    Uri.parse("content://" + launcherAuthority + "/favorites?notify=true"),
                    new String[]{"title", "iconResource", "container"}, "title=?",
                    new String[]{name}, null);
            c.moveToFirst();
            if (c != null && c.getCount() > 0) {
                ret = c.getInt(2) > 0 ? 1 : 0;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * True when any favorites row has the padded shortcut title. An unknown authority or a failed
     * query gives false.
     */
    public static boolean hasShortcut(Context context) {
        boolean ishas = false;
        try {
            ContentResolver cr = context.getContentResolver();
            if (launcherAuthority == null) {
                launcherAuthority = getLauncherAuthority(context);
            }
            if (launcherAuthority == null) {
                return false;
            }
            Cursor c = cr.query(
                    Uri.parse("content://" + launcherAuthority + "/favorites?notify=true"),
                    new String[]{"title", "iconResource"}, "title=?", new String[]{getAppShortcutName(context)},
                    null);
            if (c != null && c.getCount() > 0) {
                ishas = true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ishas;
    }

    private static void sendInstallShortcut(Context context) {
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getAppShortcutName(context));
        // 是否允许重复创建  把true变成false  就是不能重复创建快捷图标
        shortcut.putExtra("duplicate", false);
        // 快捷方式的动作
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // The shortcut opens this activity explicitly by package and class name.
        shortcutIntent.setClassName("com.wellatro.zxpad", "com.wellatro.news.ui.guide.UserGuideActivity");
        // Lets the launched activity tell a shortcut launch apart.
        shortcutIntent.putExtra("isShortcut", true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        //获取当前应用程序的图标
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                context, com.wellatro.news.R.drawable.logo);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        // A failed broadcast is ignored; the flag was already set by the caller.
        try {
            context.sendBroadcast(shortcut);
        } catch (Exception e) {
        }
    }

    private static String getAppShortcutName(Context context) {
        // The name is padded with one space on each side. The same string is the shortcut title
        // and the hasShortcut lookup key.
        return " " + context.getString(R.string.app_name) + " ";
    }


    /**
     * Returns the authority of the first provider, in any installed package, whose read or write
     * permission equals readPermission. Returns null when readPermission is null or nothing
     * matches.
     */
    private static String findLauncherAuthority(Context context, String readPermission) {
        if (readPermission == null) {
            return null;
        }

        String authority = null;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);

        if (packages != null) {
            // The labelled break leaves both loops at the first match.
            READ_FLAG:
            for (PackageInfo packageInfo : packages) {
                ProviderInfo[] providers = packageInfo.providers;

                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        if (readPermission.equals(provider.readPermission)) {
                            authority = provider.authority;
                            break READ_FLAG;
                        } else if (readPermission.equals(provider.writePermission)) {
                            authority = provider.authority;
                            break READ_FLAG;
                        }
                    }
                }
            }
        }
        return authority;
    }

    private static String getLauncherAuthority(Context context) {
        // A stored value skips the package scan. The scan result is stored whether or not it is
        // null.
        String authority = PrefHelper.getString("launcher_authority");
        if (authority == null) {
            authority = findLauncherAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
            PrefHelper.putString("launcher_authority", authority);
        }
        return authority;
    }
}

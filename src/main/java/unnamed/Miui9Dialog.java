package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.wellatro.news.R;

/**
 * Tells MIUI 9 users that the system may stop the app's notifications and offers to open the
 * app's settings page, where they can be allowed.
 */
public class Miui9Dialog extends DialogFragment {

    /**
     * @param onlyOnMiui9 true gives null on a device that does not run MIUI 9; false always gives
     *                    the dialog (as the debug menu asks)
     */
    public static Miui9Dialog create(boolean onlyOnMiui9) {
        if (onlyOnMiui9 && !isMiui9()) {
            return null;
        }
        return new Miui9Dialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.miui9_guide_title)
                .setMessage(R.string.miui9_guide_message)
                .setPositiveButton(R.string.miui9_guide_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.miui9_guide_later, null)
                .create();
    }

    private void openAppSettings() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getActivity().getPackageName(), null));
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** MIUI names its version in the system property ro.miui.ui.version.name, "V9" for MIUI 9. */
    static boolean isMiui9() {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object name = properties.getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return "V9".equals(name);
        } catch (Exception e) {
            return false;
        }
    }
}

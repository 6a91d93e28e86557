package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The screen brightness and media volume a page may read and set, in percent (0 to 100).
 */
public final class SystemSettingsUtils {
    private SystemSettingsUtils() {
    }

    /** The system's screen brightness. */
    public static float getBrightness() {
        Context context = AppContextHolder.getAppContext();
        int level = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return level * 100f / 255;
    }

    /** Sets the brightness of the activity's window only; the system setting stays. */
    public static void setBrightness(final Activity activity, float rate, final WindowManager.LayoutParams attributes) {
        attributes.screenBrightness = Math.max(0.01f, Math.min(1f, rate / 100f));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().setAttributes(attributes);
            }
        });
    }

    /** The media volume. */
    public static float getVolume() {
        AudioManager audio = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max : 0;
    }

    public static void setVolume(Context context, float rate) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(Math.max(0, Math.min(100, rate)) * max / 100), 0);
    }
}

package unnamed;

import android.content.Context;

/**
 * Loads a native library that the app ships, by its short name ("util" for libutil.so).
 */
public class NativeLibLoader {
    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}

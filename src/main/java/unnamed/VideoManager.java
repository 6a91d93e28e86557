/*
 * Holds the application context for the video module; init must run first, otherwise getContext
 * throws NullPointerException with a message asking the caller to call init.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public class VideoManager {


    private static Context appContext = null;

    public static void init(@NonNull Context context) {
        appContext = context.getApplicationContext();
        // init settings
        VideoSettings.init(context);
    }


    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("先调用VideoManager的init方法");
        }

        return appContext;
    }

}

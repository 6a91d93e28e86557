package unnamed;

import android.content.Context;

/**
 * Hands the application context to the common modules that keep one of their own.
 */
public class CommonInitializer {

    public static void init() {
        Context context = ClientInfoManager.getInstance().getContext();
        AppContextHolder.setAppContext(context);
        ApiRequestTask.setAppContext(context);
    }
}

/*
 * Single entry point for starting a share on a given platform.
 */
package unnamed;

import android.app.Activity;

public interface Sharer {
    void share(Activity activity, AppConfig config, ShareData shareData, SharePlatform socialMedia, ShareListener listener);
}

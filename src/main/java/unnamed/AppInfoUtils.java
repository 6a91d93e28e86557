package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Facts about the installed app.
 */
public class AppInfoUtils {

    public static String getPackageName() {
        return HipuApplication.getInstanceApplication().getPackageName();
    }
}

/*
 * Keeps one process-wide Context in a static field, set by setAppContext and read by
 * getAppContext, and tells whether a given context can no longer host UI.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class AppContextHolder {

    /**
     * Null until setAppContext runs, so any getAppContext call before then returns null.
     */
    static private Context appContext = null;

    public static void setAppContext(Context ctx) {
        appContext = ctx;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns true when the context is null or is an Activity that is finishing or destroyed.
     */
    public static boolean isActivityDead(Context context){
        boolean bRet = true;

        if(null == context){
            bRet = true;
        }
        else {
            if(context instanceof Activity)
            {
                if(((Activity) context).isFinishing()){
                    bRet = true;
                } else {
                    // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older releases an
                    // Activity that is not finishing counts as alive.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                        bRet = ((Activity) context).isDestroyed();
                    } else {
                        bRet = false;
                    }
                }
                
            }
            else
            {
                // Contexts that are not an Activity, such as an Application, are always reported
                // as alive.
                bRet = false;
            }
        }

        return bRet;

    }
}

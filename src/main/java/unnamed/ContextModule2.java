/*
 * Holds an Android Context given at construction and returns it unchanged to ContextFactory2.
 */
package unnamed;

import android.content.Context;

public class ContextModule2 {
    private Context context;
    public ContextModule2(Context context){
        this.context = context;
    }
    public Context getContext(){
        return context;
    }
}

/*
 * Holds the Context passed to its constructor and hands it out, and calls CardInfo2.createDefault
 * on each getSettings call.
 */
package unnamed;

import android.content.Context;

public class AppContextModule {

    private Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CardInfo2 getSettings()
    {
        return CardInfo2.createDefault();
    }
}

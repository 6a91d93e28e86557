package unnamed;

import android.content.Context;

/**
 * Supplies the context of the reading history list.
 */
public class ReadingHistoryModule {
    private final Context context;

    public ReadingHistoryModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}

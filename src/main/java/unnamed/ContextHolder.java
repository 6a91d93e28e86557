/*
 * Holds an Android Context and a DiscoverListArgs config set in the constructor; unlike
 * ContextCardHolder, its CardInfo2 comes from CardInfo2.createDefault and ignores the config.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {

    private Context context;
    private DiscoverListArgs config;

    public ContextHolder(Context context, DiscoverListArgs config) {
        this.context = context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    public DiscoverListArgs getConfig() {
        return config;
    }

    public CardInfo2 getDetailsFactory() {
        return CardInfo2.createDefault();
    }
}

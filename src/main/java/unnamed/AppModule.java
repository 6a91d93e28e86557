/*
 * Holds the Context and PushNewsArgs given at construction and hands them, plus values built from
 * them, to the provider factories.
 */
package unnamed;

import android.content.Context;

public class AppModule {
    private Context context;
    private PushNewsArgs args;

    public AppModule(Context context, PushNewsArgs args) {
        this.context = context;
        this.args = args;
    }

    public Context getContext() {
        return context;
    }

    public PushNewsArgs getArgs() {
        return args;
    }

    /**
     * Each call builds a new CardInfo2 from args.
     */
    public CardInfo2 getCardArgs() {
        return CardInfo2.fromSearchResult(args);
    }

    /**
     * Each call returns a new ChannelOptions; none is kept.
     */
    public ChannelOptions getChannelOptions() {
        return new ChannelOptions();
    }
}

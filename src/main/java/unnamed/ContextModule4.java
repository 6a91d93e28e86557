/*
 * Holds a Context and a Channel from construction and exposes them for injection: the context
 * as-is and cast to LifecycleOwner, and the channel converted by CardInfo2.fromAdData.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

public class ContextModule4 {
    private Context context;
    private Channel channel;

    public ContextModule4(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public Context getContext() {
        return this.context;
    }

    public CardInfo2 provideChannelData() {
        return CardInfo2.fromAdData(this.channel);
    }

    public LifecycleOwner getLifecycleOwner() {
        // Throws ClassCastException if the context does not implement LifecycleOwner.
        return (LifecycleOwner)this.context;
    }
}

/*
 * Holds the context and channel data for one channel screen and builds what the channel factories
 * hand out. toEntity makes a new CardInfo2 and createScheduler a new ExposureReporter on every
 * call.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

public class ChannelModule {
    private Context context;
    private ChannelData channel;

    public ChannelModule(Context context, ChannelData channel) {
        this.channel = channel;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ChannelData getChannel() {
        return channel;
    }

    public CardInfo2 toEntity() {
        return CardInfo2.fromSummary(channel);
    }

    public ExposureReporter createScheduler(Scheduler scheduler) {
        return new ExposureReporter(scheduler);
    }
}

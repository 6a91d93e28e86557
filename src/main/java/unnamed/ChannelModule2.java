/*
 * Carries the Context and keyword Document into a component graph and derives the values the graph
 * needs from them. The factories in this package read each value through the matching method.
 */
package unnamed;

import android.content.Context;

public class ChannelModule2 {

    private Document channelData;

    private Context context;

    public ChannelModule2(Context context, Document channelData) {
        this.channelData = channelData;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Document getChannelData() {
        return channelData;
    }

    /**
     * Runs CardInfo2.fromDetail again on every call. ChannelSpecFactory under DoubleCheck limits
     * it to once per component.
     */
    public CardInfo2 provideChannelSpec() {
        return CardInfo2.fromDetail(channelData);
    }

    public CardFinder createChannelHelper() {
        return new CardFinder();
    }
}

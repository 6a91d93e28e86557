/*
 * Holds an Android Context and a ChannelData card, both set once in the constructor, and derives a
 * CardInfo2 from that card when asked.
 */
package unnamed;

import android.content.Context;

public class ContextCardHolder {
    private Context context;
    private ChannelData card;

    public ContextCardHolder(Context context, ChannelData card) {
        this.context = context;
        this.card = card;
    }

    public Context getContext() {
        return context;
    }

    public ChannelData getCard() {
        return card;
    }

    public CardInfo2 getDetailsFactory() {
        return CardInfo2.fromSummary(card);
    }
}

/*
 * Supplies the ChannelData card held by a ContextCardHolder as an injectable value, reading it
 * from the holder each time get() is called. get, provideCard and provideCardChecked form one
 * chain that ends in a single null check, and create is the static way to build the factory around
 * a holder.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardModule implements Factory<ChannelData> {
    private final ContextCardHolder holder;

    @Override
    public ChannelData get() {
        return provideCard(holder);
    }

    public CardModule(ContextCardHolder holder) {
        this.holder = holder;
    }

    public static ChannelData provideCard(ContextCardHolder holder) {
        return provideCardChecked(holder);
    }

    public static CardModule create(ContextCardHolder holder) {
        return new CardModule(holder);
    }

    public static ChannelData provideCardChecked(ContextCardHolder holder) {
        // The card goes through Preconditions.checkNotNull, so this binding is meant never to
        // yield null.
        return Preconditions.checkNotNull(
                holder.getCard(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

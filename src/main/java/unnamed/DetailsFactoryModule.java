/*
 * Supplies a CardInfo2 derived from a ContextCardHolder's card, asking the holder on each get(),
 * which calls CardInfo2.fromSummary again rather than reusing an earlier result. get,
 * provideDetailsFactory and provideDetailsFactoryChecked pass the holder down to one null check
 * that throws a NullPointerException with the message shown; create builds the factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsFactoryModule implements Factory<CardInfo2> {
    private final ContextCardHolder holder;

    @Override
    public CardInfo2 get() {
        return provideDetailsFactory(holder);
    }

    public DetailsFactoryModule(ContextCardHolder holder) {
        this.holder = holder;
    }

    public static CardInfo2 provideDetailsFactory(ContextCardHolder holder) {
        return provideDetailsFactoryChecked(holder);
    }

    public static DetailsFactoryModule create(ContextCardHolder holder) {
        return new DetailsFactoryModule(holder);
    }

    public static CardInfo2 provideDetailsFactoryChecked(ContextCardHolder holder) {
        // The derived value goes through Preconditions.checkNotNull, so this binding is meant
        // never to yield null.
        return Preconditions.checkNotNull(
                holder.getDetailsFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

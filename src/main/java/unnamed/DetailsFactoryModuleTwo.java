/*
 * Supplies the CardInfo2 that a ContextHolder gives, which comes from calling
 * CardInfo2.createDefault anew on each get(), so the config held beside it plays no part. The
 * instance get and the static provide methods share one path that ends in a null check, which
 * throws a NullPointerException with the message shown.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailsFactoryModuleTwo implements Factory<CardInfo2> {
    private final ContextHolder holder;

    @Override
    public CardInfo2 get() {
        return provideDetailsFactory(holder);
    }

    public DetailsFactoryModuleTwo(ContextHolder holder) {
        this.holder = holder;
    }

    public static CardInfo2 provideDetailsFactory(ContextHolder holder) {
        return provideDetailsFactoryChecked(holder);
    }

    public static DetailsFactoryModuleTwo create(ContextHolder holder) {
        return new DetailsFactoryModuleTwo(holder);
    }

    public static CardInfo2 provideDetailsFactoryChecked(ContextHolder holder) {
        // The value goes through Preconditions.checkNotNull, so this binding is meant never to
        // yield null.
        return Preconditions.checkNotNull(
                holder.getDetailsFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

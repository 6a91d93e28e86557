/*
 * Supplies the Context stored in a ContextHolder, the config-side counterpart of ContextModule,
 * reading it from the holder on every get(). get delegates to provideContext, which delegates to
 * provideContextChecked, so every path ends in the same null check, and that check throws a
 * NullPointerException with the given message.
 */
package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModuleTwo implements Factory<Context> {
    private final ContextHolder holder;

    @Override
    public Context get() {
        return provideContext(holder);
    }

    public ContextModuleTwo(ContextHolder holder) {
        this.holder = holder;
    }

    public static Context provideContext(ContextHolder holder) {
        return provideContextChecked(holder);
    }

    public static ContextModuleTwo create(ContextHolder holder) {
        return new ContextModuleTwo(holder);
    }

    public static Context provideContextChecked(ContextHolder holder) {
        // The context goes through Preconditions.checkNotNull, so this binding is meant never to
        // yield null.
        return Preconditions.checkNotNull(
                holder.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

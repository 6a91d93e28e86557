package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the module's context on each get(); the context is checked against null.
 */
public final class ReadingHistoryContextFactory implements Factory<Context> {
    private final ReadingHistoryModule module;

    public ReadingHistoryContextFactory(ReadingHistoryModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReadingHistoryContextFactory create(ReadingHistoryModule module) {
        return new ReadingHistoryContextFactory(module);
    }
}

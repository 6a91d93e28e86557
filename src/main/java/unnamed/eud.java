package unnamed;

import dagger.internal.Preconditions;

/**
 * The no-null check of the generated Dagger code (dagger.internal.Preconditions).
 */
public final class eud {
    private eud() {
    }

    public static <T> T a(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T a(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }
}

package unnamed;

/**
 * A dagger.internal.Factory under the short name the generated Dagger code uses; each one builds its value in d().
 */
public interface eub<T> extends dagger.internal.Factory<T> {
    Object d();

    @SuppressWarnings("unchecked")
    @Override
    default T get() {
        return (T) d();
    }
}

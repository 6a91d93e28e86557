package unnamed;

import javax.inject.Provider;

/**
 * dagger.internal.Factory under the name the generated Dagger code uses; like Dagger's, each one is a
 * provider. The factories build their value in either get() or provide(); each default hands on to
 * the other, so both give the value.
 */
public interface Factory<T> extends dagger.internal.Factory<T>, Provider<T> {
    @Override
    default T get() {
        return provide();
    }

    default T provide() {
        return get();
    }
}

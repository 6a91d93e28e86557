package unnamed;

/**
 * dagger.internal.Factory under the name the generated Dagger code uses.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}

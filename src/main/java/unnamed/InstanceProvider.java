package unnamed;

/**
 * javax.inject.Provider under the name the generated Dagger code uses.
 */
public interface InstanceProvider<T> extends Provider<T> {
}

package unnamed;

/**
 * javax.inject.Provider under the name the generated Dagger code uses; every eui is one, and d() gives the value.
 */
public interface InstanceProvider<T> extends Provider<T> {
    default T d() {
        return get();
    }
}

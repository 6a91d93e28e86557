package unnamed;

/**
 * javax.inject.Provider under the name the generated Dagger code uses; it goes wherever an eui is taken.
 */
public interface InstanceProvider<T> extends eui<T> {
}

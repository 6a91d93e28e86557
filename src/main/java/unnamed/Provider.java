package unnamed;

/**
 * javax.inject.Provider under the name the generated Dagger code uses.
 */
public interface Provider<T> extends javax.inject.Provider<T> {
}

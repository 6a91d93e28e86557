package unnamed;

/**
 * A javax.inject.Provider under the short name the generated Dagger code uses; d() gives the value.
 */
public interface eui<T> extends InstanceProvider<T> {
}

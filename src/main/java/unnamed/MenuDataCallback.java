package unnamed;

/**
 * Receives the entries of a menu once its data source has built them.
 */
public interface MenuDataCallback<T> {
    void onDataLoaded(T data);
}

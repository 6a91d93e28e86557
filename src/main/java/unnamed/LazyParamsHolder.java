package unnamed;

/**
 * Holds one value that is made on first use by createParams and then shared, such as the layout
 * params that every view of one kind gets.
 */
public abstract class LazyParamsHolder<T> {
    private T params;

    protected abstract T createParams();

    public synchronized T get() {
        if (params == null) {
            params = createParams();
        }
        return params;
    }
}

/*
 * Interface with two boolean queries, isLoading and hasMore, describing a load.
 */
package unnamed;

public interface LoadState {
    boolean isLoading();
    boolean hasMore();
}

/*
 * Receives a loaded value through onResult and a signal through onComplete.
 */
package unnamed;

public interface PageLoadCallback<T> {
    void onComplete();

    void onResult(T t);
}

/*
 * Lifecycle contract with start and stop hooks for a presenter.
 */
package unnamed;

public interface Presenter {
    void start();

    void stop();
}

/*
 * Callbacks for a view's over-scroll events and its fling velocity.
 */
package unnamed;

public interface OverScrollListener<T> {
    void onOverScrolled(T view, int overScroll, boolean clamped, int scrollX, int scrollY, int scrollRange);

    void velocity(int velocity);
}

/*
 * View contract that reports whether the view is alive and accepts a presenter of its type.
 */
package unnamed;

public interface View2<T extends Presenter> {
    boolean isAlive();

    void setPresenter(T t);
}

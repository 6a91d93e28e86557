/*
 * Pairs a view that is handed its presenter with a presenter that can be started.
 */
package unnamed;

public interface Contract {

    interface View2<T extends Presenter> {
        void setPresenter(T presenter);
    }

    interface Presenter {
        void start();
    }
}

/*
 * Base presenter that keeps its view and registers itself with that view in the constructor; start
 * does nothing here.
 */
package unnamed;

public class BasePresenter2<T extends Contract.View2> implements Contract.Presenter {

    T view;
    public BasePresenter2(T view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    public T getView(){
        return view;
    }

    @Override
    public void start() {

    }

}

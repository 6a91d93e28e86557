/*
 * Action with no stream and null schedulers; its static containsDocs forwards to whichever handler
 * is current at call time.
 */
package unnamed;

import io.reactivex.Observable;

public class EmptyAction extends LifecycleUseCase<Object, Object> {

    protected EmptyAction() {
        super(null, null);
    }

    public static boolean containsDocs(NewsItem old, NewsItem... neu) {
        return HandlerStack.getInstance().currentHandler().containsDocs(old, neu);
    }

    @Override
    public Observable<Object> buildObservable(Object o) {
        return null;
    }
}

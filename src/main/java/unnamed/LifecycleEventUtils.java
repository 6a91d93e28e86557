/*
 * Builds RxJava streams that end work at a chosen lifecycle event. isStopEvent takes the stop
 * event from an optional source made by eventOrEmpty, falling back to DESTROY. It compares every
 * lifecycle event with the stop event and fails with CancelException on the first match. The
 * private function fields are small helpers for these chains.
 */
package unnamed;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class LifecycleEventUtils {

    /**
     * A null event gives an empty source, which makes isStopEvent fall back to DESTROY.
     */
    public static Observable<LifecycleEvent> eventOrEmpty(LifecycleEvent event) {
        return event != null ? Observable.just(event) :
                Observable.<LifecycleEvent>empty();
    }

    //Event => DESTROY
    private static Observable<LifecycleEvent> firstEvent(Observable<LifecycleEvent> event) {
        // Waits for the first lifecycle event and turns it into DESTROY, so the default stop event
        // appears only after the lifecycle emits something.
        return event.take(1L).map(destroyMapper);
    }


    // Fails with CancelException once the lifecycle reaches the stop event (DESTROY if none is given).
    public static Observable<Boolean> isStopEvent(final Observable<LifecycleEvent> event,
                                                  Observable<LifecycleEvent> stopEventObserbale) {
        // concat(...).take(1) keeps the given stop event if there is one and then never subscribes
        // to the fallback. combineLatest pairs that stop event with each lifecycle event. Example:
        // stop PAUSE with events CREATE, START, RESUME, PAUSE gives false, false, false, true, and
        // the true becomes a CancelException error.
        return Observable
                .combineLatest(Observable.concat(stopEventObserbale, firstEvent(event)).take(1L), event,
                        new BiFunction<LifecycleEvent, LifecycleEvent, Boolean>() {
                            @Override
                            public Boolean apply(LifecycleEvent stopEvent, LifecycleEvent currentEvent) throws Exception {
                                Log.e("LifecycleEventUtils", "stop Event is  " + stopEvent + " , cur Event is " + currentEvent);
                                // Compares with equals, so stopEvent must be non-null; both
                                // sources here emit enum values.
                                return stopEvent.equals(currentEvent);
                            }
                        })
                .filter(identityPredicate)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean shouldStop) throws Exception {
                        return shouldStop ? Observable.<Boolean>error(new CancelException()) : Observable.just(shouldStop);
                    }
                });
    }

    private static Function<LifecycleEvent, LifecycleEvent> destroyMapper = new Function<LifecycleEvent, LifecycleEvent>() {
        @Override
        public LifecycleEvent apply(LifecycleEvent lifecycleEvent) throws Exception {
            return LifecycleEvent.DESTROY;
        }
    };

    /**
     * Maps an event to its counterpart: START to STOP, RESUME to PAUSE, and CREATE or any other
     * event to DESTROY.
     */
    private static Function<LifecycleEvent, LifecycleEvent> stateMapper = new Function<LifecycleEvent, LifecycleEvent>() {
        @Override
        public LifecycleEvent apply(LifecycleEvent lifecycleEvent) throws Exception {
            LifecycleEvent stateEvent;
            switch (lifecycleEvent) {
                case START:
                    stateEvent = LifecycleEvent.STOP;
                    break;
                case RESUME:
                    stateEvent = LifecycleEvent.PAUSE;
                    break;
                case CREATE:
                    stateEvent = LifecycleEvent.DESTROY;
                    break;
                default:
                    stateEvent = LifecycleEvent.DESTROY;
                    break;
            }
            return stateEvent;
        }
    };

    /**
     * Lets only true values through, so a false comparison emits nothing downstream.
     */
    private static Predicate<Boolean> identityPredicate = new Predicate<Boolean>() {
        @Override
        public boolean test(Boolean aBoolean) throws Exception {
            return aBoolean;
        }
    };
}

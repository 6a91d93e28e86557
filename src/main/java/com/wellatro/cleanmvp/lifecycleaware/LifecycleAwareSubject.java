package com.wellatro.cleanmvp.lifecycleaware;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import unnamed.LifecycleEvent;

/**
 * Observes a lifecycle and replays its latest event to subscribers of getLifecycleEvents().
 */
public class LifecycleAwareSubject implements LifecycleObserver {
    private final BehaviorSubject<LifecycleEvent> subject = BehaviorSubject.create();

    public Observable<LifecycleEvent> getLifecycleEvents() {
        return subject;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        subject.onNext(LifecycleEvent.CREATE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        subject.onNext(LifecycleEvent.START);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        subject.onNext(LifecycleEvent.RESUME);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        subject.onNext(LifecycleEvent.PAUSE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        subject.onNext(LifecycleEvent.STOP);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        subject.onNext(LifecycleEvent.DESTROY);
    }
}

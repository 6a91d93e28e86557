package com.wellatro.cleanmvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

/**
 * Presenter that follows its screen's lifecycle: added as an observer, it is created, resumed,
 * paused and destroyed with the screen. A step it has nothing to do at is left out.
 */
public interface IPresenter extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    default void create() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void resume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void pause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void destroy() {
    }

    /**
     * The owner whose lifecycle the presenter's work is bound to.
     */
    LifecycleOwner getLifecycle();

    /**
     * A view driven by a presenter; it gives the presenter its context.
     */
    interface IView {
        Context context();
    }
}

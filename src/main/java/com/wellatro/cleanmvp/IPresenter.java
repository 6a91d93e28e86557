package com.wellatro.cleanmvp;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

/**
 * Presenter contract following its screen's lifecycle: create, resume, pause and destroy, with the
 * owner whose lifecycle it follows.
 */
public interface IPresenter {
    void create();

    void resume();

    void pause();

    void destroy();

    LifecycleOwner getLifecycle();

    /**
     * A view driven by a presenter; it gives the presenter its context.
     */
    interface IView {
        Context context();
    }
}

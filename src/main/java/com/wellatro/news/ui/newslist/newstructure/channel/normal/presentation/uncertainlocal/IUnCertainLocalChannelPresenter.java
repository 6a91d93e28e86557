package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.cleanmvp.IPresenter;

/**
 * The local channel shown while the user's city is uncertain: it offers the city located from the
 * IP address, or says that none was found.
 */
public interface IUnCertainLocalChannelPresenter extends IPresenter {

    LifecycleOwner getLifecycleOwner();

    @Override
    default LifecycleOwner getLifecycle() {
        return getLifecycleOwner();
    }

    interface ViewCallback extends IPresenter.IView {
        void showLocation(String address);

        void showNoLocation();
    }
}

package com.wellatro.thor.presentation;

import android.view.View;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Empty/error view contract; RefreshView adds the view, passes its lifecycle on and shows or hides
 * the error. The fragments that create it set its text and image.
 */
public interface IRefreshEmptyViewPresenter extends IPresenter {
    interface IView extends IPresenter.IView {
        void onCreate();

        void onStart();

        void onResume();

        void onPause();

        void onDestroy();

        void showError(Throwable throwable);

        void hideError();

        View getView();
    }

    interface EmptyView extends IView {
        void setErrorStr(String errorStr);

        void setErrorImg(int errorImg);
    }
}

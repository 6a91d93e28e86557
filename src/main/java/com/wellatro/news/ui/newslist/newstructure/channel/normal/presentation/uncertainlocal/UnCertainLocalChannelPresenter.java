/*
 * Presents the screen shown when the user's local city is uncertain. It shows the known channel id
 * as a location or shows a no-location state, opens ResetCityActivity so the user can pick a city,
 * and resets the city through CityResetUseCase. setParams and setView must run before the other
 * methods, since each action reads params or the view. The reset result goes to ResetCityObserver,
 * which opens the returned channel and logs success, or shows a network-error toast and logs
 * failure.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.ResetCityActivity;

import io.reactivex.observers.DisposableObserver;

import unnamed.Channel;
import unnamed.CityResetUseCase;
import unnamed.CityResetUseCase.CityResetParams;
import unnamed.UncertainLocalData;
import unnamed.ToastUtils;
import unnamed.StatEvent.StatEventBuilder;
import unnamed.Analytics;
import unnamed.TextUtils2;

public class UnCertainLocalChannelPresenter implements IUnCertainLocalChannelPresenter {

    private ViewCallback view;
    private UncertainLocalData params;
    private CityResetUseCase cityUseCase;

    public UnCertainLocalChannelPresenter(CityResetUseCase cityUseCase) {
        this.cityUseCase = cityUseCase;
    }

    public void setParams(UncertainLocalData params) {
        this.params = params;
    }

    public void setView(ViewCallback view) {
        this.view = view;
    }

    /**
     * An empty channelId in params means no location is known, so the view shows the no-location
     * state instead.
     */
    public void submitCity() {
        if (TextUtils2.isEmpty(params.channelId)) {
            showEmptyLocation();
        } else {
            showCity(params.channelId);
        }
    }

    public void useLocalCity() {
        // Does nothing when params carry no channel info, so neither the picker nor the select
        // stat fires.
        if (params.channelInfo != null) {
            openResetCity(params.channelInfo);
        }
    }

    public void resetCity(String channelId) {
        cityUseCase.execute(CityResetParams.of(channelId, params.extraInfo,
                params.channelKey, params.channelName, true), new ResetCityObserver());
        // The confirm stat is sent as soon as the request starts, before its result is known, so
        // failed resets are counted too.
        reportConfirmClick();
    }

    @Override
    public void create() {
        new StatEventBuilder(3166)
                .setPosition(95)
                .setAction("GetIP")
                .build();
    }

    @Override
    public void resume() {
        // nothing to do.
    }

    @Override
    public void pause() {
        // nothing to do.
    }

    @Override
    public void destroy() {
        // Releases the use case that resetCity runs through; this is the presenter's only teardown
        // step.
        cityUseCase.dispose();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view must be a Fragment, or this cast throws ClassCastException.
        return (Fragment) view;
    }

    private void reportConfirmClick() {
        new StatEventBuilder(801)
                .setPosition(95)
                .setAction("ok")
                .build();
    }

    private void showCity(String channelId) {
        view.showLocation(channelId);
    }

    private void showEmptyLocation() {
        view.showNoLocation();
    }

    private void openResetCity(Channel channelInfo) {
        // view.context() must be an Activity, or the cast throws; the picker receives the
        // channel's name and id.
        ResetCityActivity.launch((Activity) view.context(), channelInfo.name, channelInfo.channelId);
        reportSelectClick();
    }

    private void reportSelectClick() {
        new StatEventBuilder(801)
                .setPosition(95)
                .setAction("Select")
                .build();
    }

    private void openChannel(String channelId) {
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
    }

    private void showNetworkError() {
        ToastUtils.showTextToast(view.context().getString(R.string.network_error), false);
    }

    final class ResetCityObserver extends DisposableObserver<String> {

        private ResetCityObserver() {
        }

        @Override
        public void onNext(String response) {
            // The emitted string is the channel id to open, handed on to onResetSuccess.
            onResetSuccess(response);
        }

        public void onResetSuccess(String channelId) {
            openChannel(channelId);
            new StatEventBuilder(3075)
                    .build();
            Analytics.track(null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable e) {
            // Every failure shows the same network-error toast, whatever its cause.
            showNetworkError();
            Analytics.track(null, "resetCityFailed");
        }

        @Override
        public void onComplete() {
            // nothing to do.
        }
    }
}

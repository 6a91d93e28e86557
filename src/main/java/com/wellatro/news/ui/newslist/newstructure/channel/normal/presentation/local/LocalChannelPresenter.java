/*
 * Presenter for a local-city channel. A refresh sends a refresh flag that is true only once after
 * the app-wide location-switched flag names this channel, and that flag is consumed on use. After
 * each received page, a yes/no dialog may offer to switch city, at most once per 30 minutes. It
 * appears only when the result names a located city, that city isn't subscribed and the fragment
 * is visible. Either button runs the city reset use case; its observer opens the returned channel
 * on success or shows a network toast on a no-network failure. setView must precede data delivery
 * because the dialog code reads the view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.widgets.dialog.LocationSwitchSimpleDialog;

import io.reactivex.observers.DisposableObserver;

import unnamed.Analytics;
import unnamed.ArticleListResult;
import unnamed.Channel;
import unnamed.ChannelData;
import unnamed.ChannelGroupManager;
import unnamed.CityResetUseCase;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.FeedRequest;
import unnamed.LocalChannelFragment;
import unnamed.NoNetworkException;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;
import unnamed.ResourceUtil;
import unnamed.StatEvent;
import unnamed.TextUtils2;
import unnamed.ToastUtils;

public class LocalChannelPresenter extends BaseNormalChannelPresenter {
    /**
     * Null until setView; the dialog, navigation and toast all read it.
     */
    private LocalChannelFragment view;
    /**
     * Disposed in destroy after the base teardown.
     */
    private CityResetUseCase cityResetUseCase;

    public LocalChannelPresenter(
            ChannelData channel,
            CityResetUseCase cityResetUseCase,
            ClearCacheAction clearCacheAction,
            RefreshStateAction refreshStateAction,
            ResetStateAction resetStateAction,
            ExposureReporter exposureReporter,
            NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
        this.cityResetUseCase = cityResetUseCase;
    }

    @Override
    public void destroy() {
        super.destroy();
        cityResetUseCase.dispose();
    }

    public void setView(LocalChannelFragment view) {
        super.setView(view);
        // Kept as a LocalChannelFragment so the visibility checks and context access here need no
        // cast.
        this.view = view;
    }

    @Override
    protected void onRefreshData() {
        boolean locationSwitched;
        // True only when the global flag is set and its recorded channel equals this channel's id;
        // if the flag is set for another channel, it stays set for that one.
        if (HipuApplication.getInstance().mLocationSwitched
                && TextUtils2.contentEquals(channel.channel.channelId, HipuApplication.getInstance().mLastLocationSwitchedChannel)) {
            locationSwitched = true;
        } else {
            locationSwitched = false;
        }
        // Clearing both fields consumes the switch, so only the first refresh after it asks for a
        // refresh; later ones send false.
        if (locationSwitched) {
            HipuApplication.getInstance().mLocationSwitched = false;
            HipuApplication.getInstance().mLastLocationSwitchedChannel = null;
        }
        FeedRequest request = FeedRequest.builderFrom(channel).setRefresh(locationSwitched).setSubtitle("search").build();
        refreshPresenter.requestData(request);
    }

    @Override
    public void onDataReceived(ArticleListResult articleListResult) {
        super.onDataReceived(articleListResult);
        // The dialog check runs on every received page, after the base has handled the list.
        showLocationSwitchDialog(articleListResult.locatedCity, articleListResult.locatedCityId);
    }

    /**
     * Synchronized on this presenter, so two concurrent calls here cannot both pass the time check
     * before either records the show time.
     */
    private synchronized void showLocationSwitchDialog(String cityName, String cityId) {
        // The fragment must be added, not hidden and not detached, and both city name and id must
        // be non-empty; otherwise nothing happens.
        if (view.isAdded() && !view.isHidden() && !view.isDetached() && !TextUtils2.isEmpty(cityName) && !TextUtils2.isEmpty(cityId)) {
            // This Channel is built only to ask the group manager whether the located city is
            // already subscribed.
            Channel cityChannel = new Channel();
            cityChannel.name = cityName;
            cityChannel.type = "local";
            if (!ChannelGroupManager.getInstance().isSubscribed(cityChannel) && canShowSwitchDialog()) {
                Resources resources = HipuApplication.getInstanceApplication().getResources();
                new LocationSwitchSimpleDialog.Builder()
                        .setContent(resources.getString(R.string.new_location_tip_line1),
                                ResourceUtil.getString(R.string.new_location_tip_line2, new Object[]{cityName}))
                        .setNegativeText(resources.getString(R.string.no))
                        .setPositiveText(resources.getString(R.string.yes))
                        .setOnButtonClickListener(new LocationSwitchSimpleDialog.OnButtonClickListener() {
                            @Override
                            public void onNegativeClick(Dialog dialog) {
                                // Negative passes false and positive passes true for the same
                                // city, so both buttons run a reset and differ only in the switch
                                // flag and analytics.
                                LocalChannelPresenter.this.resetCity(false, cityName, cityId);
                                Analytics.onEvent(HipuApplication.getInstanceApplication(), "locationSwitchNo");
                                new StatEvent.StatEventBuilder(3084).send();
                            }

                            @Override
                            public void onPositiveClick(Dialog dialog) {
                                LocalChannelPresenter.this.resetCity(true, cityName, cityId);
                                Analytics.onEvent(HipuApplication.getInstanceApplication(), "locationSwitchYes");
                                new StatEvent.StatEventBuilder(3082).send();
                            }
                        }).build(view.context()).show();
                // Recording the time after show() starts the 30-minute window that
                // canShowSwitchDialog checks.
                HipuApplication.getInstance().mLastLocationSwitchedTime = System.currentTimeMillis();
                new StatEvent.StatEventBuilder(3101).send();
                Analytics.onEvent(HipuApplication.getInstanceApplication(), "locationSwitchDialog");
            }
        }
    }

    // Allowed if the dialog was never shown or was last shown more than 30 minutes ago
    private boolean canShowSwitchDialog() {
        // A stored time below 100 counts as never shown; 1800000 ms is 30 minutes, so a dialog
        // shown 20 minutes ago (1200000 ms) blocks another.
        return HipuApplication.getInstance().mLastLocationSwitchedTime < 100L
                || System.currentTimeMillis() - HipuApplication.getInstance().mLastLocationSwitchedTime > 1800000L;
    }

    private void resetCity(boolean switchToCity, String cityName, String cityId) {
        // A new observer is created for every reset, so results from separate clicks are handled
        // independently.
        cityResetUseCase.execute(CityResetUseCase.Params.create(cityName, channel.tag, channel.channel.channelId, cityId, switchToCity), new CityResetObserver());
    }

    private void launchToChannel(String channelId) {
        // The view's context must be an Activity, or this cast fails.
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
    }

    private void showNetworkError() {
        ToastUtils.showTextToast(view.context().getString(R.string.network_error), false);
    }

    final class CityResetObserver extends DisposableObserver {
        private CityResetObserver() {}

        @Override
        public void onNext(Object o) {
            // The use case must emit the channel id as a String; any other type fails this cast.
            onCityReset((String) o);
        }

        public void onCityReset(String channelId) {
            LocalChannelPresenter.this.launchToChannel(channelId);
            new StatEvent.StatEventBuilder(3075).send();
            Analytics.onEvent(null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable e) {
            // Only a no-network failure gives feedback; other errors end the reset without any
            // message.
            if (e instanceof NoNetworkException) {
                LocalChannelPresenter.this.showNetworkError();
                Analytics.onEvent(null, "resetCityFailed");
            }
        }

        @Override
        public void onComplete() {}
    }
}

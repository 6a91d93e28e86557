/*
 * Concrete normal-channel presenter that adds nothing to BaseNormalChannelPresenter. Header
 * switching, forced-document handling and request building all come from the base, and the
 * constructor passes its collaborators straight through.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation;

import unnamed.ChannelData;
import unnamed.ClearCacheAction;
import unnamed.ExposureReporter;
import unnamed.RefreshStateAction;
import unnamed.ResetStateAction;

public class NormalChannelPresenter extends BaseNormalChannelPresenter {
    public NormalChannelPresenter(ChannelData channel, ClearCacheAction clearCacheAction, RefreshStateAction refreshStateAction, ResetStateAction resetStateAction, ExposureReporter exposureReporter, NormalRefreshPresenter refreshPresenter) {
        super(channel, clearCacheAction, refreshStateAction, resetStateAction, exposureReporter, refreshPresenter);
    }
}

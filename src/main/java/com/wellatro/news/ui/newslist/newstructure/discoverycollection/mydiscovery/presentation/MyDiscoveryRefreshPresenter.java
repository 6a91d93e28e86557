/*
 * Binds RefreshPresenter to ChannelItem entries, MyDiscoveryModel requests and MyDiscoveryResult
 * responses, passing the controller as the second super argument and null in the other three.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.ChannelItem;
import unnamed.MyDiscoveryController;
import unnamed.MyDiscoveryModel;
import unnamed.MyDiscoveryResult;

public class MyDiscoveryRefreshPresenter extends RefreshPresenter<ChannelItem, MyDiscoveryModel, MyDiscoveryResult> {
    public MyDiscoveryRefreshPresenter(@NonNull MyDiscoveryController controller) {
        super(null, controller, null, null);
    }
}

/*
 * Renders one banner card in a recycled list. The constructor inflates the banner layout, builds a
 * card presenter from the card context and caches the image view. bind hands each TopicCard2 to
 * the presenter, stores it for later clicks and loads its image only when a URL is present. A tap
 * on the layout sends a realtime click log built from the stored item's ids and this holder's
 * tracking data, then lets the presenter handle the click. The trace engine's enter and exit calls
 * bracket each click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.ItemViewHolder3;
import unnamed.Presenter;
import unnamed.RealtimeLogRequest;
import unnamed.TopicCard2;
import unnamed.ViewTracker;
import unnamed.WeMediaCardPresenter;

/**
 * WeMedia Banner Card
 */
@NBSInstrumented
public class WeMediaBannerViewHolder extends ItemViewHolder3<TopicCard2> implements View.OnClickListener,
        ViewTracker.ExposureTrackable, CardContract.CardView{

    private YdRatioImageView image;
    protected TopicCard2 item;
    private CardContract.CardPresenter presenter;

    @Override
    public void setPresenter(Presenter presenter) {
        // The cast assumes a CardContract.CardPresenter, so any other Presenter type throws
        // ClassCastException here.
        this.attachPresenter((CardContract.CardPresenter) presenter);
    }

    public WeMediaBannerViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.yidianhao_banner_card_view);
        // Each holder gets its own presenter, tied to this view and to the channel view and card
        // info of the context; setPresenter or attachPresenter can replace it later.
        presenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        findView(R.id.layout).setOnClickListener(this);
        image = (YdRatioImageView) findView(R.id.image);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.layout:
                // Before any bind the log is skipped, but the presenter still receives the click.
                if (null != item) {
                    // report the click
                    RealtimeLogRequest logger = new RealtimeLogRequest(null);
                    logger.setClickParams(item.channelId, item.channelFromId, item.docId, item.impId, item.logMeta, item.cardType, ViewTracker.track(this));
                    logger.send();
                }
                presenter.handleClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isAlive() {
        // Always reports the holder as alive, while the follow and header holders return false.
        return true;
    }

    @Override
    public List<String> getDisplayesImages() {
        List<String> images = new ArrayList<>();
        // item is read without a null check, so this must run after bind; the list always holds
        // one entry, which is null when the card has no URL.
        images.add(item.imageUrl);
        return images;
    }

    @Override
    public void refreshView() {

    }

    public void attachPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bind(TopicCard2 item) {
        this.presenter.setCard(item);
        // Stored before the image load so that onClick and getDisplayesImages read this card.
        this.item = item;
        this.presenter.setCard(this.item);
        // With an empty or null URL no load is made, so the image view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(this.item.imageUrl)) {
            this.image.setImageUrl(this.item.imageUrl, 0, false);
        }
    }
}

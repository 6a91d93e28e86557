/*
 * Recycled-list holder for the follow card. The constructor inflates the follow layout, creates a
 * card presenter from the card context and listens for taps on the follow text. bind stores the
 * VideoCard3 and passes it to the presenter. onClick reads that stored card to send a realtime
 * click log, then lets the presenter handle the tap. The presenter can be swapped later through
 * setPresenter, which casts to CardContract.CardPresenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.ItemViewHolder3;
import unnamed.Presenter;
import unnamed.RealtimeLogRequest;
import unnamed.VideoCard3;
import unnamed.ViewTracker;
import unnamed.WeMediaCardPresenter;

/**
 * WeMedia Follow Card
 */
@NBSInstrumented
public class WeMediaFollowViewHolder extends ItemViewHolder3<VideoCard3> implements View.OnClickListener,
        ViewTracker.ExposureTrackable, CardContract.CardView{

    private VideoCard3 item;

    private CardContract.CardPresenter presenter;

    @Override
    public void setPresenter(Presenter presenter) {
        this.attachPresenter((CardContract.CardPresenter) presenter);
    }

    public WeMediaFollowViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.yidianhao_follow_card_view);
        // Each holder owns its own presenter, built from this view and from the channel view and
        // card info of the context.
        presenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        findView(R.id.follow_text).setOnClickListener(this);
    }


    @Override
    public void bind(VideoCard3 item) {
        // Stored so that onClick can read the ids for the click log; bind must run before the
        // follow text is tapped.
        this.item = item;
        this.presenter.setCard(item);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.follow_text:
                // report the click
                RealtimeLogRequest logger = new RealtimeLogRequest(null);
                // All these fields come from the card last passed to bind, plus the tracking data
                // for this holder.
                logger.setClickParams(item.channelId, item.channelFromId, item.docId, item.impId, item.logMeta, item.cardType, ViewTracker.track(this));
                logger.send();
                presenter.handleClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public List<String> getDisplayesImages() {
        return null;
    }

    @Override
    public void refreshView() {

    }

    public void attachPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }
}

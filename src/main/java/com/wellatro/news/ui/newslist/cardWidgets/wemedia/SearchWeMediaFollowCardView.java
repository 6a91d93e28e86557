package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardContract;
import unnamed.ArticleNavigator;
import unnamed.MediaAccountCard;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.ViewTracker;

/**
 * We-media account found by a search: avatar, name and summary with a follow button. The follow
 * button goes to the presenter; the rest of the card opens the account's channel.
 */
@NBSInstrumented
public class SearchWeMediaFollowCardView extends LinearLayout implements View.OnClickListener,
        ViewTracker.ExposureTrackable, CardContract.CardView {
    private YdNetworkImageView avatarView;
    private TextView nameView;
    private TextView summaryView;
    private MediaAccountCard item;
    /**
     * There is no default presenter, so setPresenter must be called before setItemData or a click.
     */
    private CardContract.CardPresenter presenter;

    public SearchWeMediaFollowCardView(Context context) {
        this(context, null);
    }

    public SearchWeMediaFollowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_wemedia_follow_card_view, this);
        avatarView = (YdNetworkImageView) findViewById(R.id.wemedia_avatar);
        nameView = (TextView) findViewById(R.id.wemedia_name);
        summaryView = (TextView) findViewById(R.id.wemedia_summary);
        findViewById(R.id.follow_text).setOnClickListener(this);
        setOnClickListener(this);
    }

    /**
     * Items that are not a MediaAccountCard are ignored and the previous card stays bound.
     */
    public void setItemData(NewsItem data, int position) {
        if (data instanceof MediaAccountCard) {
            item = (MediaAccountCard) data;
            presenter.setCard(item);
            avatarView.setImageUrl(item.image, 4, false);
            nameView.setText(item.name);
            summaryView.setText(item.summary);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (item != null) {
            if (v.getId() == R.id.follow_text) {
                RealtimeLogRequest logger = new RealtimeLogRequest(null);
                logger.setClickParams(item.channelId, item.channelFromId, item.docId, item.impId, item.logMeta, item.cardType, ViewTracker.track(this));
                logger.send();
                presenter.handleClick();
            } else if (item.channel != null && getContext() instanceof Activity) {
                ArticleNavigator.launchSearchResult((Activity) getContext(), item.channel);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public List<String> getDisplayesImages() {
        List<String> images = new ArrayList<>();
        if (item != null) {
            images.add(item.image);
        }
        return images;
    }

    @Override
    public void refreshView() {

    }
}

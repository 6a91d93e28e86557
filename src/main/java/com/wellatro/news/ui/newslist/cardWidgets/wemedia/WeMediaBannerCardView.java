package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardContract;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.TopicCard2;
import unnamed.ViewTracker;

/**
 * List-view form of WeMediaBannerViewHolder: the banner cover image; a tap is logged and handed
 * to the presenter.
 */
@NBSInstrumented
public class WeMediaBannerCardView extends LinearLayout implements View.OnClickListener,
        ViewTracker.ExposureTrackable, CardContract.CardView {
    private YdRatioImageView image;
    protected TopicCard2 item;
    /**
     * There is no default presenter, so setPresenter must be called before setItemData or a click.
     */
    private CardContract.CardPresenter presenter;

    public WeMediaBannerCardView(Context context) {
        this(context, null);
    }

    public WeMediaBannerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yidianhao_banner_card_view, this);
        findViewById(R.id.layout).setOnClickListener(this);
        image = (YdRatioImageView) findViewById(R.id.image);
    }

    /**
     * Items that are not a TopicCard2 are ignored and the previous card stays bound.
     */
    public void setItemData(NewsItem data, int position, boolean marked) {
        if (data instanceof TopicCard2) {
            this.item = (TopicCard2) data;
            presenter.setCard(item);
            // An empty cover URL leaves the image view as it was.
            if (!TextUtils.isEmpty(item.imageUrl)) {
                image.setImageUrl(item.imageUrl, 0, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.layout) {
            if (null != item) {
                RealtimeLogRequest logger = new RealtimeLogRequest(null);
                logger.setClickParams(item.channelId, item.channelFromId, item.docId, item.impId, item.logMeta, item.cardType, ViewTracker.track(this));
                logger.send();
            }
            presenter.handleClick();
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
        images.add(item.imageUrl);
        return images;
    }

    @Override
    public void refreshView() {

    }
}

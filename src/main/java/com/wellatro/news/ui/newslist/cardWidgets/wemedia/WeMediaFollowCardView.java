/*
 * Follow card built as a plain LinearLayout rather than a recycled holder. Each constructor
 * inflates its style through the shared CardStyleManager and wires the follow text as the only
 * click target. setItemData keeps the item only when it is a VideoCard3 and forwards it to the
 * presenter, which must already have been set through setPresenter. A tap on the follow text logs
 * the click with the stored item's ids, then passes control to the presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.List;

import unnamed.CardContract;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.RealtimeLogRequest;
import unnamed.VideoCard3;
import unnamed.ViewTracker;

/**
 * WeMedia Follow Card
 */
@NBSInstrumented
public class WeMediaFollowCardView extends LinearLayout implements View.OnClickListener,
        CardStyleManager.StyleableGroup, ViewTracker.ExposureTrackable, CardContract.CardView{

    private VideoCard3 itemData;

    private CardContract.CardPresenter presenter;

    public WeMediaFollowCardView(Context context) {
        super(context);
        initViews();
    }


    public WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        CardStyleManager.getInstance().inflateStyle(this);
        // This lookup depends on the style inflation above having added the follow text; if the
        // view is absent, findViewById returns null.
        findViewById(R.id.follow_text).setOnClickListener(this);
    }

    public void setItemData(NewsItem item, int position, boolean hasDrawed) {
        // Items of any other type are ignored, which leaves the earlier item and the presenter's
        // card unchanged; position and hasDrawed are not read.
        if (item instanceof VideoCard3) {
            this.itemData = (VideoCard3) item;
            // presenter starts as null and is assigned only by setPresenter, so setPresenter must
            // be called before this.
            this.presenter.setCard(item);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.follow_text:
                // report the click
                RealtimeLogRequest logger = new RealtimeLogRequest(null);
                // itemData is read without a null check, so a VideoCard3 must have been set
                // through setItemData before the follow text is tapped.
                logger.setClickParams(itemData.channelId, itemData.channelFromId, itemData.docId, itemData.impId, itemData.logMeta, itemData.cardType, ViewTracker.track(this));
                logger.send();
                presenter.handleClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public List<String> getDisplayesImages() {
        // Returns null rather than an empty list, so callers need a null check.
        return null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_follow_card_view;
    }

    @Override
    public void bindViews() {

    }
}

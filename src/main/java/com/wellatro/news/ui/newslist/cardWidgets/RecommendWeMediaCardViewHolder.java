/*
 * RecyclerView holder form of the recommended-channels card, over the card_yidianhao_recommend
 * layout. Unlike the view, it builds everything in its constructor. That includes the horizontal
 * list, the more link, a WeMediaCardPresenter made from the CardContext's channel view and card
 * info, and the ChannelListAdapter wired to that presenter. bind then only passes the ChannelList
 * to presenter and adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.ChannelList;
import unnamed.ChannelListAdapter;
import unnamed.ItemViewHolder3;
import unnamed.Presenter;
import unnamed.ScrollCallbackHolder;
import unnamed.WeMediaCardPresenter;

@NBSInstrumented
public class RecommendWeMediaCardViewHolder extends ItemViewHolder3<ChannelList> implements View.OnClickListener, CardContract.CardView {
    /**
     * Casts the presenter and hands it to attachPresenter, whose body is empty, so the presenter
     * built in the constructor stays the one in use; a presenter of another type throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        attachPresenter((CardContract.CardPresenter) presenter);
    }

    private RecyclerView mRecyclerView;
    private CardContract.CardPresenter mPresenter;
    private ChannelListAdapter mAdapter;
    private TextView mMoreView;

    /**
     * Given to the adapter; onReset returns the list to its first item, and refresh completion is
     * ignored.
     */
    private ScrollCallbackHolder.ScrollCallback mScrollListener = new ScrollCallbackHolder.ScrollCallback() {
        @Override
        public void onRefreshComplete(boolean necessary) {
        }

        @Override
        public void onReset() {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    };

    /**
     * Builds the presenter before the adapter so the adapter can be bound to it right after it is
     * attached to the list.
     */
    public RecommendWeMediaCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_yidianhao_recommend);
        mRecyclerView = (RecyclerView) findView(R.id.channel_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mMoreView = (TextView) findView(R.id.check_more);
        mMoreView.setOnClickListener(this);
        mPresenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        mAdapter = new ChannelListAdapter(getContext(), mScrollListener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setPresenter(mPresenter);
    }

    public void attachPresenter(CardContract.CardPresenter presenter) {
    }

    /**
     * Sends the same data to presenter and adapter; no views are rebuilt, so binds on a recycled
     * holder stay cheap.
     */
    @Override
    public void bind(ChannelList data) {
        mPresenter.setData(data);
        mAdapter.setData(data);
    }

    /**
     * The more link asks the adapter's controller to switch tab with the fixed arguments 5 and -1;
     * other views do nothing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        ChannelListAdapter.ChannelListController controller = mAdapter.getController();
        switch (id) {
            case R.id.check_more:
                controller.switchTab(5, -1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void refreshView() {
    }
}

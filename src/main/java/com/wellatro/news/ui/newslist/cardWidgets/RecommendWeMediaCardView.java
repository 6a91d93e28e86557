/*
 * Horizontal list card of recommended channels with a "check more" link. The layout is inflated
 * through CardStyleManager at construction. setPresenter must run before setItemData, because it
 * creates the ChannelListAdapter that setItemData attaches to the RecyclerView and fills. A scroll
 * callback given to the adapter can return the list to its first item, and the more link asks the
 * adapter's controller to switch tabs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.CardContract;
import unnamed.CardStyleManager;
import unnamed.ChannelListAdapter;
import unnamed.NewsItem;
import unnamed.ScrollCallbackHolder;

@NBSInstrumented
public class RecommendWeMediaCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup, CardContract.CardView {

    private Context mContext;

    private RecyclerView mRecyclerView;

    private ChannelListAdapter mAdapter;

    private CardContract.CardPresenter mPresenter;

    private TextView mMoreView;

    private String mChannelId;

    /**
     * Handed to the adapter when it is created; onReset scrolls the list back to its first item,
     * and refresh completion is ignored.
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

    public RecommendWeMediaCardView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendWeMediaCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendWeMediaCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Keeps the context for the adapter and layout manager, and lets CardStyleManager inflate the
     * style's layout into this view.
     */
    private void initView(Context context) {
        mContext = context;
        CardStyleManager.getInstance().inflateStyle(this);
    }

    /**
     * A null item is ignored. Each call finds the views again and sets a new horizontal layout
     * manager before passing the data to both presenter and adapter; mPresenter and mAdapter must
     * already exist.
     */
    public void setItemData(NewsItem itemData) {
        if (itemData != null) {
            initViews();
            mPresenter.setData(itemData);
            mAdapter.setData(itemData);
            if (itemData != null && itemData.channel != null) {
                mChannelId = itemData.channel.channelId;
            }
        }
    }

    /**
     * Attaches the adapter made in setPresenter, so that call must come first.
     */
    private void initViews() {
        mRecyclerView = (RecyclerView) findViewById(R.id.channel_list);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mMoreView = (TextView) findViewById(R.id.check_more);
        mMoreView.setOnClickListener(this);
    }

    /**
     * Clicks on the more link ask the adapter's controller to switch tab with the fixed arguments
     * 5 and -1; other views do nothing.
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
    public int getLayoutResId() {
        return R.layout.card_yidianhao_recommend;
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        mPresenter = presenter;
        mAdapter = new ChannelListAdapter(mContext, mScrollListener);
        mAdapter.setPresenter(mPresenter);
    }

    /**
     * Replaces only the root's left padding with the style's padding dimension and keeps the other
     * three sides.
     */
    @Override
    public void bindViews() {
        View root = findViewById(R.id.root);
        root.setPadding(getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes()), root.getPaddingTop(),
                root.getPaddingRight(), root.getPaddingBottom());
    }
}

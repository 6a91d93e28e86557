/*
 * Holder for an album card: a header with title and subtitle above a horizontal list of topic
 * items taken from the AlbumCard. bind hands the card to the AlbumCardPresenter, fills the
 * adapter, scrolls back to the start and 500 ms later caches the visible items if the list has
 * stopped. The scroll listener shares the scrolled flag: onScrolled records the direction of the
 * latest step, and when scrolling stops, a last step with positive dx reports a card click. Every
 * stop also caches the visible items. A header tap reports a card show and opens the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;

import unnamed.AlbumCard;
import unnamed.CardContext;
import unnamed.CardNavigator;
import unnamed.CardStyleManager;
import unnamed.ItemViewHolder3;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.AlbumCardPresenter;
import unnamed.CardAdapter2;
import unnamed.TraceLogger;

@NBSInstrumented
public class DiscoveryOneThemeMultiCardParentViewHolder extends ItemViewHolder3<AlbumCard> implements View.OnClickListener {
    private DiscoveryCardHeaderView header;
    private RecyclerView recyclerView;
    private CardAdapter2 adapter;
    private AlbumCard data;
    private AlbumCardPresenter actionHelper;
    private LinearLayoutManager layoutManager;
    /**
     * True only while the latest onScrolled step had positive dx; read when scrolling stops.
     */
    private boolean scrolled = false;

    public DiscoveryOneThemeMultiCardParentViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.discovery_card_view);
        actionHelper = new AlbumCardPresenter(cardContext.channelView, cardContext.context, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        header = (DiscoveryCardHeaderView) findView(R.id.header);
        recyclerView = (RecyclerView) findView(R.id.rvList);
        header.setOnClickListener(this);

        adapter = new CardAdapter2();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        int paddingDimen = CardStyleManager.getInstance().getPaddingDimenRes();
        int horizontalPadding = getContext().getResources().getDimensionPixelOffset(paddingDimen);
        // The gap comes from the faxian_card_divider dimension, and the card style padding is
        // passed for both remaining arguments.
        recyclerView.addItemDecoration(new SpaceItemDecoration(
                ScreenUtil.getDimensionPixel(R.dimen.faxian_card_divider),
                horizontalPadding,
                horizontalPadding));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                TraceLogger.d("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // Example: a swipe whose last step had dx = +12, then idle, reports a card click;
                // if the last step had dx = -5, no click is reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled && actionHelper != null) {
                    actionHelper.reportCardClick();
                }
                // Visible items are cached on every stop, whatever the direction.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                TraceLogger.d("DiscoveryCollectionCardView", "onScrolled=" + dx);
                if (dx > 0) {
                    // right->left
                    scrolled = true;
                } else {
                    // A step with dx of 0 also clears the flag.
                    scrolled = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.header:
                if (actionHelper != null) {
                    // The show is reported before the card is opened.
                    actionHelper.reportCardShow();
                    actionHelper.handleCardClick(data);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(AlbumCard data) {
        this.data = data;
        actionHelper.setCard(this.data);
        // An album with no displayInfo gets a null title.
        header.setSubtitle(this.data.albumDescription).setTitle(this.data.displayInfo == null ? null : this.data.displayInfo.title);
        adapter.updateItems(CardNavigator.collectTopicItems(this.data), actionHelper);
        // A recycled holder may have been left scrolled, so each bind starts from the first item.
        recyclerView.smoothScrollToPosition(0);

        // The delay gives the smooth scroll time to settle; if the list is still moving at 500 ms,
        // this skips and the idle callback in the scroll listener does the caching instead.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }
        }, 500L);
    }


    private void reportVisibleItems(LinearLayoutManager layoutManager) {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION (-1) and a list whose last visible position is 0 both skip. For example,
        // first 0 and last 2 cache items 0, 1 and 2, but first 0 and last 0 cache nothing.
        if (lastVisibleItem <= 0) {
            return;
        }
        if (lastVisibleItem < firstVisibleItem) {
            return;
        }
        if (actionHelper != null) {
            // Each visible item is cached with its adapter position.
            for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                actionHelper.cacheItemEntity(adapter.getItemData(i), i);
            }
        }

    }
}

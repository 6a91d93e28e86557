/*
 * Shows one album card inside a recycled list: a clickable header with a subtitle and title above
 * a horizontal RecyclerView of the card's contents. The constructor builds a CardClickListener
 * from the CardContext and wires the views once. Each bind then pushes the new AlbumCard into that
 * listener, the header and the adapter. Scroll callbacks and a delayed check after binding both
 * call reportVisibleItems, and a rightward scroll that comes to rest also reports a card click.
 * hasScrolled is the state the two scroll callbacks share.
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
import unnamed.CardAdapter2;
import unnamed.CardClickListener;
import unnamed.CardContext;
import unnamed.CardNavigator;
import unnamed.CardStyleManager;
import unnamed.ItemViewHolder3;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.TraceLogger;

@NBSInstrumented
public class DiscoveryOneThemeOneCardParentViewHolder extends ItemViewHolder3<AlbumCard> implements View.OnClickListener {
    private DiscoveryCardHeaderView headerView;
    private RecyclerView recyclerView;
    private CardAdapter2 adapter;
    private LinearLayoutManager layoutManager;
    private CardClickListener actionHelper;
    /**
     * Holds whether the most recent onScrolled step moved right (dx > 0); onScrollStateChanged
     * reads it when scrolling stops.
     */
    private boolean hasScrolled = false;
    /**
     * Last card passed to bind; the header click hands it to actionHelper, so it is null until the
     * first bind.
     */
    private AlbumCard cardData;

    public DiscoveryOneThemeOneCardParentViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.discovery_card_view);
        // Built before initViews and never reassigned afterwards, so the null checks on
        // actionHelper in this class always pass.
        actionHelper = new CardClickListener(cardContext.channelView, cardContext.context, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        headerView = (DiscoveryCardHeaderView) findView(R.id.header);
        recyclerView = (RecyclerView) findView(R.id.rvList);

        headerView.setOnClickListener(this);

        adapter = new CardAdapter2();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        int padding = getContext().getResources().getDimensionPixelOffset(CardStyleManager.getInstance().getPaddingDimenRes());
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtil.getDimension(R.dimen.faxian_card_divider), padding, padding));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                TraceLogger.logVerbose("DiscoveryCollectionCardView", "onScrollStateChanged=" + newState);
                // A scroll that settles after a rightward last step counts as a card click; a
                // leftward or zero last step leaves hasScrolled false, so no click is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled
                        && actionHelper != null) {
                    actionHelper.reportCardClick();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                TraceLogger.logVerbose("DiscoveryCollectionCardView", "onScrolled=" + dx);

                // Only the latest dx matters: a drag right and then back left, such as dx=+12
                // followed by dx=-4, ends with hasScrolled false.
                if (dx > 0) {
                    hasScrolled = true;
                } else {
                    hasScrolled = false;
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls wrap the whole switch, so onClickEventExit runs on every path,
        // including unmatched ids.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.header:
                if (actionHelper != null) {
                    // Card show is reported before the click is forwarded with the bound card and
                    // index 0.
                    actionHelper.reportCardShow();
                    actionHelper.onClick(cardData, 0);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void bind(AlbumCard cardData) {
        this.cardData = cardData;

        // Keeps the single listener on the current card; both the header click and the adapter
        // below use this same listener.
        actionHelper.setCard(this.cardData);

        headerView.setSubtitle(this.cardData.albumDescription)
                .setTitle(this.cardData.themeInfo == null ? "" : this.cardData.themeInfo.title);

        adapter.updateItems(CardNavigator.collectCardItems(this.cardData), actionHelper);
        // A reused holder may still be scrolled from its previous card, and this returns the list
        // to the first item. The scroll back moves left, so the idle state that follows reports
        // the visible items but not a card click.
        recyclerView.smoothScrollToPosition(0);
        //report the first screen items when first create.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Half a second after binding, items are reported only if the list is at rest; if
                // a scroll is still running, the idle callback reports them instead.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }
        }, 500);

    }

    private void reportVisibleItems(LinearLayoutManager layoutManager) {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        // Reports need the last visible position to be 1 or more, so NO_POSITION (-1) and a layout
        // showing only position 0 send nothing. With first=0 and last=2, positions 0, 1 and 2 are
        // reported.
        if (lastPosition > 0 && lastPosition >= firstPosition && actionHelper != null) {
            for (int position = firstPosition; position <= lastPosition; position++) {
                // Each adapter item is cast to AlbumContent, so the adapter has to hold album
                // contents only.
                actionHelper.reportItemShow((AlbumCard.AlbumContent) adapter.getItemData(position), position);
            }
        }
    }

}

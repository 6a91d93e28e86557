/*
 * Standalone view form of the single-theme album card: it inflates the card layout into itself and
 * shows a header above a horizontal RecyclerView of album contents. Callers set a
 * CardClickListener with setActionHelper and then pass a CardItem to setItemData, which forwards
 * the AlbumCard to the listener, the header and the adapter. After binding, a delayed check and
 * the scroll callbacks report the visible items. A scroll that settles after a rightward step also
 * reports a card click through the listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCardHeaderView;

import unnamed.AlbumCard;
import unnamed.CardAdapter2;
import unnamed.CardClickListener;
import unnamed.CardItem;
import unnamed.CardNavigator;
import unnamed.CardStyleManager;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.TraceLogger;

@NBSInstrumented
public class DiscoveryOneThemeOneCardView extends LinearLayout implements View.OnClickListener {
    private static final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

    private DiscoveryCardHeaderView headerView;
    private RecyclerView recyclerView;

    private CardAdapter2 adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Supplied from outside by setActionHelper. setItemData calls it without a null check, so
     * setActionHelper has to run first, while the scroll and click paths skip reporting when it is
     * null.
     */
    private CardClickListener actionHelper;
    /**
     * True only while the latest onScrolled dx was positive.
     */
    private boolean hasScrolled = false;

    private AlbumCard cardData;
    /**
     * The whole CardItem last accepted by setItemData; cardData is its data field cast to
     * AlbumCard.
     */
    private CardItem data;

    public DiscoveryOneThemeOneCardView(Context context) {
        super(context);
        initViews();
    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscoveryOneThemeOneCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching the inflated layout to this view makes it the parent of the header and list,
        // so the lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.discovery_card_view, this, true);

        headerView = findViewById(R.id.header);
        recyclerView = findViewById(R.id.rvList);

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

                // A card click is reported only when scrolling stops and the last step moved
                // right.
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

                // Only the latest step counts: dx=+10 followed by dx=-3 leaves hasScrolled false.
                if (dx > 0) {
                    hasScrolled = true;
                } else {
                    hasScrolled = false;
                }

            }
        });
    }

    public void setActionHelper(CardClickListener actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(CardItem item) {
        // Null items, or items not holding an AlbumCard, are ignored, and whatever was shown
        // before stays.
        if (item == null || !(item.data instanceof AlbumCard)) {
            return;
        }

        this.data = item;
        this.cardData = (AlbumCard) (this.data.data);

        actionHelper.setCard(this.cardData);

        headerView.setSubtitle(this.cardData.albumDescription)
                .setTitle(this.cardData.themeInfo == null ? null : this.cardData.themeInfo.title);

        adapter.updateItems(CardNavigator.collectCardItems(this.cardData), actionHelper);
        // Returns a reused view to its first item; the leftward scroll ends idle with hasScrolled
        // false, which reports the visible items but no card click.
        recyclerView.smoothScrollToPosition(0);
        //report the first screen items when first create.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later; during an active scroll the idle callback does the reporting
                // instead.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(layoutManager);
                }
            }
        }, 500);
    }

    private void reportVisibleItems(LinearLayoutManager layoutManager) {
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        // Nothing is reported unless the last visible position is at least 1, so -1 (no position)
        // and a lone position 0 are skipped. With first=1 and last=3, positions 1, 2 and 3 are
        // reported.
        if (lastPosition > 0 && lastPosition >= firstPosition && actionHelper != null) {
            for (int position = firstPosition; position <= lastPosition; position++) {
                actionHelper.reportItemShow((AlbumCard.AlbumContent) adapter.getItemData(position), position);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls wrap the switch, so onClickEventExit runs on every path.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.header:
                if (actionHelper != null) {
                    actionHelper.reportCardShow();
                    // Card show is reported, then the click is forwarded with the current card,
                    // which is null until setItemData accepts an item.
                    actionHelper.onClick(cardData, 0);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Holds the stock index card with rank row, status line and dislike toggle for an item list,
 * mirroring StockIndexNewCardView as a view holder. The constructor inflates the layout, creates a
 * StockCardHandler from the CardContext and looks up all child views at once. bind reports the
 * card as shown and refreshes the views. Taps on the container, the three rows and the toggle all
 * arrive in onClick, which hands them to the handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import unnamed.DislikePopup;
import unnamed.CardContext;
import unnamed.StockIndexCard;
import unnamed.StockIndex;
import unnamed.StockCardHandler;
import unnamed.StockIndexBinder;
import unnamed.ItemViewHolder3;

@NBSInstrumented
public class StockIndexNewCardViewHolder extends ItemViewHolder3<StockIndexCard> implements View.OnClickListener {

    public View stockIndexContainer;
    public TextView indexName1, indexName2, indexName3, indexValue1, indexValue2, indexValue3, indexRate1, indexRate2, indexRate3, indexRatio1, indexRatio2, indexRatio3, updateDescView;
    public View entranceDivider;
    public LinearLayout index1Layout, index2Layout, index3Layout;
    public TextView rankStock1, rankStock2, rankStock3;
    public View toggleButton;
    public boolean viewsBound = false;
    StockIndexCard itemData = null;
    public int cardType = 28;
    private StockCardHandler actionHelper;

    public StockIndexNewCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.stock_index_new_view);
        // Created before the views are bound; every later use checks it for null, so the card
        // still renders without a handler.
        actionHelper = StockCardHandler.create(cardContext);
        bindViews();
    }

    private void bindViews() {
        stockIndexContainer = findView(R.id.stock_index_container);
        indexName1 = findView(R.id.index_name1);
        indexName2 = findView(R.id.index_name2);
        indexName3 = findView(R.id.index_name3);
        indexValue1 = findView(R.id.index_value1);
        indexValue2 = findView(R.id.index_value2);
        indexValue3 = findView(R.id.index_value3);
        indexRate1 = findView(R.id.index_rate1);
        indexRate2 = findView(R.id.index_rate2);
        indexRate3 = findView(R.id.index_rate3);
        indexRatio1 = findView(R.id.index_ratio1);
        indexRatio2 = findView(R.id.index_ratio2);
        indexRatio3 = findView(R.id.index_ratio3);
        index1Layout = findView(R.id.index1);
        index2Layout = findView(R.id.index2);
        index3Layout = findView(R.id.index3);
        rankStock1 = findView(R.id.rank_stock1);
        rankStock2 = findView(R.id.rank_stock2);
        rankStock3 = findView(R.id.rank_stock3);
        updateDescView = findView(R.id.updateDesc);
        entranceDivider = findView(R.id.entrance_divider);
        toggleButton = findView(R.id.btnToggle);
        // The container, the three rows and the toggle share one listener that switches on view
        // id.
        stockIndexContainer.setOnClickListener(this);
        index1Layout.setOnClickListener(this);
        index2Layout.setOnClickListener(this);
        index3Layout.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bind(StockIndexCard data) {
        this.itemData = data;
        // Reported on every bind, before the views are refreshed, so binding again reports again.
        if (actionHelper != null) {
            actionHelper.reportStockCardShow(itemData);
        }
        refreshViews();
    }

    private void refreshViews() {
        if (itemData != null) {
            // A hidden toggle is GONE, so it also gives up its space.
            if (toggleButton != null) toggleButton.setVisibility(itemData.hideToggle ? View.GONE : View.VISIBLE);
            StockIndex index = itemData.indexes[0];
            // Each non-null entry at positions 0 to 2 fills its row; a null entry leaves that row
            // unchanged.
            if (index != null) StockIndexBinder.bindIndex(indexName1, indexValue1, indexRate1, indexRatio1, index);
            index = itemData.indexes[1];
            if (index != null) StockIndexBinder.bindIndex(indexName2, indexValue2, indexRate2, indexRatio2, index);
            index = itemData.indexes[2];
            if (index != null) StockIndexBinder.bindIndex(indexName3, indexValue3, indexRate3, indexRatio3, index);
            if (TextUtils.isEmpty(itemData.status)) {
                updateDescView.setVisibility(View.GONE);
            } else {
                updateDescView.setVisibility(View.VISIBLE);
                updateDescView.setText(itemData.status);
            }
            // Only the divider depends on fromId, since this layout has no entrance view.
            if (TextUtils.isEmpty(itemData.fromId)) {
                entranceDivider.setVisibility(View.GONE);
            } else {
                entranceDivider.setVisibility(View.VISIBLE);
            }
            // A shorter or null array leaves the remaining rank views as they were.
            String[] ranks = itemData.stocksRank;
            if (ranks != null) {
                if (ranks.length > 0) {
                    rankStock1.setText(ranks[0]);
                }
                if (ranks.length > 1) {
                    rankStock2.setText(ranks[1]);
                }
                if (ranks.length > 2) {
                    rankStock3.setText(ranks[2]);
                }
            }
        }
    }

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Stays -1 for a container tap, which asks for a preview without choosing an index.
        int indexPosition = -1;
        switch (v.getId()) {
            case R.id.index1:
                indexPosition = 0;
                break;
            case R.id.index2:
                indexPosition = 1;
                break;
            case R.id.index3:
                indexPosition = 2;
                break;
            // The toggle closes the trace and returns at once, bypassing the open calls below.
            case R.id.btnToggle:
                showPopupMenu(toggleButton.getRootView(), toggleButton);
                NBSEventTraceEngine.onClickEventExit();
                return;
            default:
                break;
        }
        // The container opens the preview, and any other listened view opens the detail page at
        // its index.
        if (v.getId() == R.id.stock_index_container) {
            if (actionHelper != null) {
                actionHelper.openStockPreview(itemData, indexPosition);
            }
        } else if (actionHelper != null) {
            actionHelper.openStockDetailPage(itemData, indexPosition);
        }
        NBSEventTraceEngine.onClickEventExit();
	}

    protected void showPopupMenu(View alignView, View btn) {
        // Built for the card currently bound; the holder's root itemView goes to the handler as
        // the card view.
        DislikePopup popup = new DislikePopup(getContext(), itemData);
        popup.setListener(new DislikePopup.DislikeListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (actionHelper != null) {
                    actionHelper.onStockCardClick(itemView, itemData, reason);
                }
            }
        });
        popup.show(alignView, btn);
    }

}

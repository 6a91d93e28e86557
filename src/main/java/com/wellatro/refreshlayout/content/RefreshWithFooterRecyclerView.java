/*
 * RecyclerView that passes a load-more footer and itself to its adapter, but only when that
 * adapter is a FooterRecyclerAdapter. If a footer is set before such an adapter exists, it is held
 * in footerView. setAdapter then hands it over and clears the field, so the footer is delivered
 * once. The view attaches itself to the adapter when the layout manager is set, which needs the
 * adapter to be set first.
 */
package com.wellatro.refreshlayout.content;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.FooterRecyclerAdapter;
import unnamed.LoadMoreFooter;

public class RefreshWithFooterRecyclerView extends RecyclerView {
    /**
     * Pending footer; it is non-null only while no FooterRecyclerAdapter has received it.
     */
    private LoadMoreFooter footerView;

    public RefreshWithFooterRecyclerView(Context context) {
        super(context);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshWithFooterRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The footer is checked after super.setAdapter, so getAdapter() returns the new adapter. A
        // later non-footer adapter keeps the footer pending.
        if (adapter instanceof FooterRecyclerAdapter && footerView != null) {
            ((FooterRecyclerAdapter) getAdapter()).setFooter(footerView);
            footerView = null;
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        Adapter adapter = getAdapter();
        // If no adapter is set yet, nothing is attached, and a later setAdapter does not attach it
        // either.
        if (adapter instanceof FooterRecyclerAdapter) {
            ((FooterRecyclerAdapter) adapter).attachRecyclerView(this);
        }
    }

    public void setFooterView(LoadMoreFooter footer) {
        footerView = footer;
        if (getAdapter() instanceof FooterRecyclerAdapter) {
            ((FooterRecyclerAdapter) getAdapter()).setFooter(footer);
            footerView = null;
        }
    }

    /**
     * Removes the footer from the adapter; with any other adapter it does nothing.
     */
    public void notifyFooterUpdate() {
        if (getAdapter() instanceof FooterRecyclerAdapter) {
            ((FooterRecyclerAdapter) getAdapter()).removeFooter();
        }
    }
}

/*
 * Minimal refresh-with-footer RecyclerView implementing ViewPage. Construction turns off animation
 * caching, clears the background and makes the view focusable. show disables overscroll and hide
 * scrolls back to the first position, while the setters pass the adapter, layout manager and
 * decorations straight through. Unlike NewsRecyclerViewV2, it keeps no scroll callbacks and
 * registers no scroll listeners.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import unnamed.ItemCollection;
import unnamed.ViewPage;

public class RefreshRecyclerView extends RefreshWithFooterRecyclerView implements ViewPage {

    public RefreshRecyclerView(Context context) {
        super(context);
        setupRecyclerView();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupRecyclerView();
    }

    public RefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setFocusable(true);
    }

    @Override
    public void show() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void hide() {
        // Requires a layout manager to be set before hide is called.
        getLayoutManager().scrollToPosition(0);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setNewsAdapter(ItemCollection adapter) {
        // The ItemCollection must also be a RecyclerView.Adapter, or the cast throws
        // ClassCastException.
        setAdapter((Adapter) adapter);
    }

    public void setNewsLayoutManager(RecyclerView.LayoutManager layoutManager) {
        setLayoutManager(layoutManager);
    }

    public void addDecoration(@Nullable RecyclerView.ItemDecoration decoration) {
        // A null decoration is skipped.
        if (decoration != null) {
            addItemDecoration(decoration);
        }
    }

}

package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.wellatro.news.ui.newslist.cardWidgets.GridNaviTabCardView;

import java.util.ArrayList;

import unnamed.NavigationItem;

/**
 * The navigation tab strip as the feed list and the interest graph card name it; the strip itself
 * is GridNaviTabCardView.
 */
public class ListNaviTabCardView extends GridNaviTabCardView {
    /**
     * Card style reported with each tab tap: 34 for recommended channels, 35 for button grids.
     * Set before setData.
     */
    public int displayType = 34;

    public ListNaviTabCardView(Context context) {
        super(context);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the items with this card's displayType as the style of their tabs. The ad flag of the
     * list does not change the strip.
     */
    public void setData(ArrayList<NavigationItem> items, boolean adEnabled) {
        cardStyle = displayType;
        setData(items);
    }

    /**
     * A finger that lands on the row takes the feed with it up or down: the strip keeps a drag
     * only once it scrolls sideways (the list then asks its parents to leave the drag to it).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }
}

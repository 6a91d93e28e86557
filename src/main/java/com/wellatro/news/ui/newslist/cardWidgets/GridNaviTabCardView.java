/*
 * Horizontal scrolling strip of navigation tabs. Each NavigationItem becomes a text chip, and
 * tapping one passes it to a shared tab click handler. setData stores the list and installs a new
 * ItemAdapter, which reads the outer items field directly instead of keeping its own copy. The
 * card style, 34 by default or 43 or 109 after the setter calls, is copied into each holder when
 * the holder is created, so holders created earlier keep the old style. Touches are held back from
 * the parent between press and release.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.NavigationItem;
import unnamed.TabClickHandler;

public class GridNaviTabCardView extends YdRecyclerView {
    /**
     * Shared with the adapter, which reads this field on every count, type and bind call.
     */
    private ArrayList<NavigationItem> items;
    /**
     * Each constructor installs a horizontal, non-reversed linear layout.
     */
    RecyclerView.LayoutManager layoutManager;
    public int cardStyle = 34; // 34, 43, 109
    ItemAdapter adapter = null;

    public GridNaviTabCardView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public GridNaviTabCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public GridNaviTabCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * Only holders created after this call pick up style 43.
     */
    public void setInterestGraphCard() {
        cardStyle = 43;
    }

    /**
     * Only holders created after this call pick up style 109.
     */
    public void setInterestGraphContentCard() {
        cardStyle = 109;
    }

    public void setData(ArrayList<NavigationItem> items) {
        this.items = items;
        setupAdapter();
    }

    private void setupAdapter() {
        // A new adapter on each setData, so the strip is bound again from the start instead of
        // through change notifications.
        adapter = new ItemAdapter();
        setAdapter(adapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On press the parent is asked not to intercept, so the parent does not take over this
        // strip's drags; on release it is allowed again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // viewType 1 gets the item1 layout and every other type gets item0; e.g. with 5 items,
            // positions 0 to 3 use item0 and position 4 uses item1.
            int id = viewType == 0? R.layout.card_news_content_recommend_channel_item0 : R.layout.card_news_content_recommend_channel_item1;
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(id, parent, false);
            ItemViewHolder vh = new ItemViewHolder(v);
            // The style is fixed here at creation and not refreshed when the holder is bound
            // again.
            vh.style = cardStyle;
            return vh;
        }

        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            NavigationItem item = items.get(position);
            // A null entry skips binding, so the holder keeps its previous text and item.
            if (item != null) {
                holder.titleView.setText(item.name);
                // setTextSize with one argument is in sp; 14 is first scaled by the display util.
                holder.titleView.setTextSize(DisplayUtil.scaleSize(14));
                holder.item = item;
            }

        }

        @Override
        public int getItemCount() {
            // Zero until setData supplies a list.
            return items == null? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The last item uses its own layout.
            if (items != null && position == items.size() - 1) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @NBSInstrumented
    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public NavigationItem item;
        /**
         * Static, so a single handler created with "recTabs" is shared by every holder in every
         * strip.
         */
        public static TabClickHandler tabClickTracker = new TabClickHandler("recTabs");
        /**
         * Copied from the strip's cardStyle at creation and passed to the click handler with each
         * tap.
         */
        public int style;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The null check means a holder built without a view has no title view and no click
            // listener.
            if (itemView != null) {
                titleView = (TextView) itemView.findViewById(R.id.title);
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Taps on a holder whose item was never set return early, and onClickEventExit is
            // still called so the trace enter and exit stay paired.
            if (this.item == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The shared handler gets the context, the tapped item and this holder's style.
            tabClickTracker.onClick(v.getContext(), item, style);
            ContentValues values = new ContentValues();
            values.put("id", item.targetId);
            values.put("type", NavigationItem.templateToString(item.template));
            values.put("groupId", ClientInfoManager.getInstance().sessionId);
            values.put("groupFromId", ClientInfoManager.getInstance().userToken);
            // The tap is also counted as a clickNaviTab event.
            Analytics.onEvent(v.getContext(), "clickNaviTab");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}

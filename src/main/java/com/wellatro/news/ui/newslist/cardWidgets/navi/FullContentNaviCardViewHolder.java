/*
 * Renders a ButtonGridCard's navigation items as a horizontally scrolling row of tabs. The outer
 * holder owns a RecyclerView and an inner adapter. bind hands the item list to the adapter, which
 * copies it and redraws. Each tab holder receives the outer holder's itemHeight and tab-label flag
 * when it is created and keeps the NavigationItem bound to it. On a tap it forwards these to a
 * click handler shared by all tabs and logs an analytics event. onTouch keeps horizontal drags in
 * the row while a finger is down.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.ContentValues;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.ClientInfoManager;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.NavigationItem;
import unnamed.TabClickHandler;
import unnamed.ButtonGridCard;

/**
 * Horizontal strip of navigation tabs, one per channel of a ButtonGridCard.
 */
public class FullContentNaviCardViewHolder extends ItemViewHolder3<ButtonGridCard> implements View.OnTouchListener {
    private RecyclerView recyclerView;
    private NaviTabAdapter adapter;
    /**
     * Read when each tab holder is created, not at bind, so changing it affects only holders made
     * afterwards. The value reaches the click handler through the holder's position field.
     */
    public int itemHeight = 34;
    private boolean isTabLabelEnabled;

    public FullContentNaviCardViewHolder(View view, CardContext cardContext) {
        super(view);
        initViews(cardContext);
    }

    public FullContentNaviCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_list_navi_tab);
        initViews(cardContext);
    }

    private void initViews(CardContext cardContext) {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NaviTabAdapter();
        recyclerView.setAdapter(adapter);
        // Read once at construction, so a later change to the card context config does not reach
        // this holder.
        isTabLabelEnabled = cardContext.config.tabLabelEnabled;
    }

    @Override
    public void bind(ButtonGridCard data) {
        adapter.setData(data.items);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_DOWN the parent is asked not to intercept, which keeps horizontal swipes in
        // the tab row; ACTION_UP hands interception back. Returning false leaves the event to
        // other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    class NaviTabAdapter extends RecyclerView.Adapter {
        private List<NavigationItem> channelList;

        private NaviTabAdapter() {
            channelList = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((NaviTabViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * A null list is ignored, so the tabs already shown stay. Otherwise the adapter keeps its
         * own copy, and later changes to the card's list are not seen until the next setData.
         */
        public void setData(List<NavigationItem> data) {
            if (data != null) {
                channelList.clear();
                channelList.addAll(data);
                notifyDataSetChanged();
            }
        }

        public NaviTabViewHolder createItemView(ViewGroup parent, int viewType) {
            int resId;
            // View type 0 is the first tab and type 2 the last, and each picks its layout by the
            // style-support flag. Middle tabs always use the same layout.
            if (viewType == 0) {
                if (CardStyleManager.getInstance().isNewStyleSupported())
                    resId = R.layout.card_news_top_recommend_channel_item0_ns;
                else
                    resId = R.layout.card_news_top_recommend_channel_item0;
            } else if (viewType == 2) {
                if (CardStyleManager.getInstance().isNewStyleSupported())
                    resId = R.layout.card_news_top_recommend_channel_item_last_ns;
                else
                    resId = R.layout.card_news_top_recommend_channel_item_last;
            } else {
                resId = R.layout.card_news_top_recommend_channel_item;
            }

            View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
            NaviTabViewHolder holder = new NaviTabViewHolder(view);
            // The position field receives itemHeight, not the adapter position. It is passed on
            // unchanged as an argument of the click handler.
            holder.position = itemHeight;
            holder.isSelected = isTabLabelEnabled;
            return holder;
        }

        public void bindItemView(NaviTabViewHolder holder, int position) {
            NavigationItem channel = channelList.get(position);
            // A null entry leaves the holder's previous title and channel in place, so a recycled
            // holder keeps showing and launching what it last had.
            if (channel != null) {
                holder.titleView.setText(channel.name);
                holder.titleView.setTextSize(DisplayUtil.scaleTextSize(14.0F));
                holder.channel = channel;
            }
        }

        @Override
        public int getItemCount() {
            return channelList == null ? 0 : channelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The first check wins: with one item, position 0 is both first and last and gets type
            // 0. Three items give types 0, 1, 2; two give 0 and 2.
            if (channelList == null || position == 0)
                return 0;
            else if (position == channelList.size() - 1) {
                return 2;
            } else
                return 1;
        }
    }

    @NBSInstrumented
    static class NaviTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Static, so one handler instance is shared by every tab holder in the process.
         */
        public static TabClickHandler clickHandler = new TabClickHandler("recTabs");

        public boolean isSelected;
        public TextView titleView;
        public NavigationItem channel;
        public int position;

        NaviTabViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // onClickEventExit is still called on this early return, so every enter is matched by
            // an exit.
            if (channel == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // The tab's item, the item-height value and the tab-label flag go to the shared
            // handler before the analytics event is sent.
            clickHandler.onClick(view.getContext(), channel, position, isSelected);
            ContentValues values = new ContentValues();
            values.put("id", channel.targetId);
            values.put("type", NavigationItem.templateToString(channel.template));
            values.put("groupId", ClientInfoManager.getInstance().sessionId);
            values.put("groupFromId", ClientInfoManager.getInstance().userToken);
            Analytics.onEvent(view.getContext(), "clickNaviTab");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}

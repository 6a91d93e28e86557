/*
 * Shows a hot-search card as a grid of up to six entries laid out in three lines of two.
 * CardStyleManager inflates the layout at construction. setItemData looks the views up on its
 * first call and binds the data on every call. Tapping an entry passes the card and the entry's
 * index to the HotSearchCardClickHandler. Each attach to a window reports the card as read through
 * the same handler.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import java.util.ArrayList;

import unnamed.CardStyleManager;
import unnamed.ChannelInfo;
import unnamed.HotSearchCardClickHandler;
import unnamed.NewsItem;
import unnamed.SearchableChannelList;

/**
 * 实时热搜View
 */
public class HotSearchCardView extends LinearLayout implements CardStyleManager.StyleProvider {

    private static String defaultTitle = "实时热搜";

    SearchableChannelList cardData = null;
    TextView headerTitle = null;

    /**
     * Six slots: indices 0–1 are in line1, 2–3 in line2 and 4–5 in line3. titleViews[i] and
     * itemViews[i] belong to the same slot.
     */
    TextView[] titleViews = new TextView[6];
    View[] itemViews = new View[6];

    /**
     * Keeps the view lookups to one pass per view, even though setItemData runs on every bind.
     */
    boolean initialized = false;
    String channel = "realtime";
    public int pageSize = 20;

    private HotSearchCardClickHandler actionHelper;
    private int position;

    public HotSearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HotSearchCardView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HotSearchCardView(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        // Inflation is delegated to CardStyleManager, and view lookups wait until initViews
        // because they need the inflated children.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
    }

    public void setActionHelper(HotSearchCardClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * The cast is unchecked, so any non-null item of another type throws ClassCastException. A
     * null item passes the cast and bindData returns early.
     */
    public void setItemData(NewsItem data, int position) {
        cardData = (SearchableChannelList) data;
        this.position = position;
        initViews();
        bindData();
    }

    /**
     * Each line container reuses the ids title1, title2, item1 and item2, so the lookups are
     * scoped to the line to tell the slots apart.
     */
    protected void initViews() {
        if (initialized) return;

        initialized = true;

        headerTitle = (TextView) findViewById(R.id.headerTitle);

        View line = findViewById(R.id.line1);
        titleViews[0] = (TextView) line.findViewById(R.id.title1);
        titleViews[1] = (TextView) line.findViewById(R.id.title2);
        itemViews[0] = line.findViewById(R.id.item1);
        itemViews[1] = line.findViewById(R.id.item2);

        line = findViewById(R.id.line2);
        titleViews[2] = (TextView) line.findViewById(R.id.title1);
        titleViews[3] = (TextView) line.findViewById(R.id.title2);
        itemViews[2] = line.findViewById(R.id.item1);
        itemViews[3] = line.findViewById(R.id.item2);

        line = findViewById(R.id.line3);
        titleViews[4] = (TextView) line.findViewById(R.id.title1);
        titleViews[5] = (TextView) line.findViewById(R.id.title2);
        itemViews[4] = line.findViewById(R.id.item1);
        itemViews[5] = line.findViewById(R.id.item2);
    }

    /**
     * A single listener serves every slot. The entry index comes from the tag set in bindData, and
     * nothing is dispatched while actionHelper is null.
     */
    OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
            Object tag = v.getTag();
            if(actionHelper != null){
                actionHelper.onHotSearchItemClick(cardData, ((Integer) tag).intValue());
            }
            NBSEventTraceEngine.onClickEventExit();// 统计点击事件
        }
    };

    protected void bindData() {
        if (cardData == null) {
            return;
        }

        // The header is hidden when the description is empty. It is not replaced by a default
        // title.
        if (!TextUtils.isEmpty(cardData.description)) {
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(cardData.description);
        } else {
            headerTitle.setVisibility(View.GONE);
        }

        // Example: with four entries, slots 0–3 get names, a tag and the listener, and slots 4 and
        // 5 have their text and icon cleared. With nine entries, only the first six are shown.
        ArrayList<ChannelInfo> infos = cardData.getItems();
        int i = 0;
        int len = infos.size();
        for (; i < 6 && i < len; ++i) {
            ChannelInfo info = infos.get(i);
            titleViews[i].setText(info.name);
            // Only a tag equal to "hot" gets the end-side icon. Any other tag, including null,
            // gets the icon cleared, so a recycled view keeps no stale icon.
            if(!"hot".equals(info.tag)){
                titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }else {
                titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.explore_hot_icon,0);
            }
            itemViews[i].setTag(i);
            itemViews[i].setOnClickListener(itemClickListener);
        }
        // clear the slots left without an entry
        for (; i < 6; ++i) {
            titleViews[i].setText("");
            titleViews[i].setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (actionHelper != null) {
            actionHelper.onHotSearchCardRead(cardData);
        }
    }

    /**
     * Layout resource for the older card style; getNewStyleId supplies the newer one.
     */
    public int getLayoutId() {
        return R.layout.card_hot_search;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_hot_search_ns;
    }


}

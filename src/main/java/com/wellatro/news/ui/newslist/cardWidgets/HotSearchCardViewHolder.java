/*
 * Does the same job as the six-entry hot-search grid, but as a list view holder for
 * SearchableChannelList items. The constructor inflates the newer layout, builds a
 * HotSearchCardClickHandler from the CardContext, and looks up the three lines of two slots along
 * with the shared click listener. bind stores the item and fills the slots. Each time the holder
 * attaches, it reports the current card as read.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import java.util.ArrayList;

import unnamed.CardContext;
import unnamed.ChannelInfo;
import unnamed.HotSearchCardClickHandler;
import unnamed.ItemViewHolder3;
import unnamed.SearchableChannelList;

/**
 * 实时热点列表适配器
 */
public class HotSearchCardViewHolder extends ItemViewHolder3<SearchableChannelList> {

    private static String defaultTitle = "实时热搜";

    SearchableChannelList cardData = null;
    TextView headerTitle = null;

    /**
     * Allocated in initViews with six entries. Index i in titleViews and itemViews is the same
     * slot.
     */
    TextView[] titleViews = null;
    View[] itemViews = null;

    String channel = "realtime";
    public int pageSize = 20;

    private HotSearchCardClickHandler actionHelper;

    public HotSearchCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_hot_search_ns);
        // The handler is built from the channel view, context and card info of the card context,
        // once per holder.
        actionHelper = new HotSearchCardClickHandler(cardContext.channelView, cardContext.context, cardContext.cardInfo);
        initViews();
    }

    @Override
    public void bind(SearchableChannelList item) {
        cardData = item;
        bindData();
    }

    /**
     * Runs once, from the constructor. The listener is created here before any bind, so bindData
     * never attaches a null listener.
     */
    private void initViews() {
        titleViews = new TextView[6];
        itemViews = new View[6];

        headerTitle = (TextView) findView(R.id.headerTitle);
        View line = findView(R.id.line1);
        titleViews[0] = (TextView) line.findViewById(R.id.title1);
        titleViews[1] = (TextView) line.findViewById(R.id.title2);
        itemViews[0] = line.findViewById(R.id.item1);
        itemViews[1] = line.findViewById(R.id.item2);

        line = findView(R.id.line2);
        titleViews[2] = (TextView) line.findViewById(R.id.title1);
        titleViews[3] = (TextView) line.findViewById(R.id.title2);
        itemViews[2] = line.findViewById(R.id.item1);
        itemViews[3] = line.findViewById(R.id.item2);

        line = findView(R.id.line3);
        titleViews[4] = (TextView) line.findViewById(R.id.title1);
        titleViews[5] = (TextView) line.findViewById(R.id.title2);
        itemViews[4] = line.findViewById(R.id.item1);
        itemViews[5] = line.findViewById(R.id.item2);

        // The entry index is read from the view tag that bindData sets, and the current cardData
        // is read at click time, so recycled holders report the item bound now.
        itemClickListener = new View.OnClickListener() {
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
    }

    private void bindData() {
        if (!TextUtils.isEmpty(cardData.description)) {
            headerTitle.setVisibility(View.VISIBLE);
            headerTitle.setText(cardData.description);
        } else {
            headerTitle.setVisibility(View.GONE);
        }

        // Example: three entries fill slots 0–2 with a name, tag and listener, and slots 3–5 get
        // empty text and no icon. Entries past the sixth are not shown.
        ArrayList<ChannelInfo> infos = cardData.getItems();
        int i = 0;
        int len = infos.size();
        for (; i < 6 && i < len; ++i) {
            ChannelInfo info = infos.get(i);
            titleViews[i].setText(info.name);
            // The "hot" comparison is written from the literal side, so a null tag simply takes
            // the branch without the icon.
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


    private View.OnClickListener itemClickListener;

    @Override
    protected void onAttached() {
        // Reports the card as read on each attach, using the item most recently passed to bind.
        super.onAttached();
        if (actionHelper != null) {
            actionHelper.onHotSearchCardRead(cardData);
        }
    }
}

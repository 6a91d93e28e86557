/*
 * Feed card view that lays out up to four theme cells in two rows of two, under a header with a
 * title, an icon and an optional dislike toggle. The row and cell views are looked up by id during
 * construction. setItemData accepts a CardItem only when its payload is a ThemeListCard2, and then
 * binds the cells and the header. Tapping the toggle opens a DislikePopup, and a chosen reason
 * goes to the CardClickHandler set through setFeedBackActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.cardview.ThemeSepcialHeaderView;

import java.util.ArrayList;

import unnamed.CardClickHandler;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.ThemeListCard2;

@NBSInstrumented
public class ThemeItemListCardView extends RelativeLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    private ThemeSepcialHeaderView headerView;

    ThemeListCard2 itemData;
    private CardClickHandler feedbackHelper;

    /**
     * Fixed at four cells and two rows, matching the cap of four themes and the two cells per row
     * used in bindItems.
     */
    private ThemeItemListCardItemView[] itemViews = new ThemeItemListCardItemView[4];
    private ViewGroup[] lineViews = new ViewGroup[2];

    public ThemeSepcialHeaderView.OnToggleListener headerClickListener = new ThemeSepcialHeaderView.OnToggleListener() {
        @Override
        public void onToggle(View v) {
            showDislikeMenu(v);
        }
    };

    public ThemeItemListCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        CardStyleManager.getInstance().applyEdgePadding(this);
        findViews();
    }

    private void findViews() {
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        itemViews[0] = (ThemeItemListCardItemView) findViewById(R.id.one);
        itemViews[1] = (ThemeItemListCardItemView) findViewById(R.id.two);
        itemViews[2] = (ThemeItemListCardItemView) findViewById(R.id.three);
        itemViews[3] = (ThemeItemListCardItemView) findViewById(R.id.four);

        lineViews[0] = (ViewGroup) findViewById(R.id.one_line);
        lineViews[1] = (ViewGroup) findViewById(R.id.two_line);
    }

    public void setFeedBackActionHelper(CardClickHandler feedBackActionHelper) {
        this.feedbackHelper = feedBackActionHelper;
    }

    public void setItemData(CardItem data) {
        // A null item or any other payload type is ignored, and the card keeps its previous
        // content.
        if (data != null && data.data instanceof ThemeListCard2) {
            itemData = (ThemeListCard2) data.data;
            bindItems();
        }
    }

    private void bindItems() {
        ArrayList<ThemeListCard2.Theme> items = itemData.themes;
        if (!items.isEmpty()) {
            int dataLength = Math.min(items.size(), 4);
            // Rows needed, rounding up: 3 themes give 3 / 2 + 1 = 2 rows, 2 themes give 1 row, and
            // 5 themes are first capped to 4 and give 2 rows.
            int lineCount = dataLength / 2 + (dataLength % 2 == 0 ? 0 : 1);
            for (int i = 0; i < lineViews.length; i++) {
                if (i < lineCount) {
                    lineViews[i].setVisibility(View.VISIBLE);
                } else {
                    lineViews[i].setVisibility(View.GONE);
                }
            }
            // Every slot in the visible rows is handled. A slot past the data is made INVISIBLE,
            // so with 3 themes the fourth cell keeps its space and the row stays two columns wide.
            // Slots in hidden rows are not touched.
            int viewCount = lineCount * 2;
            for (int i = 0; i < viewCount; i++) {
                if (itemViews[i] != null) {
                    if (i < dataLength) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].setData(items.get(i));
                    } else {
                        itemViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The header is set even when the theme list is empty, and the toggle shows unless the
        // card asks for it to be hidden.
        headerView.setTitle(itemData.displayInfo.title, false)
                .setIconImage(itemData.displayInfo.icon, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setToggle(!itemData.hideToggle, headerClickListener, itemData);
    }

    /**
     * The popup is anchored to the tapped view within its root view. Without a feedback helper,
     * the chosen reason is dropped.
     */
    public void showDislikeMenu(View v) {
        if (v != null) {
            DislikePopup popup = new DislikePopup(getContext(), itemData);
            popup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    if (feedbackHelper != null) {
                        feedbackHelper.handleFeedback(ThemeItemListCardView.this, itemData, reason);
                    }
                }
            });
            popup.show(v.getRootView(), v);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the trace enter and exit run; a click does nothing else here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_item_list;
    }

    /**
     * Together with getLayoutResId, this serves CardStyleManager.StyleableGroup; init already
     * applies the same padding during construction.
     */
    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding((View) this);
    }
}

/*
 * A relative-layout list header that shows a card's header title for video, gallery and channel
 * list cards and takes its left padding from the card style manager. Each instance registers
 * itself with the style manager when constructed. The manager can then ask for its layout id and
 * call bindViews, which applies the padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;

public class OnlyTitleHeaderView extends YdRelativeLayout implements CardStyleManager.StyleableGroup {
    private TextView titleView;
    private NewsItem card;
    /**
     * Guards the one-time lookup of the title view in setItemData.
     */
    private boolean initialized = false;

    public OnlyTitleHeaderView(Context context) {
        this(context, null);
    }

    public OnlyTitleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNightMode(context);
    }

    @TargetApi(11)
    public OnlyTitleHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNightMode(context);
    }

    private void registerNightMode(Context context) {
        CardStyleManager.getInstance().registerGroup(this);
    }

    private void findTitleView() {
        titleView = (TextView) findViewById(R.id.title);
    }

    /**
     * The title view is looked up on the first call and kept afterwards.
     */
    public void setItemData(NewsItem card) {
        this.card = card;
        if (!initialized) {
            findTitleView();
            initialized = true;
        }
        bindTitle(this.card);
    }

    /**
     * Other card types, or a missing header, leave the title text as it was.
     */
    private void bindTitle(NewsItem card) {
        if (card != null && card.headerInfo != null
                && ("videolist".equalsIgnoreCase(card.cardType) || "gallerylist".equalsIgnoreCase(card.cardType)
                || "channellist".equalsIgnoreCase(card.cardType))) {
            titleView.setText(card.headerInfo.title);
            titleView.setTextSize(DisplayUtil.getFontSize());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_only_title_header;
    }

    @Override
    public void bindViews() {
        // Only the left padding is set from the style's dimension; the other sides are zero.
        int paddingDimenRes = CardStyleManager.getInstance().getPaddingDimenRes();
        findViewById(R.id.card_only_title_header_root).setPadding(
                getResources().getDimensionPixelOffset(paddingDimenRes), 0, 0, 0);
    }
}

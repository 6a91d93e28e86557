/*
 * Shared base for theme channel article cards. It keeps the bound ArticleItem, finds the common
 * summary view once, and leaves layout-specific lookup and binding to subclasses through
 * findSubViews and bindSubViews. setItemData stores the item and then hands the card to the parent
 * class. onFontSizeChanged resizes the title and then rebinds the subclass views.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ArticleItem;
import unnamed.CardItem;
import unnamed.FontSizeUtil;
import unnamed.NewsItem;

public abstract class ThemeChannelBaseCardView extends NewsBaseCardView {

    /**
     * Guards findViews so that the parent lookup, the summary lookup and findSubViews each run
     * only once per view.
     */
    protected boolean initialized = false;
    protected ArticleItem itemData;
    protected TextView summaryView = null;

    public ThemeChannelBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThemeChannelBaseCardView(Context context) {
        this(context, null);
    }

    /**
     * Cards whose data is not an ArticleItem are ignored, leaving the earlier item and position in
     * place. position == 0 turns the index into the boolean the parent overload takes, true only
     * for the first row.
     */
    public void setItemData(CardItem cardItem, int position, int expId) {
        if (cardItem.data instanceof ArticleItem) {
            itemData = (ArticleItem) cardItem.data;
            super.setItemData(cardItem, position == 0, expId);
            setPosition(position);
        }
    }

    @Override
    public void findViews() {
        if (!initialized) {
            initialized = true;
            super.findViews();
            summaryView = (TextView) findViewById(R.id.news_summary);
            findSubViews();
        }
    }

    @Override
    protected void onFontSizeChanged() {
        super.onFontSizeChanged();
        if (titleView != null) {
            titleView.setTextSize(FontSizeUtil.getFontSize());
        }
        bindSubViews();
    }

    /**
     * Needs summaryView from findViews, and itemData must be set. A null or empty summary hides
     * the view.
     */
    protected void bindSummary() {
        if (TextUtils.isEmpty(itemData.summary)) {
            summaryView.setVisibility(GONE);
        } else {
            summaryView.setVisibility(VISIBLE);
            summaryView.setText(itemData.summary);
        }
    }

    public abstract void findSubViews();

    public abstract void bindSubViews();
}

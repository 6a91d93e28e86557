package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;

/**
 * Header above an olympic news list: the header name and title from the item's extra info.
 */
public class OlympicNewsListHeaderCardView extends YdLinearLayout {
    private TextView headerNameView;
    private TextView titleView;

    public OlympicNewsListHeaderCardView(Context context) {
        this(context, null);
    }

    public OlympicNewsListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_olympic_news_list_header, this);
        headerNameView = (TextView) findViewById(R.id.headerName);
        titleView = (TextView) findViewById(R.id.title);
    }

    /**
     * CardListBuilder adds this header only for items with extra set.
     */
    public void setItemData(NewsItem item) {
        if (item == null || item.extra == null) {
            return;
        }
        bindText(headerNameView, item.extra.headerName);
        bindText(titleView, item.extra.headerTitle);
    }

    private static void bindText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}

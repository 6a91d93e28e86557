package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.CardItem;
import unnamed.NewsItem;

public abstract class NewsBaseCardView extends LinearLayout implements View.OnClickListener {
    protected Context context;
    protected NewsItem card;
    protected CardItem itemInfo;

    public NewsBaseCardView(Context context) {
        this(context, null);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
    }
}

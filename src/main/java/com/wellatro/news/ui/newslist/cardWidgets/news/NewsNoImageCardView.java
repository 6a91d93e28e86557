/*
 * Shows a text-only news card. It adds no views of its own, so all binding is done by
 * NewsBaseCardView. The class only wires up click handling and names its layouts: getLayoutId
 * gives the legacy text layout, and getNewStyleId, from CardStyleManager.StyleProvider, gives the
 * new-style one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;

@NBSInstrumented
public class NewsNoImageCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private static final String TAG = NewsBigImageCardView.class.getSimpleName();

    public NewsNoImageCardView(Context context) {
        this(context, null);
    }

    public NewsNoImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public NewsNoImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOnClickListener(this);
    }

    /**
     * A plain pass-through, because there are no image views to look up for this card.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    public void onClick(View view) {
        // Paired enter and exit calls surround the base click handling.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    public int getLayoutId() {
        return R.layout.card_news_item_text;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_news_item_text_ns;
    }
}

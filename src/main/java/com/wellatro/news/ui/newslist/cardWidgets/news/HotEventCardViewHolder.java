package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBaseSmallImageViewHolder;

import unnamed.NewsItem2;
import unnamed.CardContext;
import unnamed.SimpleCardPresenter;

@NBSInstrumented
public class HotEventCardViewHolder extends NewsBaseSmallImageViewHolder<NewsItem2> {

    public HotEventCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_news_item_ns, SimpleCardPresenter.create(cardContext));
    }

    /**
     * A non-empty url opens that page in a web view titled with the hot_event string;
     * otherwise the default card click runs. The trace enter and exit calls wrap both paths.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!TextUtils.isEmpty(card.url)) {
            HipuWebViewActivity.launchUrlDoc(getContext(), card, card.url,
                    getResources().getString(R.string.hot_event));
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

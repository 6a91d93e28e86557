/*
 * A list view holder that inflates the same joke title layout and wires its two buttons the same
 * way. The difference is that it creates its JokeEntryHelper from the card context in the
 * constructor instead of receiving it. bind is empty: the card data is not used, and all behavior
 * is set up once at construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;

import unnamed.CardContext;
import unnamed.JokeEntryHelper;
import unnamed.PlainCard;
import unnamed.ItemViewHolder3;

public class JokeTitleCardViewHolder extends ItemViewHolder3<PlainCard> {
    private JokeEntryHelper actionHelper;

    public JokeTitleCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_joke_title);
        actionHelper = JokeEntryHelper.create(cardContext);
        findView(R.id.joke_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (actionHelper != null) {
                    actionHelper.openUgcPage();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        findView(R.id.joke_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (actionHelper != null) {
                    actionHelper.openJokePublish();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Left empty, so binding a recycled holder to another card changes nothing on screen.
     */
    @Override
    public void bind(PlainCard data) {

    }
}

/*
 * A header view for the joke channel that inflates the joke title layout into itself. It turns
 * taps on its two buttons into JokeEntryHelper calls: one opens the user-content page and the
 * other opens joke publishing. Each constructor runs initView, so the listeners exist however the
 * view is created.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.JokeEntryHelper;

/**
 *  joke title card view
 */
public class JokeTitleCardView extends YdLinearLayout {

    private JokeEntryHelper actionHelper;

    public JokeTitleCardView(Context context) {
        super(context);
        initView(context);
    }

    public JokeTitleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JokeTitleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The helper can be set after inflation or left null. Each listener reads it at click time and
     * does nothing while it is null.
     */
    public void setActionHelper(JokeEntryHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_joke_title, this);
        findViewById(R.id.joke_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (actionHelper != null) {
                    actionHelper.openUgcPage();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        findViewById(R.id.joke_write).setOnClickListener(new View.OnClickListener() {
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
}

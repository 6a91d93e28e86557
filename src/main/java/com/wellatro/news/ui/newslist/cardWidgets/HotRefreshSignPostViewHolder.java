/*
 * Shows a clickable text row in the list. bind uses the card's description, or a string resource
 * when the description is empty. Tapping the text launches a channel through NavibarHomeActivity
 * and records a stat event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.DescriptionCard;
import unnamed.ItemViewHolder3;
import unnamed.StatEvent;
import unnamed.TextUtils2;

/**
 * 热门列表刷新后的标记
 */
@NBSInstrumented
public class HotRefreshSignPostViewHolder extends ItemViewHolder3<DescriptionCard> implements View.OnClickListener {
    private TextView signPostText;

    /**
     * The text view is looked up once per holder, and its click listener survives recycling.
     */
    public HotRefreshSignPostViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_news_last_read_pos_item_ns);
        initViews();
    }

    private void initViews() {
        signPostText = (TextView) findView(R.id.text);
        signPostText.setOnClickListener(this);
    }

    @Override
    public void bind(DescriptionCard item) {
        String description = item.getDescription();
        // Both branches set the text, so a recycled holder never keeps an earlier row's
        // description.
        if (!TextUtils2.isEmpty(description))
            signPostText.setText(description);
        else {
            signPostText.setText(getContext().getText(R.string.hot_refresh_signpost));
        }
    }



    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);// 统计点击事件
        // Only the text view has this holder as its listener, so the switch handles that single
        // id.
        switch(v.getId()){
            case R.id.text:
                openChannel();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();// 统计点击事件
    }

    private void openChannel() {
        // getContext() is cast to Activity, so the holder must live under an Activity context. The
        // channel is opened before the stat event is built.
        NavibarHomeActivity.launchToChannel((Activity) getContext(), "-999", false);
        new StatEvent.StatEventBuilder(1910)
                .withPage(17)
                .withAction(125)
                .build();

    }
}

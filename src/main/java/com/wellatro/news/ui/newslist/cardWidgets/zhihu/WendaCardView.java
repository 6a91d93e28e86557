package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardStyleManager;
import unnamed.QuestionCard;

/**
 * List-view form of WenDaCardViewHolder: a question with its summary and an optional image.
 */
@NBSInstrumented
public class WendaCardView extends NewsBaseCardView implements CardStyleManager.StyleProvider {
    private YdNetworkImageView image;
    private TextView summary;

    public WendaCardView(Context context) {
        this(context, null);
    }

    public WendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        image = (YdNetworkImageView) findViewById(R.id.news_image);
        summary = (TextView) findViewById(R.id.news_summary);
        // layout type 70 shows no image
        if (TextUtils.isEmpty(card.imageUrl) || (card instanceof QuestionCard && ((QuestionCard) card).layoutType == 70)) {
            image.setVisibility(View.GONE);
            summary.setMaxLines(2);
        } else {
            image.setVisibility(View.VISIBLE);
            image.setImageUrl(card.imageUrl, 8, false);
            summary.setMaxLines(4);
        }
        if (TextUtils.isEmpty(card.summary)) {
            summary.setVisibility(View.GONE);
        } else {
            summary.setVisibility(View.VISIBLE);
            summary.setText(card.summary);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_wenda;
    }
}

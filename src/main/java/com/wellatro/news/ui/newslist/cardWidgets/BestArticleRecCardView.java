package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.StatEvent;

/**
 * Recommended best article: title, source and cover image. A tap opens the article and reports it
 * with the fromId of the list it was recommended in.
 */
@NBSInstrumented
public class BestArticleRecCardView extends YdLinearLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView sourceView;
    private YdNetworkImageView imageView;
    private NewsItem cardData;

    public BestArticleRecCardView(Context context) {
        this(context, null);
    }

    public BestArticleRecCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.card_best_article_rec, this);
        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        setOnClickListener(this);
    }

    public void setItemData(NewsItem item) {
        if (item == null) {
            return;
        }
        cardData = item;
        titleView.setText(item.title);
        sourceView.setText(item.source);
        if (TextUtils.isEmpty(item.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(item.imageUrl, 3, false);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (cardData != null) {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            intent.putExtra("docid", cardData.docId);
            getContext().startActivity(intent);
            new StatEvent.StatEventBuilder(26).setPageId(17).setActionId(1003).setFromId(cardData.fromId)
                    .setDocId(cardData.docId).setLogMeta(cardData.logMeta).send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

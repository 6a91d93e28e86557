package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.ButtonGridCard;
import unnamed.NavigationItem;
import unnamed.StatsReporter2;
import unnamed.TabClickHandler;

/**
 * List-view form of FullContentNaviHitMovieCardViewHolder: a header plus three movie posters on
 * the hit_movies layout. The header opens its target, and a poster click goes through the tab
 * click handler.
 */
@NBSInstrumented
public class HitMovieCardView extends LinearLayout implements View.OnClickListener {
    private ButtonGridCard card;
    private ArrayList<NavigationItem> movies;
    public TabClickHandler clickTracker = new TabClickHandler("recTabs");
    public int pageId = 601;
    private RelativeLayout[] posterViews = new RelativeLayout[3];
    private int[] posterIds = {
            R.id.movie_poster_item1, R.id.movie_poster_item2, R.id.movie_poster_item3};

    public HitMovieCardView(Context context) {
        this(context, null);
    }

    public HitMovieCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hit_movies, this);
        findViewById(R.id.hit_movies_header).setOnClickListener(this);
        for (int i = 0; i < posterIds.length; i++) {
            posterViews[i] = (RelativeLayout) findViewById(posterIds[i]);
            posterViews[i].setOnClickListener(this);
        }
    }

    /**
     * A movie card is built only when it has at least three items, each with an image (see
     * ButtonGridCard.isValid); the score line shows the item's assist info.
     */
    public void setData(ButtonGridCard data) {
        this.card = data;
        ((TextView) findViewById(R.id.movie_header_title)).setText(card.headerInfo != null ? card.headerInfo.title : "");
        movies = card.getItems();
        for (int i = 0; i < posterIds.length; i++) {
            ((YdNetworkImageView) posterViews[i].findViewById(R.id.movie_poster)).setImageUrl(movies.get(i).image, 1, true);
            ((TextView) posterViews[i].findViewById(R.id.movie_title)).setText(movies.get(i).name);
            TextView scoreView = (TextView) posterViews[i].findViewById(R.id.movie_score);
            if (TextUtils.isEmpty(movies.get(i).assistInfo)) {
                scoreView.setText("暂无评分");
            } else {
                scoreView.setText(getContext().getString(R.string.score, movies.get(i).assistInfo));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.hit_movies_header:
                if (card.headerInfo != null && !TextUtils.isEmpty(card.headerInfo.action)) {
                    Intent intent = ActivityLauncher.getInstance()
                            .from(getContext())
                            .url(card.headerInfo.action)
                            .channelId("top")
                            .title(getResources().getString(R.string.recent_hit))
                            .docId(card.docId)
                            .logMeta(card.logMeta)
                            .build();
                    getContext().startActivity(intent);
                    StatsReporter2.reportClick(17, pageId, card);
                }
                break;
            case R.id.movie_poster_item1:
                clickTracker.onClick(getContext(), movies.get(0), pageId, TabClickHandler.ContentType.MOVIE);
                break;
            case R.id.movie_poster_item2:
                clickTracker.onClick(getContext(), movies.get(1), pageId, TabClickHandler.ContentType.MOVIE);
                break;
            case R.id.movie_poster_item3:
                clickTracker.onClick(getContext(), movies.get(2), pageId, TabClickHandler.ContentType.MOVIE);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

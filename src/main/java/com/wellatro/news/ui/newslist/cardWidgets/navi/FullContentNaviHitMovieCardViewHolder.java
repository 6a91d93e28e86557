/*
 * Shows a header and three movie posters from a ButtonGridCard, each poster with an image, a title
 * and a score, and routes taps on the header or a poster. bind stores the card and redraws.
 * onClick later reads the stored card and its item list, so bind must run before any tap is
 * handled. A header tap opens the header's action URL and reports the click; a poster tap goes to
 * a click tracker with the matching movie.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.ItemViewHolder3;
import unnamed.NavigationItem;
import unnamed.StatsReporter2;
import unnamed.TabClickHandler;
import unnamed.ButtonGridCard;

@NBSInstrumented
public class FullContentNaviHitMovieCardViewHolder extends ItemViewHolder3<ButtonGridCard> implements View.OnClickListener {
    private ButtonGridCard card;
    private ArrayList<NavigationItem> movies;
    public TabClickHandler clickTracker = new TabClickHandler("recTabs");
    /**
     * Passed as the page argument to both the click tracker and the click report.
     */
    public int pageId = 601;
    /**
     * Holds the poster containers in the same order as posterIds, so index i in both arrays and in
     * the movie list refers to the same poster.
     */
    private RelativeLayout[] posterViews = new RelativeLayout[3];

    private int[] posterIds = {
            R.id.movie_poster_item1, R.id.movie_poster_item2, R.id.movie_poster_item3};

    public FullContentNaviHitMovieCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.hit_movies);
        initViews();
    }

    private void initViews() {
        findView(R.id.hit_movies_header).setOnClickListener(this);
        for (int i = 0; i < posterIds.length; i++) {
            posterViews[i] = (RelativeLayout) findView(posterIds[i]);
            posterViews[i].setOnClickListener(this);
        }
    }

    @Override
    public void bind(ButtonGridCard data) {
        this.card = data;
        updateView();
    }

    private void updateView() {
        ((TextView) findView(R.id.movie_header_title)).setText(card.headerInfo.title);
        // The card must hold at least three items, or movies.get(i) for i up to 2 throws.
        // headerInfo must also be non-null for the title set just above.
        movies = card.getItems();
        for (int i = 0; i < posterIds.length; i++) {
            ((YdNetworkImageView) posterViews[i].findViewById(R.id.movie_poster))
                    .setImageUrl(movies.get(i).image, 1, true);
            ((TextView) posterViews[i].findViewById(R.id.movie_title))
                    .setText(movies.get(i).name);
            // A movie with no assistInfo shows fixed placeholder text; otherwise the value is
            // formatted into the score string resource.
            if (movies.get(i).assistInfo == null) {
                ((TextView) posterViews[i].findViewById(R.id.movie_score))
                        .setText("暂无评分");
            } else {
                ((TextView) posterViews[i].findViewById(R.id.movie_score))
                        .setText(getContext().getString(R.string.score, movies.get(i).assistInfo));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.hit_movies_header:
                Intent intent = ActivityLauncher.getInstance()
                        .from(getContext())
                        .url(card.headerInfo.action)
                        .channelId("top")
                        .title(getResources().getString(R.string.recent_hit))
                        .docId(card.docId)
                        .logMeta(card.logMeta)
                        .build();
                getContext().startActivity(intent);
                // clickTarget is set to the header action before the card is handed to the click
                // report.
                card.clickTarget = card.headerInfo.action;
                StatsReporter2.reportClick(17, pageId, card);
                break;
            case R.id.movie_poster_item1:
                // Poster items 1 to 3 map to movies 0 to 2, the same list updateView drew from.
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

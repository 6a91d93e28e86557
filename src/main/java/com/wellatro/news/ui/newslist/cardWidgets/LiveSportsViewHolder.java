/*
 * A list-item holder for a single match card: the teams, logos, caption, status badge and either
 * "vs" or the score. The constructor looks up the views, scales text, saves the status badge's
 * default background and makes the item clickable. bind fills the views using the same three
 * status cases as the custom-view version. A tap opens the match's shareUrl and reports the click,
 * only when that url is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.MatchCard;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

/**
 * 新闻列表中赛事卡片
 * LiveSportsViewHolder
 */
@NBSInstrumented
public class LiveSportsViewHolder extends ItemViewHolder3<MatchCard> implements View.OnClickListener{

    /**
     * The card from the last bind, read by onClick. It is null until the first bind.
     */
    private MatchCard item = null;

    private TextView statusView;
    private TextView hostNameView;
    private YdNetworkImageView hostIconView;
    private TextView guestNameView;
    private YdNetworkImageView guestIconView;
    private TextView commentView;
    private ImageView vsView;
    private TextView scoreView;
    /**
     * Restored for finished matches, so a recycled holder drops the red or green badge set by an
     * earlier bind.
     */
    private Drawable defaultStatusBackground;


    public LiveSportsViewHolder(ViewGroup parentView) {
        super(parentView,R.layout.card_live_sports);
        hostNameView = (TextView) findView(R.id.hostName);
        hostIconView = (YdNetworkImageView) findView(R.id.hostIcon);
        guestNameView = (TextView) findView(R.id.guestName);
        guestIconView = (YdNetworkImageView) findView(R.id.guestIcon);
        commentView = (TextView) findView(R.id.comment);
        vsView = (ImageView) findView(R.id.vs);
        scoreView = (TextView) findView(R.id.score);
        statusView = (TextView) findView(R.id.status);
        // Saved before any bind so it holds the layout's own drawable.
        defaultStatusBackground = statusView.getBackground();

        // Team names use scaled size 15 and the caption uses 12.
        float mTitleTextSize = DisplayUtil.scaleTextSize(15);
        guestNameView.setTextSize(mTitleTextSize);
        hostNameView.setTextSize(mTitleTextSize);
        float commentTextSize = DisplayUtil.scaleTextSize(12);
        commentView.setTextSize(commentTextSize);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(MatchCard card) {
        item = card;
        hostNameView.setText(item.hostName);
        hostIconView.setImageUrl(item.hostLogo, 4, true);

        guestNameView.setText(item.guestName);
        guestIconView.setImageUrl(item.guestLogo, 4, true);

        commentView.setText(item.displayName);

        statusView.setText(item.displayStatus);
        // A live match shows the red badge and the score, such as "3 : 0". A pending match shows
        // the green badge and the vs image. Any other status shows the default badge and the
        // score.
        if (item.status == MatchCard.STATUS_LIVE) {//比赛状态设成直播
            statusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_red));
            vsView.setVisibility(View.GONE);
            scoreView.setVisibility(View.VISIBLE);
            String score = String.valueOf(item.hostScore) + " : " + String.valueOf(item.guestScore);
            scoreView.setText(score);

        } else if (item.status == MatchCard.STATUS_PENDING) {//比赛还未开始
            statusView.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_green));
            vsView.setVisibility(View.VISIBLE);
            scoreView.setVisibility(View.GONE);
        } else {//已完赛
            statusView.setBackgroundDrawable(defaultStatusBackground);
            vsView.setVisibility(View.GONE);
            try {
                scoreView.setVisibility(View.VISIBLE);
                String score = String.valueOf(item.hostScore) + " : " + String.valueOf(item.guestScore);
                scoreView.setText(score);
            } catch (NullPointerException e) {
                scoreView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With an empty shareUrl, the trace is closed and the method returns, with nothing
        // launched or logged.
        if (TextUtils.isEmpty(item.shareUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent i = ActivityLauncher.getInstance().from(getContext()).url(item.shareUrl).build();
        // The launch intent holds only the share url.
        getContext().startActivity(i);

        RealtimeLogRequest mLog = new RealtimeLogRequest(null);
        mLog.logCardClick(item.docId, item.cardType, item.impId, item.extraLog);
        mLog.dispatch();

        // stats
        ContentValues values = new ContentValues();
        values.put("docId", item.matchId);
        if(!TextUtils.isEmpty(item.impId)){
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);

        Context context = getContext();
        // The click report is sent only from a HipuBaseAppCompatActivity, with a literal card type
        // of 44 and the tag "sportsLive".
        if (context instanceof HipuBaseAppCompatActivity) {
            StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    44, item,
                    "sportsLive");
        }
        Analytics.onEvent(getContext(), "clickSportsLive");
        NBSEventTraceEngine.onClickEventExit();
    }

}

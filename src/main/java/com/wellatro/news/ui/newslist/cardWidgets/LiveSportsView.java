/*
 * A LinearLayout that shows one match from a MatchCard: both teams' names and logos, a caption, a
 * status badge, and either "vs" or the score. It inflates nothing itself, so the child views
 * looked up in initViews must already be present when setItemData first runs. At construction it
 * registers with CardStyleManager as a StyleableGroup, and it supplies getLayoutResId and
 * bindViews for that manager. A tap opens the match's shareUrl and reports the click, but only
 * when that url is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ActivityLauncher;
import unnamed.Analytics;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.MatchCard;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.StatsReporter2;

@NBSInstrumented
public class LiveSportsView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    /**
     * A public value of 44 that this class never reads. onClick passes a literal 44 to the stats
     * call.
     */
    public int cardType = 44;
    private TextView statusView;
    private TextView hostNameView;
    private YdNetworkImageView hostIconView;
    private TextView guestNameView;
    private YdNetworkImageView guestIconView;
    private TextView commentView;
    private ImageView vsView;
    private TextView scoreView;
    private View lineView;
    /**
     * The status view's original background. It is restored for finished matches, after a red or
     * green badge from an earlier bind.
     */
    private Drawable statusDefaultBackground;

    /**
     * Guard so the view lookups, text scaling and click setup run only once.
     */
    boolean initialized = false;

    private MatchCard item = null;

    /**
     * Saved by setItemData and applied to the divider in bindData.
     */
    private boolean hideLine = false;

    public LiveSportsView(Context context) {
        this(context, null);
    }

    public LiveSportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener(context);
    }

    @TargetApi(11)
    public LiveSportsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener(context);
    }

    private void registerListener(Context context){
        // The registration passes this view to the CardStyleManager singleton. The context
        // argument is not used here.
        CardStyleManager.getInstance().register(this);
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            hostNameView = (TextView) findViewById(R.id.hostName);
            hostIconView = (YdNetworkImageView) findViewById(R.id.hostIcon);
            guestNameView = (TextView) findViewById(R.id.guestName);
            guestIconView = (YdNetworkImageView) findViewById(R.id.guestIcon);
            commentView = (TextView) findViewById(R.id.comment);
            vsView = (ImageView) findViewById(R.id.vs);
            scoreView = (TextView) findViewById(R.id.score);
            statusView = (TextView) findViewById(R.id.status);
            // Captured before any bind changes the badge background, so it holds the layout's own
            // drawable.
            statusDefaultBackground = statusView.getBackground();
            lineView = findViewById(R.id.line_1);
            float mTitleTextSize = DisplayUtil.scaleTextSize(15);
            guestNameView.setTextSize(mTitleTextSize);
            hostNameView.setTextSize(mTitleTextSize);
            float commentTextSize = DisplayUtil.scaleTextSize(12);
            commentView.setTextSize(commentTextSize);
            // The whole view becomes clickable once, on first init.
            setOnClickListener(this);
        }
    }

    public void setItemData(NewsItem newsItem, boolean hideLine) {
        // A null or non-MatchCard item is ignored, and the view keeps whatever it showed before.
        if (newsItem == null || !(newsItem instanceof MatchCard)) {
            return;
        }
        item = (MatchCard) newsItem;
        this.hideLine = hideLine;
        initViews();
        bindData();
    }

    private void bindData() {
        // INVISIBLE keeps the divider's space, so the card's height does not change.
        lineView.setVisibility(hideLine ? View.INVISIBLE: View.VISIBLE);
        hostNameView.setText(item.hostName);
        hostIconView.setImageUrl(item.hostLogo, 4, true);

        guestNameView.setText(item.guestName);
        guestIconView.setImageUrl(item.guestLogo, 4, true);

        commentView.setText(item.displayName);

        statusView.setText(item.displayStatus);
        // Three cases by status. A live match gets the red badge and its score; a pending match
        // gets the green badge and the vs image. Any other status restores the default badge and
        // shows the score. With a host score of 2 and a guest score of 1, the text is "2 : 1".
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
            statusView.setBackgroundDrawable(statusDefaultBackground);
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
        // With an empty shareUrl, the trace is closed before returning, so enter and exit stay
        // paired. Nothing is launched or logged.
        if (TextUtils.isEmpty(item.shareUrl)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent i = ActivityLauncher.getInstance().from(getContext()).url(item.shareUrl).build();
        getContext().startActivity(i);

        RealtimeLogRequest mLog = new RealtimeLogRequest(null);
        // The realtime log uses the item's own docId, cardType, impId and extraLog, and is
        // dispatched at once.
        mLog.logCardClick(item.docId, item.cardType, item.impId, item.extraLog);
        mLog.dispatch();

        // stats
        ContentValues values = new ContentValues();
        values.put("docId", item.matchId);
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", item.docId);

        Context context = getContext();
        // The click report needs a page id, so it is sent only from a HipuBaseAppCompatActivity,
        // with the tag "sportsLive".
        if (context instanceof HipuBaseAppCompatActivity) {
            StatsReporter2.reportCardClick(((HipuBaseAppCompatActivity) context).getPageEnumId(),
                    44, item,
                    "sportsLive");
        }
        Analytics.onEvent(getContext(), "clickSportsLive");
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        // The night-mode state at call time picks between the two layouts.
        return NightModeManager.getInstance().isNightMode() ? R.layout.card_live_sports_nt : R.layout.card_live_sports;
    }

    @Override
    public void bindViews() {
        // CardStyleManager applies its edge padding to this view.
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}

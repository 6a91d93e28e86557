/*
 * Drives a list card for a joke with a grid of pictures, built on the shared joke card view
 * holder. Both constructors run registerNightMode, which finds the card's containers in the
 * layout, sets page and action ids, and attaches the click listeners; inflateContent then binds
 * the text parts, the tags and the pictures from the current article. Every click path first
 * ignores favorite articles. Tag clicks open a keyword page and log analytics, and picture clicks
 * open a slide view and send a stat event, throttled by a one-second timestamp held in the holder.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.container.YdPicContainer;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.widget.JokeMultiPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.List;

import unnamed.Analytics;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ArticleNavigator;
import unnamed.ImageScoreItem;
import unnamed.JokeCardPresenter;
import unnamed.NewsArticle;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.StatsReporter2;

@NBSInstrumented
public class JokeMultiPicCardViewHolder extends AbstractJokeCardViewHolder<NewsArticle> {
    private JokeMultiPicContainer picContainer;
    /**
     * Sent as the stat event position on picture clicks; nothing in this class reassigns it.
     */
    private int position = 17;
    /**
     * Passed to bindTags in inflateContent, so each tag view uses it and its text becomes the
     * keyword.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // A favorite article swallows the click, and the exit call comes before returning so
            // each trace enter is paired with an exit.
            if (article.isFavorite()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (v instanceof TextView) {
                String keyword = ((TextView) v).getText().toString();
                Channel channel = new Channel();
                channel.name = keyword;
                if (getContext() instanceof Activity) {
                    final Activity context = (Activity) getContext();
                    if (context instanceof HipuBaseAppCompatActivity) {
                        // The tag-click report is sent only when the host is a
                        // HipuBaseAppCompatActivity, which supplies the page id; opening the
                        // keyword page needs just an Activity.
                        StatsReporter2.reportTagClick(keyword, ((HipuBaseAppCompatActivity) context).getPageEnumId(), 41);
                    }
                    // This rewrites the article's own category, so later tag clicks on the same article
                    // also pass "tagged_joke".
                    if (article.category.equals("joke")) {
                        article.category = "tagged_joke";
                    }
                    ArticleNavigator.launchKeywordPage(context, keyword, article.category, "", "tag");
                }
                // The analytics event goes out for every tag TextView click, even when the context
                // is not an Activity and no page was opened; impid is added only when non-empty.
                ContentValues contentValues = new ContentValues();
                contentValues.put("logmeta", article.logMeta);
                if (!TextUtils.isEmpty(article.impId)) {
                    contentValues.put("impid", article.impId);
                }
                contentValues.put("itemid", article.docId);
                contentValues.put("tag", keyword);
                Analytics.onEvent(getContext(), "clickJokeTag", contentValues);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * Sets pageEnumId and actionSource to 41, then looks up each container just before the init
     * call that follows it, and finally attaches the listeners. Both constructors call it after
     * super, so itemView is already inflated.
     */
    private void registerNightMode() {
        pageEnumId = 41;
        actionSource = 41;
        picContainer = (JokeMultiPicContainer) findView(R.id.joke_multi_pic_container);
        ugcContainer = (ConstraintLayout) findView(R.id.ugc_container);
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findView(R.id.summary_layout);
        initSummaryViews();
        tagsContainer = (ViewGroup) findView(R.id.tagsContainer);
        topCommentDialog = (RelativeLayout) findView(R.id.top_comment_dialog);
        initTopCommentViews();
        initViews();
        hotFlag.setVisibility(View.GONE);
        // On screens narrower than 481 px the summary drops to 16 sp and the UGC text and user
        // name drop to 12 sp.
        if (ScreenUtil.getScreenWidth() < 481) {
            summary.setTextSize(16);
            ugcText.setTextSize(12);
            userName.setTextSize(12);
        }
        // Both branches of the id check make the same two calls, so any click that gets past the
        // favorite check opens the joke detail and then calls onJokeShareOrReport, when a listener
        // is set.
        findView(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (article.isFavorite()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
                    if (jokeListener != null) {
                        jokeListener.openJokeDetail(article);
                        jokeListener.onJokeShareOrReport(article);
                    }
                } else {
                    if (jokeListener != null) {
                        jokeListener.openJokeDetail(article);
                        jokeListener.onJokeShareOrReport(article);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Taps on the card as a whole go to this class's onClick.
        itemView.setOnClickListener(this);
        picContainer.setOnChildClickListener(new YdPicContainer.OnChildClickListener<ImageScoreItem, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView ydPicItemView, int index, List<ImageScoreItem> dataList) {
                // handleReviewFailed is evaluated only after both Activity checks pass, so taps on
                // a finishing or non-Activity context do not update lastClickTime.
                if (getContext() instanceof Activity && !((Activity)getContext()).isFinishing() && !handleReviewFailed()) {
                    YdNetworkImageView itemImageView = ydPicItemView.getItemImageView();
                    // The tapped cell's index picks the URL from article.imageUrls and is also
                    // passed as the starting page, with the cell's image view.
                    SlideViewActivity.launchActivity(getContext(), article.imageUrls.get(index), article, index, itemImageView, 0, 17);
                    // If the channel isn't found, channelId stays "". The cid field always gets
                    // the raw article.channelId.
                    Channel c = ChannelGroupManager.getInstance().findChannel(article.channelId);
                    String channelId = "";
                    if(c != null){
                        channelId = c.channelId;
                    }
                    // The extras carry the display type as a string, and the event is sent as type
                    // 3121 with page 41 and the position field.
                    ContentValues cv = new ContentValues();
                    cv.put("dtype", String.valueOf(article.displayType));
                    new StatEvent.StatEventBuilder(3121).setPosition(position).setPage(41).setItemId(article.docId).setCid(article.channelId).setChannelId(channelId).setExtras(cv).setImpressionId(article.impId).send();
                }
            }
        });
    }

    /**
     * Inflates the multi-picture layout and creates a joke presenter from the card context before
     * the views are wired.
     */
    public JokeMultiPicCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_joke_multi_pic_ns, "joke", JokeCardPresenter.create(context, "joke"));
        registerNightMode();
    }

    /** Runs on a joke list card view whose style is already inflated into itemView. */
    JokeMultiPicCardViewHolder(View itemView) {
        super(itemView, "joke");
        registerNightMode();
    }

    @Override
    public void inflateContent() {
        bindSummary();
        bindTags(tagClickListener);
        bindUgc();
        bindTopComment();
        updateReviewState();
    }

    // Shows at most nine pictures.
    private void updateReviewState() {
        // For example, a list of 12 items is cut to subList(0, 9), a view of the first nine, while
        // 9 or fewer items are passed as they are. A null article or list clears the grid with
        // null.
        if (article != null && article.imageScoreItems != null) {
            if( article.imageScoreItems.size() < 10 ) {
                picContainer.setData(article.imageScoreItems);
            } else {
                picContainer.setData(article.imageScoreItems.subList(0,9));
            }
        } else {
            picContainer.setData(null);
        }
    }

    /**
     * Holds the time of the last picture tap that reached the throttle check. It starts at 0, so
     * the first check is always false.
     */
    private long lastClickTime = 0;

    // Returns true when called again within one second.
    private boolean handleReviewFailed() {
        long nowSystemClick = System.currentTimeMillis();
        // For example, taps at 5000 ms and 5600 ms differ by 600, which gives true. The timestamp
        // is updated even when the result is true, so steady tapping stays blocked until one
        // second passes between taps.
        boolean result = nowSystemClick - lastClickTime < 1000;
        lastClickTime = nowSystemClick;
        return result;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (article.isFavorite()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Clicks on the four listed ids open the detail. Any other view, itemView included unless
        // it has one of those ids, falls through to the base class handler.
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
            if (jokeListener != null) {
                jokeListener.openJokeDetail(article);
                jokeListener.onJokeShareOrReport(article);
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Builds a joke card view that inflates itself. Its constructors set the page and action source
 * ids, let the style manager inflate the layout, find the top comment, user-post and summary
 * containers, run the shared init steps, and after the first layout widen the card to the screen
 * width. bind picks a view type from the item's category and display type, then fills the top
 * comment, user-post header, summary and tags in that order. A tap on a tag opens the keyword page
 * for that tag and logs an analytics event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.Channel;
import unnamed.StatsReporter2;
import unnamed.CardStyleManager;
import unnamed.NewsArticle;
import unnamed.ArticleNavigator;
import unnamed.ScreenUtil;
import unnamed.Analytics;

public class JokeCardView extends AbstractJokeCardView<NewsArticle> implements CardStyleManager.StyleProvider {
    /**
     * Starts at 41. bind sets it to 12 for "news" items with display type 6 and back to 41 for
     * "picture" items; any other item keeps the previous value.
     */
    public int viewType = 41;

    public JokeCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        initViews(context);
    }

    @TargetApi(11)
    public JokeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("joke", context, attrs, defStyleAttr);
        initViews(context);
    }

    public JokeCardView(Context context) {
        this(context, null);
    }

    /**
     * Each container field is assigned before its init step because those steps return early when
     * the container is null.
     */
    private void initViews(Context context) {
        super.initCommon();
        this.pageEnumId = 41;
        layoutInflater = LayoutInflater.from(context);
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);
        actionSource = 41;
        tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        topCommentDialog = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        initTopCommentViews();
        ugcContainer = (ConstraintLayout) findViewById(R.id.ugc_container);
        initTopCommentViews();
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findViewById(R.id.summary_layout);
        initSummaryViews();
        initBase();
        // Stretch the card to the full screen width once it has been laid out.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call makes the resize run once. The removal
                // method takes a different name from API 16 onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    JokeCardView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    JokeCardView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams layoutParams = JokeCardView.this.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth();
                JokeCardView.this.setLayoutParams(layoutParams);
            }
        });
    }

    public int getLayoutId() {
        return R.layout.card_joke;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_ns;
    }

    @Override
    protected void initViews() {
        // Screens narrower than 481 get fixed smaller sizes for the summary, comment and like
        // text.
        if (ScreenUtil.getScreenWidth() < 481) {
            this.summary.setTextSize(16.0f);
            this.commentView.setTextSize(12.0f);
            this.likeView.setTextSize(12.0f);
        }
        this.tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
    }

    @Override
    protected void bind() {
        // "picture" and "news" are compared with the constant on the left, so a null category
        // picks neither branch.
        if ("picture".equals(this.item.category)) {
            this.viewType = 41;
        } else if ("news".equals(this.item.category) && this.item.displayType == 6) {
            this.viewType = 12;
        }
        bindTopComment();
        bindUgc();
        bindSummary();
        bindTags(this.tagClickListener);
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Tags on favourite items do nothing when tapped.
            if (JokeCardView.this.item.isFavorite()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (v instanceof TextView) {
                String tagName = ((TextView) v).getText().toString();
                Channel ch = new Channel();
                ch.name = tagName;
                // Reporting and opening the keyword page need an Activity context, and reporting
                // also needs the app's base activity for its page id. The analytics event below is
                // sent either way.
                if (JokeCardView.this.getContext() instanceof Activity) {
                    Activity act = (Activity) JokeCardView.this.getContext();
                    if (act instanceof HipuBaseAppCompatActivity) {
                        StatsReporter2.reportTagClick(tagName, ((HipuBaseAppCompatActivity) act).getPageEnumId(), 41);
                    }
                    ArticleNavigator.launchKeywordPage(act, tagName, JokeCardView.this.item.category, "", "tag");
                }
                ContentValues values = new ContentValues();
                values.put("logmeta", JokeCardView.this.item.logMeta);
                // impid is added only when it is non-empty, while logmeta, itemid and tag are
                // always added.
                if (!TextUtils.isEmpty(JokeCardView.this.item.impId)) {
                    values.put("impid", JokeCardView.this.item.impId);
                }
                values.put("itemid", JokeCardView.this.item.docId);
                values.put("tag", tagName);
                Analytics.onEvent(JokeCardView.this.getContext(), "clickJokeTag", values);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}

/*
 * Binds a picture joke to a feed card: it wires the summary, tags, user-content and top-comment
 * areas, sizes the joke image to the screen width, and sends clicks to a joke listener. The
 * constructor calls registerNightMode, which looks up every view and attaches the listeners once.
 * inflateContent then runs for each bound article and reads the current article field. The card
 * and tag handlers ignore clicks on a favorite article, while a picture tap opens a full-screen
 * slide view and logs a stat event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.CardContext;
import unnamed.CardStyleManager;
import unnamed.ImageSize;
import unnamed.JokeCardPresenter;
import unnamed.NewsArticle;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

/**
 * Card for picture jokes in the joke channel.
 */
@NBSInstrumented
public class JokePictureCardViewHolder extends AbstractJokeCardViewHolder<NewsArticle> {

    /**
     * Starts at 41 and is reset in inflateContent from the article's category and display type.
     */
    public int displayMode;
    protected FrameLayout pictureJokeLayout;
    protected TextView markerTop;
    private YdNetworkImageView jokeImageView;

    public JokePictureCardViewHolder(ViewGroup parent, CardContext cardContext) {
        // Passes the card layout, the "joke" tag and a presenter built from the same card context
        // and tag.
        super(parent, R.layout.card_joke_pic_ns, "joke", JokeCardPresenter.create(cardContext, "joke"));
        displayMode = 41;
        registerNightMode();
    }

    /**
     * Runs once from the constructor. It sets the page and source ids, assigns each container
     * field before calling its matching init method, and attaches every listener. inflateContent
     * later uses the markerTop and jokeImageView set here.
     */
    private void registerNightMode() {
        pageEnumId = 41;
        actionSource = 41;
        ugcContainer = (ConstraintLayout) findView(R.id.ugc_container);
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findView(R.id.summary_layout);
        initSummaryViews();
        tagsContainer = (ViewGroup) findView(R.id.tagsContainer);
        topCommentDialog = (RelativeLayout) findView(R.id.top_comment_dialog);
        initTopCommentViews();
        initViews();
        pictureJokeLayout = (FrameLayout) findView(R.id.picture_joke);
        pictureJokeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Launches only when the context is an Activity that is not finishing, so a tap
                // that arrives while the screen is closing starts nothing and logs nothing.
                if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                    SlideViewActivity.launchActivity(getContext(), article.imageUrl, article, 0, 0, 17);
                    new StatEvent.Builder(3121).page(17).cardType(41).logMeta(article.logMeta).send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        markerTop = (TextView) findView(R.id.marker_top);
        hotFlag.setVisibility(View.GONE);
        // Screens narrower than 481 pixels get fixed smaller sizes for the summary, user name and
        // user-content text; wider screens keep the layout's sizes.
        if (ScreenUtil.getScreenWidth() < 481) {
            //small screen make font smaller
            summary.setTextSize(16);
            userName.setTextSize(12);
            ugcText.setTextSize(12);
        }
        findView(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // For a non-favorite article, the listener, when set, first opens the joke detail
                // and is then told about share or report.
                if (article.isFavorite()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
                    if (jokeListener != null) {
                        jokeListener.openJokeDetail(article);
                        jokeListener.onJokeShareOrReport(article);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (jokeListener != null) {
                    jokeListener.openJokeDetail(article);
                    jokeListener.onJokeShareOrReport(article);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Routes clicks on the whole item to this class's onClick override.
        itemView.setOnClickListener(this);
        jokeImageView = (YdNetworkImageView) findView(R.id.joke_img_view);
    }

    @Override
    public void inflateContent() {
        // A picture category forces 41, and a news category with display type 6 gives 12. Any
        // other case keeps the value left from the constructor or from the last bound article.
        if ("picture".equals(article.category)) {
            displayMode = 41;
        } else if ("news".equals(article.category)) {
            if (article.displayType == 6) {
                displayMode = 12;
            }
        }
        bindSummary();
        bindTags(contentClickListener);
        bindUgc();
        bindTopComment();
        String imageUrl = article.imageUrl;
        // The article's size map must hold an entry for its image URL, since the size is used
        // without a null check.
        ImageSize imageSize = article.imageSizes.get(imageUrl);
        // Square crops show the top marker and get a square frame. Its side is the screen width
        // minus the horizontal padding on both sides.
        if (imageSize.isSquareCrop()) { // square image
            markerTop.setVisibility(View.VISIBLE);
            jokeImageView.setCustomizedImageSize(imageSize.width, imageSize.width);
            jokeImageView.setImageUrl(imageUrl, 5, "joke", false);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Padding is 12dp when the new style is supported and 15dp otherwise. For example, a
            // 1080-pixel screen at density 3 with 15dp gives 1080 - 45 - 45 = 990, so the frame is
            // 990 by 990.
            final int padding = CardStyleManager.getInstance().isNewStyleSupported() ? 12 : 15;
            int screenWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(padding)) - ScreenUtil.dpToPx(padding);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenWidth);
            int pad = ScreenUtil.dpToPx(padding);
            params.setMargins(pad, 0, pad, 0);
            jokeImageView.setLayoutParams(params);
        } else { // do ratio
            markerTop.setVisibility(View.GONE);
            jokeImageView.setCustomizedImageSize(imageSize.width, imageSize.height);
            jokeImageView.setImageUrl(imageUrl, 5, "joke", false);
            final int padding = CardStyleManager.getInstance().isNewStyleSupported() ? 12 : 15;
            int screenWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(padding)) - ScreenUtil.dpToPx(padding);
            // The height keeps the image's aspect ratio at the computed width. The float cast
            // avoids integer division: a 600 by 400 image on a 990-pixel width gives 990 × 400 /
            // 600 = 660, where integer division would give 0.
            float photoHeight = (float) screenWidth * ((float) imageSize.height / imageSize.width);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, (int) photoHeight);
            int pad = ScreenUtil.dpToPx(padding);
            params.setMargins(pad, 0, pad, 0);
            jokeImageView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Favorite articles swallow the click. The summary, summary layout, top comment and item
        // ids open the detail and notify share or report, and any other view falls through to the
        // base handling.
        if (article.isFavorite()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
            if (jokeListener != null) {
                jokeListener.openJokeDetail(article);
                jokeListener.onJokeShareOrReport(article);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    // click on a tag text passes the tag to the handler
    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Tag clicks are ignored for favorite articles and for views that are not TextViews.
            // Otherwise the TextView's shown text is the tag title handed to onTagClick.
            if (article.isFavorite()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (v instanceof TextView) {
                String title = ((TextView) v).getText().toString();
                if (jokeListener != null) {
                    jokeListener.onTagClick(article, title);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}

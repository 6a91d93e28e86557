/*
 * Builds a joke card view with a single picture that fills the screen width. Each constructor runs
 * initView, which applies the card style through CardStyleManager, finds the containers, runs the
 * base init calls and ends with initBase. bind picks the card style from the item, binds the text
 * parts and tags, and sizes the image from the item's stored image size. Picture taps open a slide
 * view and send a stat event. Tag taps go to jokeListener.onTagClick, and other taps open the joke
 * detail, except on favorite items.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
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

import unnamed.CardStyleManager;
import unnamed.ImageSize;
import unnamed.NewsArticle;
import unnamed.ScreenUtil;
import unnamed.StatEvent;

@NBSInstrumented
public class JokePictureCardView extends AbstractJokeCardView<NewsArticle> implements View.OnClickListener, CardStyleManager.StyleProvider {
    /**
     * Set by bind only for "picture" items (41) and "news" items with display type 6 (12). For any
     * other item it keeps the value from the previous bind.
     */
    public int cardStyle = 41;
    protected FrameLayout pictureContainer;
    protected TextView markerTop;
    private YdNetworkImageView jokeImageView;
    private boolean bound = false;
    /**
     * Unlike the multi-picture holder, this only forwards the item and keyword to
     * jokeListener.onTagClick; no navigation or analytics happens here.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (item.isFavorite()) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (v instanceof TextView) {
                String keyword = ((TextView) v).getText().toString();
                if (jokeListener != null) {
                    jokeListener.onTagClick(item, keyword);
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public JokePictureCardView(Context context, AttributeSet attrs) {
        super("joke", context, attrs);
        initView(context);
    }

    public JokePictureCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super("joke", context, attrs, defStyleAttr);
        initView(context);
    }

    public JokePictureCardView(Context context) {
        this(context, null);
    }

    /** For a joke card of another kind that logs under its own category. */
    protected JokePictureCardView(String logCate, Context context) {
        // Passes null attributes and the caller's category in place of "joke".
        super(logCate, context, null);
        initView(context);
    }

    /**
     * initCommon runs first, and the style is inflated into this view before the findViewById
     * calls so they search the inflated content.
     */
    private void initView(Context context) {
        super.initCommon();
        pageEnumId = 41;
        actionSource = 41;
        CardStyleManager.getInstance().inflateStyle((ViewGroup)this);
        ugcContainer = (ConstraintLayout) findViewById(R.id.ugc_container);
        initUgcViews();
        summaryLayout = (YdRelativeLayout) findViewById(R.id.summary_layout);
        initSummaryViews();
        tagsContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        topCommentDialog = (RelativeLayout) findViewById(R.id.top_comment_dialog);
        initTopCommentViews();
        initBase();
    }

    public int getLayoutId() {
        return R.layout.card_joke_with_pic;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_joke_pic_ns;
    }

    @Override
    protected void initViews() {
        // A picture tap opens SlideViewActivity at index 0 with item.imageUrl. It sends stat event
        // 3121 with position 17, page 41 and the impression id only, with no item or channel ids.
        pictureContainer = (FrameLayout) findViewById(R.id.picture_joke);
        pictureContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                    SlideViewActivity.launchActivity(getContext(), item.imageUrl, item, 0, 0, 17);
                    new StatEvent.StatEventBuilder(3121).setPosition(17).setPage(41).setImpressionId(item.impId).send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        markerTop = (TextView) findViewById(R.id.marker_top);
        hotFlag.setVisibility(View.GONE);
        // On screens narrower than 481 px, the top comment drops to 16 sp and the source and time
        // drop to 12 sp.
        if (ScreenUtil.getScreenWidth() < 481) {
            topCommentText.setTextSize(16);
            sourceText.setTextSize(12);
            timeText.setTextSize(12);
        }
        // Both branches make the same calls, so a click that passes the favorite check opens the
        // detail and then calls onJokeShareOrReport, when a listener is set.
        findViewById(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (item.isFavorite()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
                    if (jokeListener != null) {
                        jokeListener.openJokeDetail(item);
                        jokeListener.onJokeShareOrReport(item);
                    }
                } else {
                    if (jokeListener != null) {
                        jokeListener.openJokeDetail(item);
                        jokeListener.onJokeShareOrReport(item);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setOnClickListener(this);
        jokeImageView = (YdNetworkImageView) findViewById(R.id.joke_img_view);
    }


    @Override
    protected void bind() {
        // Checks are written as "picture".equals(...) so a null category falls through and leaves
        // cardStyle unchanged.
        if ("picture".equals(item.category)) {
            cardStyle = 41;
        } else if ("news".equals(item.category) && item.displayType == 6) {
            cardStyle = 12;
        }
        bindUgc();
        bindTags(tagClickListener);
        bindTopComment();
        bindSummary();
        String imgUrl = item.imageUrl;
        // The size comes from imageSizes keyed by the image URL and is used without a null check,
        // so the map must hold an entry for imageUrl.
        ImageSize imageSize = item.imageSizes.get(imgUrl);
        // A valid size gives a square: both sides equal the screen width minus two margins. With a
        // 1080 px screen and dp2px(12) = 36, that is 1080 − 72 = 1008 px square, and the top
        // marker is shown.
        if (imageSize.isValid()) {
            markerTop.setVisibility(View.VISIBLE);
            jokeImageView.setCustomizedImageSize(imageSize.width, imageSize.width);
            jokeImageView.setImageUrl(imgUrl, 5, "joke", false);
            FrameLayout.LayoutParams param;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // The side margin is 12 dp when the new style is supported and 15 dp otherwise.
            int margin = CardStyleManager.getInstance().isNewStyleSupported() ? 12 : 15;
            param = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(margin) * 2, ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(margin) * 2);
            param.setMargins(ScreenUtil.dp2px(margin), 0, ScreenUtil.dp2px(margin), 0);
            jokeImageView.setLayoutParams(param);
        } else {
            markerTop.setVisibility(View.GONE);
            jokeImageView.setCustomizedImageSize(imageSize.width, imageSize.height);
            jokeImageView.setImageUrl(imgUrl, 5, "joke", false);
            int margin = CardStyleManager.getInstance().isNewStyleSupported() ? 12 : 15;
            // Keeps the picture's aspect ratio at the available width. For example, a 600×900
            // image with realWidth 1008 gets a height of 900 / 600 × 1008 = 1512 px, and both
            // values are truncated to int.
            float realWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(margin) * 2;
            float realHeight = (float) imageSize.height / (float) imageSize.width * realWidth;
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int) realWidth, (int) realHeight);
            param.setMargins(ScreenUtil.dp2px(margin), 0, ScreenUtil.dp2px(margin), 0);
            jokeImageView.setLayoutParams(param);
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (item.isFavorite()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Clicks on the four listed ids open the detail; taps on the card itself and on any other
        // view go to the base class handler.
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary || v.getId() == R.id.top_comment_dialog || v.getId() == R.id.channel_joke_item) {
            if (jokeListener != null) {
                jokeListener.openJokeDetail(item);
                jokeListener.onJokeShareOrReport(item);
            }
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

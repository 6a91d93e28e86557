/*
 * An abstract base for live-room video cards whose layout a subclass supplies. Construction runs
 * setupLayout, looks up the shared title, image, play button, duration, divider and title
 * background views, and then calls onViewsReady. setItemData later stores the CardItem and its
 * ArticleCard2 and adjusts the card's dislike flag and link. It then binds the image, highlighted
 * title, duration and divider before calling the subclass's bindLayoutSpecific. Helper methods
 * color titles by read state and night mode, look up the document's read status, and pass dislike
 * feedback to the LiveRoomPresenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ArticleCard2;
import unnamed.ReadStatusManager;
import unnamed.CardItem;
import unnamed.DisplayUtil;
import unnamed.DislikePopup;
import unnamed.LiveRoomPresenter;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.SkinResources;
import unnamed.TextFormatter;

@NBSInstrumented
public abstract class ZhiboVideoBaseCardView extends LinearLayout implements View.OnClickListener {

    protected int position;
    protected boolean firstItem;
    protected ArticleCard2 cardData;
    protected CardItem itemData;
    protected Context context;
    protected YdNetworkImageView image;
    protected ImageView playButton;
    protected TextView durationView;
    protected TextView title;
    protected View divider;
    protected String itemId;
    /**
     * Defaults to 1 until setItemData replaces it.
     */
    protected int layoutType = 1;
    protected View titleBackground;
    protected LiveRoomPresenter actionHelper;

    public ZhiboVideoBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public ZhiboVideoBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters here. setupLayout must first put in place views with the ids that findViews
     * looks up, because findViews calls methods on the title, image, play button and title
     * background without null checks. All of this runs inside the superclass constructor, before
     * any subclass field initializers have run.
     */
    private void init(Context context) {
        this.context = context;
        setupLayout();
        init();
    }

    protected boolean isBookmarked() {
        // Uses the original document id when hasOriginalDocId is true, and docId otherwise. It
        // returns whether ReadStatusManager marks that id as read.
        String docId = cardData.hasOriginalDocId() ? cardData.getOriginalDocId() : cardData.docId;
        return ReadStatusManager.getInstance().isRead(docId);
    }

    public void setItemData(@NonNull CardItem data, int position,
                            boolean firstItem, int layoutType, boolean needShowDislikePopWindow) {
        this.position = position;
        this.firstItem = firstItem;
        this.itemData = data;
        // itemData.data must be an ArticleCard2, or the cast fails. needShowDislike is written
        // into the card object itself, not kept in this view.
        this.cardData = (ArticleCard2) itemData.data;
        this.cardData.needShowDislike = needShowDislikePopWindow;
        this.itemId = cardData.docId;
        this.layoutType = layoutType;
        // A relative link such as "abc" gains a fixed site prefix. Empty links, and anything
        // starting with "http" (which covers "https"), are left as they are.
        if (!TextUtils.isEmpty(cardData.url) && !cardData.url.startsWith("http")) {
            cardData.url = "http://s.news.example/c/" + cardData.url;
        }
        bindData();
    }

    public void setZhiboActionHelper(LiveRoomPresenter helper) {
        this.actionHelper = helper;
    }
    protected void bindData() {

        // The common bindings run before bindLayoutSpecific, so the subclass sees the shared views
        // already filled.
        bindViews();
        bindLayoutSpecific();
    }

    private void bindViews() {
        if (!TextUtils.isEmpty(cardData.imageUrl)) {
            image.setVisibility(VISIBLE);
            // The image is requested at a fixed 960 by 540 size, with code 5.
            image.setCustomizedImageSize(960, 540);
            image.setImageUrl(cardData.imageUrl, 5, false);
        } else {
            image.setVisibility(GONE);
        }
        title.setTextSize(DisplayUtil.getTitleFontSize());
        // An empty title leaves the text from the previous binding in place, though the font size
        // is still reset.
        if (!TextUtils.isEmpty(cardData.title)) {
            title.setText(colorizeMarkedText(cardData.title));
        }
        // The duration view is hidden first, and shown only when formatDuration returns a
        // non-empty string.
        durationView.setVisibility(View.GONE);
        String duration = TextFormatter.formatDuration(cardData.duration);
        if (!TextUtils.isEmpty(duration)) {
            durationView.setText(duration);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }
        // A subclass layout may have no middleDivider. When one is present, it follows the item's
        // hideDivider flag.
        if (divider != null && itemData.hideDivider) {
            divider.setVisibility(View.GONE);
        } else if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void setupLayout();

    protected abstract void bindLayoutSpecific();

    /**
     * Runs from the constructor. onViewsReady comes after findViews, so a subclass can use the
     * looked-up fields there.
     */
    protected void init() {
        findViews();
        onViewsReady();
    }

    protected abstract void onViewsReady();

    private void findViews() {
        divider = findViewById(R.id.middleDivider);
        title = (TextView) findViewById(R.id.video_title);
        // The title, image and play button all use this view as their click listener, and its
        // onClick here only enters and exits the trace.
        title.setOnClickListener(this);
        image = (YdNetworkImageView) findViewById(R.id.large_image);
        image.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.video_play_button);
        durationView = (TextView) findViewById(R.id.video_duration);
        playButton.setOnClickListener(this);
        titleBackground = findViewById(R.id.title_background);
        // The listener waits for layout so that image.getHeight is known. The background then
        // becomes 35% of that height, truncated to an int: 189 px for a 540 px image. It removes
        // itself after the first call, so later size changes are not followed.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = titleBackground.getLayoutParams();
                lp.height = (int) (image.getHeight() * 0.35);
                titleBackground.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns the bound ArticleCard2 typed as NewsItem; it is null before setItemData.
     */
    public NewsItem getCard() {
        return cardData;
    }

    /**
     * Feedback is dropped when no presenter has been set.
     */
    protected void dispatchAction(DislikePopup.DislikeReason reason) {
        if (actionHelper != null) {
            actionHelper.handleFeedback(this, cardData, reason);
        }
    }

    protected CharSequence colorizeMarkedText(String originText) {
        // text between a pair of zero-width spaces is highlighted
        final char MARK = '\u200B';
        // Without any mark, the input String is returned unchanged and no builder is made.
        if (TextUtils.isEmpty(originText) || originText.indexOf(MARK) < 0) {
            return originText;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(originText);
        int startIndex = 0;
        int end = originText.length();
        // The skin's primary color value is passed to getColor below as a resource id.
        int color = SkinResources.getInstance().getPrimaryColor();
        // Searching resumes after each closing mark, so marks pair up in order: first with second,
        // third with fourth. An unpaired last mark ends the loop without a span.
        while (startIndex < end) {
            int start = originText.indexOf(MARK, startIndex);
            if (start == -1) {
                break;
            }
            int stop = originText.indexOf(MARK, start + 1);
            if (stop == -1) {
                break;
            }
            startIndex = stop + 1;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(HipuApplication.getInstanceApplication()
                    .getResources().getColor(color));
            // The span end is stop + 1, so both marks fall inside it. For "a", mark, "bc", mark,
            // "d", start is 1 and stop is 4, and the span covers indexes 1 up to 5, exclusive.
            builder.setSpan(colorSpan, start, stop + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Picks one of four colors: read or unread, each with a night and a day variant. A null view
     * is ignored.
     */
    protected void applyTextColor(TextView tv, boolean readed) {
        if (tv == null) {
            return;
        }
        if (readed) {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(
                        R.color.content_text_readed_nt));
            } else {
                tv.setTextColor(getResources().getColor(
                        R.color.content_text_readed));
            }
        } else {
            if (getNightMode()) {
                tv.setTextColor(getResources().getColor(
                        R.color.title_text_nt));
            } else {
                tv.setTextColor(getResources().getColor(
                        R.color.title_text));
            }

        }
    }

    /**
     * Reads the global night mode on every call, so a mode change shows up at the next recolor.
     */
    protected boolean getNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }
}

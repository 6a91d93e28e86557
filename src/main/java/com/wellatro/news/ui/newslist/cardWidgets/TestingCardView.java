/*
 * Renders a feed card for a TaskCard as a self-inflating LinearLayout. It shows a title coloured
 * by read state and night mode, a description, an action label and an optional image. The caller
 * passes the card to setItemData, which looks up the child views once, fills them in bindData and
 * makes the whole view its own click listener. A tap forwards the card to the CardClickHandler
 * given through setActionHelper and records an analytics event. The image width comes from a fixed
 * dimension in the new card style, or from the screen size otherwise.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Analytics;
import unnamed.CardClickHandler;
import unnamed.CardStyleManager;
import unnamed.DisplayUtil;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.ReadStatusManager;
import unnamed.ScreenUtil;
import unnamed.TaskCard;

@NBSInstrumented
public class TestingCardView extends LinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    /**
     * Guards findViews so the child lookups and the image resize happen only on the first
     * setItemData. It is public, so clearing it makes the next bind look the views up again.
     */
    public boolean initialized = false;

    /**
     * Receives the tap callbacks. It stays null until setActionHelper is called, and until then a
     * tap only logs the analytics event.
     */
    private CardClickHandler actionHelper;
    /**
     * Card data shown by this view
     */
    private TaskCard newsItem = null;
    private TextView descriptionView = null;
    private YdNetworkImageView imageView = null;
    private TextView titleView = null;
    private TextView questionnaireView = null;
    public int marginDp = 19;

    public TestingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerThemeListener(context);
    }

    public TestingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerThemeListener(context);
    }

    public TestingCardView(Context context) {
        this(context, null);
    }

    /**
     * Runs from each constructor so the style manager's inflateStyle receives this view, which
     * supplies its layout id and padding step through StyleableGroup.
     */
    private void registerThemeListener(Context context) {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    private void findViews() {
        // Later binds reuse the views found on the first call.
        if (initialized) {
            return;
        }
        initialized = true;
        descriptionView = (TextView) findViewById(R.id.description);
        questionnaireView = (TextView) findViewById(R.id.enter_questionnaire);
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        // Sets the unscaled title size once; bindData replaces it with the scaled size on every
        // bind.
        titleView.setTextSize(DisplayUtil.getTitleTextSize());
        // The resize runs after imageView is assigned, because resizeImage skips the layout update
        // while imageView is null.
        resizeImage();
    }

    public void setActionHelper(CardClickHandler helper) {
        actionHelper = helper;
    }

    /**
     * Sizes the image to a 0.67 aspect ratio. The new style takes a fixed dimension for the width;
     * otherwise the width is a third of the shorter screen edge minus both side paddings and 6dp.
     * Example: a 1080x1920 px screen, 45 px padding and density 3 give (1080 - (90 + 18)) / 3 =
     * 324 px wide and (int)(324 * 0.67) = 217 px high.
     */
    protected void resizeImage() {
        int paddingLeft = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(CardStyleManager.getInstance().isNewStyleSupported() ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left);
        // Using the shorter edge keeps the width the same in portrait and landscape.
        int screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        int imageWidth = 0;
        if (CardStyleManager.getInstance().isNewStyleSupported())
            imageWidth = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_small_img_width_ns);
        else
            imageWidth = (int) (screenWidth - (2 * paddingLeft + 6.0F * ScreenUtil.getDensity())) / 3;

        int imageHeight = (int) (imageWidth * 0.67f);
        if (imageView != null) {
            // The cast requires the image's layout params to be RelativeLayout.LayoutParams, that
            // is, a RelativeLayout parent.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = imageWidth;
            imageParams.height = imageHeight;
            imageView.setLayoutParams(imageParams);
        }
    }

    /**
     * The item must be a TaskCard or the cast throws ClassCastException. The views are looked up
     * before bindData because bindData writes to them without null checks.
     */
    public void setItemData(NewsItem item, int position) {
        newsItem = (TaskCard) item;
        findViews();
        bindData();
        setOnClickListener(this);
    }


    private void bindData() {
        // Nothing changes on screen when no card has been set.
        if (newsItem == null) {
            return;
        }
        boolean isRead = ReadStatusManager.getInstance().isRead(newsItem.docId);
        applyTextColor(titleView, isRead);
        // This fallback text is shown when the card's description is null or empty; the action
        // label below follows the same rule.
        String description = "开心考场";
        if (!TextUtils.isEmpty(newsItem.description)) {
            description = newsItem.description;
        }
        descriptionView.setText(description);
        String actionName = "进入问卷";
        if (!TextUtils.isEmpty(newsItem.actionName)) {
            actionName = newsItem.actionName;
        }
        questionnaireView.setText(actionName);
        // The scaled size is recomputed on each bind and overrides the unscaled size set in
        // findViews.
        titleView.setTextSize(DisplayUtil.getScaledTextSize(DisplayUtil.getTitleTextSize()));
        titleView.setText(newsItem.title);
        updateImage();
    }

    /**
     * Picks one of four colours from two flags, read or unread and night or day. Example: a read
     * card in night mode gets content_text_readed_nt.
     */
    protected void applyTextColor(TextView textView, boolean isRead) {
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        if (isRead) {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    /**
     * Hides the image when image downloads are off or the card has no URL. The last setImageUrl
     * flag is true only for URLs starting with "http:"; any other scheme, including https, passes
     * false.
     */
    private void updateImage() {
        HipuApplication.getInstance();
        boolean canDownload = HipuApplication.shouldDownloadImage();
        if (!canDownload) {
            imageView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(newsItem.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            if (newsItem.imageUrl.startsWith("http:")) {
                imageView.setImageUrl(newsItem.imageUrl, 3, true);
            } else {
                imageView.setImageUrl(newsItem.imageUrl, 3, false);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket all of the click work.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        notifyActionHelper();
        ContentValues newsProperties = new ContentValues();
        newsProperties.put("impid", newsItem.impId);
        newsProperties.put("itemid", newsItem.docId);
        newsProperties.put("logmeta", newsItem.logMeta);
        Analytics.onEvent(getContext(), "viewTestingCard");
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Calls onCardClick and then onCardAction with the same card. With no helper set, this step
     * does nothing.
     */
    private void notifyActionHelper() {
        if (actionHelper != null) {
            actionHelper.onCardClick(newsItem);
            actionHelper.onCardAction(newsItem);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_testing;
    }

    @Override
    public void bindViews() {
        // Applies the style manager's edge padding to this view.
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}

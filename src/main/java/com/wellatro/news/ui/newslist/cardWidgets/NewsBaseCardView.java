package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelBaseCardView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ArticleItem;
import unnamed.CardClickHandler;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.DislikePopup;
import unnamed.DisplayUtil;
import unnamed.NightModeManager;
import unnamed.ReadStatusManager;
import unnamed.ScreenUtil;

/**
 * Base of the list-view news cards. A card with a layout of its own (StyleableGroup) holds it once
 * built; for the others the first setItemData inflates the layout (the new-style one through
 * CardStyleManager when the card provides it, else getLayoutId). Every bind then runs findViews,
 * bindViews, bindData and updateViews in that order (then a theme card's onFontSizeChanged).
 */
public abstract class NewsBaseCardView extends YdLinearLayout implements View.OnClickListener,
        DisplayUtil.FontSizeListener {
    protected Context context;
    protected ArticleItem card;
    protected CardItem cardItem;
    protected int position;
    protected boolean viewsInitialized = false;
    protected boolean titleLayoutDone = false;
    protected boolean legacyStyle = false;
    protected boolean nightMode = false;
    protected TextView titleView;
    protected ImageView videoTagView;
    protected View middleDivider;
    protected CardClickHandler actionHelper;
    protected int smallImageWidth;
    protected int smallImageHeight;
    private boolean inflated = false;
    /** Set by the list adapter: card pictures load after the row is laid out. */
    protected boolean deferredLoad = false;

    public NewsBaseCardView(Context context) {
        this(context, null);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        // A tap on the card opens it (onClick), as on the cards that set this themselves.
        setOnClickListener(this);
        nightMode = NightModeManager.getInstance().isNightMode();
        DisplayUtil.addFontSizeListener(this);
        // A card that gives its layout as a styleable group has its views from the start: its own
        // constructor or setItemData(NewsItem) looks them up (MovieDescriptionCardView binds without
        // this class's setItemData).
        if (this instanceof CardStyleManager.StyleableGroup && !(this instanceof CardStyleManager.StyleProvider)) {
            LayoutInflater.from(context).inflate(((CardStyleManager.StyleableGroup) this).getLayoutResId(), this);
        }
        // Three small images fit across the shorter screen side, less both paddings and a 6dp gap.
        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left);
        int screenSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        if (CardStyleManager.getInstance().isNewStyleSupported()) {
            smallImageWidth = getResources().getDimensionPixelOffset(R.dimen.news_list_small_img_width_ns);
        } else {
            smallImageWidth = (int) (screenSize - (paddingLeft * 2 + 6 * ScreenUtil.getDensity())) / 3;
        }
        smallImageHeight = (int) (smallImageWidth * 0.67f);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setActionHelper(CardClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Only article cards fill card; for any other data card is null and the subclass reads
     * cardItem.data itself.
     */
    public void setItemData(CardItem item, boolean showSource, int type) {
        followNightMode();
        cardItem = item;
        card = item != null && item.data instanceof ArticleItem ? (ArticleItem) item.data : null;
        if (!inflated) {
            inflated = true;
            if (this instanceof CardStyleManager.StyleProvider || this instanceof CardStyleManager.StyleableGroup) {
                // A card that the style manager filled when it was built (OneLeftPictureCardView) keeps that layout.
                if (getChildCount() == 0) {
                    CardStyleManager.getInstance().inflateStyle(this);
                }
            } else if (getLayoutId() != 0) {
                // Cards without a layout id inflated their own views when they were built.
                LayoutInflater.from(context).inflate(getLayoutId(), this);
            }
        }
        if (titleView == null) {
            titleView = (TextView) findViewById(R.id.news_title);
        }
        if (middleDivider == null) {
            middleDivider = findViewById(R.id.middleDivider);
        }
        findViews();
        bindViews();
        bindData();
        updateViews();
        // A theme card binds its own views (bindSubViews) where a font size change reaches it.
        if (this instanceof ThemeChannelBaseCardView) {
            onFontSizeChanged();
        }
    }

    /** Called when night mode was switched since the last bind or theme change. */
    protected void onThemeChanged(boolean isNightMode) {
    }

    private void followNightMode() {
        if (nightMode != NightModeManager.getInstance().isNightMode()) {
            nightMode = !nightMode;
            onThemeChanged(nightMode);
        }
    }

    /** A day/night switch re-colours the shown card at once: its hook, then the title. */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        followNightMode();
        refreshReadState(true);
    }

    @Override
    public void onFontSizeChange() {
        onFontSizeChanged();
    }

    protected void onFontSizeChanged() {
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getFontSize());
        }
    }

    /** A card shown again re-reads its read state, which may have changed meanwhile. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshReadState(true);
    }

    protected void refreshReadState(boolean isViewing) {
        if (card != null) {
            setTitleRead(ReadStatusManager.getInstance().isRead(card.docId));
        }
    }

    /** The legacy layout; cards that only have a new-style layout leave it at 0. */
    public int getLayoutId() {
        return 0;
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    /**
     * Title text, size and read colour; the first card of the list draws no divider.
     */
    protected void bindData() {
        if (card == null) {
            return;
        }
        if (middleDivider != null) {
            middleDivider.setVisibility(cardItem.hideDivider ? View.INVISIBLE : View.VISIBLE);
        }
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getFontSize());
            titleView.setText(card.title);
            setTitleRead(ReadStatusManager.getInstance().isRead(card.docId));
        }
    }

    protected void updateViews() {
        updateImageViews();
    }

    /** Loads the single news image of layouts that have one. */
    protected void updateImageViews() {
        View image = findViewById(R.id.news_image);
        if (card != null && image instanceof YdNetworkImageView) {
            loadCardImage((YdNetworkImageView) image, card.imageUrl, 3, false);
        }
    }

    /**
     * Shows the card in the layout's bottom panel, if it has one: a dislike from the panel goes to
     * the action helper and a tap on it opens the card.
     */
    protected void updateBottomPanel() {
        View view = findViewById(R.id.buttom_panel_wrapper);
        if (!(view instanceof CardBottomPanelWrapper)) {
            return;
        }
        CardBottomPanelWrapper panel = (CardBottomPanelWrapper) view;
        panel.bind(card, getWidth(), true);
        panel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                if (actionHelper != null && card != null) {
                    actionHelper.handleFeedback(NewsBaseCardView.this, card, reason);
                }
            }

            @Override
            public void onPanelClick() {
                onCardClicked();
            }
        });
    }

    /** Card-style changes after inflation; nothing by default. */
    public void applyStyle() {
    }

    public void setNeedDerralLoad() {
        deferredLoad = true;
    }

    /** Video cards (display type 20) show the video placeholder; others hide a missing image. */
    protected void loadCardImage(YdNetworkImageView newsImage, String url, int sizeType, boolean fixedUrl) {
        if (newsImage == null) {
            return;
        }
        boolean video = card != null && card.displayType == 20;
        if (!TextUtils.isEmpty(url)) {
            newsImage.setVisibility(View.VISIBLE);
            if (video) {
                newsImage.setDefaultImageResId(R.drawable.list_video_empty);
            } else {
                newsImage.setDefaultImageResId(nightMode ? R.drawable.article_placeholder_nt : R.drawable.article_placeholder);
            }
            if (deferredLoad) {
                newsImage.post(() -> newsImage.setImageUrl(url, sizeType, fixedUrl));
            } else {
                newsImage.setImageUrl(url, sizeType, fixedUrl);
            }
        } else if (video) {
            newsImage.setVisibility(View.VISIBLE);
            newsImage.setImageResource(R.drawable.list_video_empty);
        } else {
            newsImage.setVisibility(View.GONE);
        }
    }

    /** Old style sizes the small image and its container from the screen; new style uses dimens. */
    protected void resizeImageView(YdNetworkImageView smallImage) {
        if (CardStyleManager.getInstance().isNewStyleSupported() || smallImage == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smallImage.getLayoutParams();
        params.width = smallImageWidth;
        params.height = smallImageHeight;
        smallImage.setLayoutParams(params);
        View container = (View) smallImage.getParent();
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        containerParams.width = smallImageWidth;
        containerParams.height = smallImageHeight;
        container.setLayoutParams(containerParams);
    }

    /** True when there is no card, the card has no image, or images are not downloaded. */
    public boolean isNoImageMode() {
        return card == null || TextUtils.isEmpty(card.imageUrl) || !HipuApplication.shouldDownloadImage();
    }

    protected void setTitleRead(boolean read) {
        applyTextColor(titleView, read);
    }

    public void markTitleRead() {
        setTitleRead(true);
    }

    protected void applyTextColor(TextView textView, boolean read) {
        if (textView == null) {
            return;
        }
        int color;
        if (read) {
            color = nightMode ? R.color.content_text_readed_nt : R.color.content_text_readed;
        } else {
            color = nightMode ? R.color.title_text_nt : R.color.title_text;
        }
        textView.setTextColor(getResources().getColor(color));
    }

    @Override
    public void onClick(View view) {
        onCardClicked();
    }

    /** Fast repeat clicks are dropped; the card opens through the action helper and reads as read. */
    public void onCardClicked() {
        if (ClickThrottle.isFastClick(1000L) || actionHelper == null || card == null) {
            return;
        }
        actionHelper.onCardClick(card);
        actionHelper.onCardAction(card);
        markTitleRead();
    }
}

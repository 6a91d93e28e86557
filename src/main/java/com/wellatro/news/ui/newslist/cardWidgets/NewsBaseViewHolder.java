/*
 * Binds a news card to a list row: title text, font size and read color, a divider, video and
 * multi-image tags, thumbnail loading, and a bottom panel. The bottom panel sits either inside the
 * content panel under the title or outside below it, depending on how many lines the title takes.
 * bind calls bindBottomPanel and then updateViews. While layoutPending is set, updateViews counts
 * the title lines, by StaticLayout or by a width estimate, and calls applyLayoutHeight; a global
 * layout listener is the fallback that uses the measured height. applyLayoutHeight inflates one
 * panel stub, clears the flag, binds the panel and wires its callbacks. Read-status broadcasts
 * recolor the title between onAttached and onDetached, and clicks pass through a throttle to the
 * CardClickHandler.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;

import unnamed.ArticleItem;
import unnamed.CardClickHandler;
import unnamed.CardStyleManager;
import unnamed.ClickThrottle;
import unnamed.DislikePopup;
import unnamed.DisplayUtil;
import unnamed.ItemViewHolder3;
import unnamed.LocalBroadcastHelper;
import unnamed.NewsItem;
import unnamed.NewsItem2;
import unnamed.NightModeManager;
import unnamed.NetworkUtils;
import unnamed.ReadStatusManager;
import unnamed.ScreenUtil;
import unnamed.TextFormatUtil;
import unnamed.VideoCardPresenter3;

/**
 * Handles clicks on the whole item view and font size changes; the font size listener is
 * registered in initViews.
 */
@NBSInstrumented
public abstract class NewsBaseViewHolder<GenericCard extends NewsItem> extends ItemViewHolder3<GenericCard> implements
        View.OnClickListener, DisplayUtil.FontSizeListener {
    /**
     * Thumbnail size in pixels, computed once in initViews; the height is always 0.67 of the
     * width.
     */
    protected int smallImageWidth;
    protected int smallImageHeight;
    protected int innerPanelOffset;                // the height offset of content panel when bottom panel drawn inside the content panel.
    /**
     * Width left for the title: the screen's short side minus both side paddings, minus the
     * thumbnail unless in no-image mode, minus the text margin in dp; it is recomputed in bind,
     * updateViews and countTitleLines.
     */
    protected int titleMaxWidth;
    protected View middleDivider;
    protected TextView titleView;
    protected ImageView videoTagView;
    protected ImageView multiImgTagView;
    protected CardBottomPanelWrapper bottomPanel;

    /**
     * Each bottom panel is inflated from its ViewStub on first use and then kept, so later layouts
     * only make it visible.
     */
    private View outerBottomPanelView;
    private View innerBottomPanelView;
    private View contentPanel;
    /**
     * Upper bound for counted title lines; reaching it puts the bottom panel outside the content
     * panel.
     */
    private static int maxTitleLines = 3;
    /**
     * Replaced by the card's own spacing at the end of bind.
     */
    public int cardSpacing = 24;
    protected boolean nightMode = false;
    protected float density = 2.0f;
    int paddingLeft = 0;
    int textMarginDp = 0;
    int screenSize = 0;

    protected String sourceName = null;
    String cachedTitle = null;
    String cachedSummary = null;
    protected GenericCard card = null;
    /**
     * While set, bind and updateViews defer the bottom panel until the title height is known;
     * applyLayoutHeight clears it.
     */
    protected boolean layoutPending = false;
    /**
     * Records whether the last layout put the bottom panel outside; it is passed to the panel on
     * bind.
     */
    private boolean outerPanelShown = false;
    private boolean titleLayoutDone = false;        //for preventing layout the title twice

    protected CardClickHandler actionListener;

    public NewsBaseViewHolder(View inflate, CardClickHandler actionListener) {
        super(inflate);
        this.actionListener = actionListener;
        initViews();
    }

    public NewsBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId, CardClickHandler actionListener) {
        super(parent, layoutResId);
        this.actionListener = actionListener;
        initViews();
    }

    /**
     * Looks up the shared views, registers for font size changes and precomputes sizes. Old-style
     * example: short side 1080, padding 45, density 3 gives a margin of 18, a thumbnail (1080 −
     * 108) / 3 = 324 by 217, and a title width of 1080 − 90 − 324 − 45 = 621.
     */
    private void initViews() {
        titleView = (TextView) findView(R.id.news_title);
        middleDivider = findView(R.id.middleDivider);
        contentPanel = findView(R.id.content_panel);

        videoTagView = (ImageView) findView(R.id.video_tag);
        multiImgTagView = (ImageView) findView(R.id.multi_img_tag);

        DisplayUtil.addFontSizeListener(this);
        itemView.setOnClickListener(this);
        nightMode = NightModeManager.getInstance().isNightMode();
        density = ScreenUtil.getDensity();
        cachedTitle = null;
        cachedSummary = null;

        paddingLeft = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(
                CardStyleManager.getInstance().isNewStyleSupported()? R.dimen.news_list_padding_left_ns: R.dimen.news_list_padding_left);
        // The short side gives the same sizes in either orientation.
        screenSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        if (CardStyleManager.getInstance().isNewStyleSupported()) {
            smallImageWidth = (int) HipuApplication.getInstanceApplication().getApplicationContext().getResources().getDimension(R.dimen.news_list_small_img_width_ns);
        } else {
            float smallMargin = 6 * density;
            smallImageWidth = (int) (screenSize - (paddingLeft * 2 + smallMargin)) / 3;
        }
        smallImageHeight = (int) (smallImageWidth * 0.67f);
        // Space kept under the title when the bottom panel sits inside: 21 dp at density 3 or
        // more, else 23 dp, e.g. 63 px at density 3.
        innerPanelOffset = (int) ((density >= 3f ? 21 : 23) * density);
        textMarginDp = CardStyleManager.getInstance().isNewStyleSupported() ? 12 : 15;
        titleMaxWidth = (int) (screenSize - paddingLeft * 2 - smallImageWidth - textMarginDp * density);
    }

    /**
     * Registered in onAttached and unregistered in onDetached.
     */
    private BroadcastReceiver readStatusReceiver;
    @SuppressWarnings("deprecation")
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (titleView.getHeight() < 1) return;

                    // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (!titleLayoutDone) {
                        titleLayoutDone = true;
                        applyLayoutHeight(titleView.getHeight(), 2);
                    }
                }
            };

    @Override
    protected void onAttached() {
        readStatusReceiver = LocalBroadcastHelper.registerReceiver(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (card != null && !TextUtils.isEmpty(card.docId)) {
                    setTitleRead(ReadStatusManager.getInstance().isRead(card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId));
                }
            }
        });
    }

    protected void setTitleRead(boolean read) {
        applyTextColor(titleView, read);
    }

    @Override
    public void onDetached() {
        LocalBroadcastHelper.unregisterReceiver(getContext(), readStatusReceiver);
    }

    /**
     * bind leaves no-op when nothing changes; the order matters: the title width must be current
     * before the bottom panel is bound with it, and card spacing is copied only after updateViews.
     */
    @Override
    public void bind(GenericCard card) {
        this.card = card;
        if (this.card instanceof NewsItem2) {
            NewsItem2 card2 = (NewsItem2) this.card;
            // Cards of advertorial type 1 are stored as a tag on the item view under the
            // advertorial report id.
            if (card2.advertorialType == 1) {
                itemView.setTag(R.id.ad_advertiorial_report, this.card);
            }
        }
        sourceName = this.card.source;

        // A non-empty URL that does not start with "http" is treated as relative and gets the
        // fixed base prepended; the card itself is changed, so later readers see the absolute
        // form.
        if (!TextUtils.isEmpty(this.card.url) && !this.card.url.startsWith("http")) {
            this.card.url = "http://s.newsapp.example/c/" + this.card.url;
        }
        titleMaxWidth = (int) (screenSize - paddingLeft * 2 - (isNoImageMode() ? 0 : smallImageWidth) - textMarginDp * density);
        bindBottomPanel((ViewGroup) itemView);
        updateViews();
        cardSpacing = card.cardSpacing;
    }

    /**
     * Does nothing while layoutPending, because neither panel has been chosen yet;
     * applyLayoutHeight calls it again with the chosen panel. The group is used directly when it
     * is itself the wrapper, otherwise the wrapper is looked up by id inside it.
     */
    protected void bindBottomPanel(ViewGroup contentsPanel) {
        if (layoutPending) return;
        if (contentsPanel instanceof CardBottomPanelWrapper) {
            bottomPanel = (CardBottomPanelWrapper) contentsPanel;
        } else {
            bottomPanel = (CardBottomPanelWrapper) contentsPanel.findViewById(R.id.buttom_panel_wrapper);
        }
        if (bottomPanel != null) bottomPanel.bind(card, titleMaxWidth, outerPanelShown);
    }

    /**
     * setup call back listeners when all of layouts was fully prepared.
     */
    protected void setupBottomPanelCallback() {
        // Does nothing until the layout is final and a panel exists; after that, dislikes go to
        // onBottomPanelAction and panel taps go to onCardClicked.
        if(layoutPending || bottomPanel == null) return;
        bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                onBottomPanelAction(itemView, reason);
            }

            @Override
            public void onPanelClick() {
                onCardClicked();
            }
        });
    }

    /**
     * Refreshes the divider, the title text, size and read color, and the tags. It then either
     * starts the deferred layout or, when the layout is already final, adjusts title padding and
     * wires the panel callbacks.
     */
    protected void updateViews() {
        if (card == null) {
            return;
        }
        if(isNoImageMode()){
            titleMaxWidth = (int) (screenSize - paddingLeft * 2 - textMarginDp * density);
        }else {
            titleMaxWidth = (int) (screenSize - paddingLeft * 2 - smallImageWidth - textMarginDp * density);
        }
        if (middleDivider != null) {
            // The first adapter row has no divider above it.
            if (getAdapterPosition() == 0) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

        String titleText = "";
        if (titleView != null) {
            titleView.setTextSize(DisplayUtil.getFontSize());   //for dynamically text-size change
            titleView.setText(TextFormatUtil.format(VideoCardPresenter3.getDisplayTitle(card)));
            titleText = titleView.getText().toString();
            // Read state is keyed by the original docid when the card has one, else by docId.
            boolean travelRead = ReadStatusManager.getInstance().isRead(card.hasOriginalDocId() ? card.getOriginalDocId() : card.docId);
            applyTextColor(titleView, travelRead);
        }
        if (null != videoTagView) {
            // Display types 20 to 23 show the video tag.
            if (card != null && card.displayType == 20 || card.displayType == 22
                    || card.displayType == 21 || card.displayType == 23) {
                videoTagView.setVisibility(View.VISIBLE);
            } else {
                videoTagView.setVisibility(View.GONE);
            }
        }

        if (null != multiImgTagView) {
            // Hidden by default; shown only for article cards when the network type is 0 and there
            // are at least three image URLs.
            multiImgTagView.setVisibility(View.GONE);
            if (card instanceof ArticleItem) {
                ArticleItem item = (ArticleItem) card;
                if (NetworkUtils.getNetworkType() == 0
                        && item.imageUrls != null && item.imageUrls.size() >= 3) {
                    multiImgTagView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (layoutPending) {
            // The listener is added first, so the measured height is still used if the estimate
            // below is zero.
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            int count = countTitleLines(titleText);

            //to adjust the layout height manually.
            int estimatedTitleHeight = (int) (titleView.getLineHeight() * count + (count - 1) * 2 * density);

            // Once the estimate is applied, the listener is removed so the layout is not done a
            // second time.
            if (estimatedTitleHeight > 0 && !titleLayoutDone) {
                titleLayoutDone = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                } else {
                    titleView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                }
                applyLayoutHeight(estimatedTitleHeight, count);
            }
        } else {
            adjustTitlePadding(titleView, titleText);
            setupBottomPanelCallback();
        }
    }

    /**
     * Applies only in the new card style: fewer than 3 lines gets the two-line bottom padding, and
     * exactly 3 lines gets 8 dp on top plus the three-line bottom padding. countTitleLines never
     * returns more than 3.
     */
    private void adjustTitlePadding(TextView titleView, String titleText) {
        if (CardStyleManager.getInstance().isNewStyleSupported()) {
            int titleLines = countTitleLines(titleText);
            if (titleLines < 3) {
                titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
                        titleView.getPaddingRight(), getResources().getDimensionPixelOffset(R.dimen.news_list_title_2_line_padding_bottom));
            } else if (titleLines == 3) {
                titleView.setPadding(titleView.getPaddingLeft(), ScreenUtil.dp2px(8.0F), titleView.getPaddingRight(),
                        getResources().getDimensionPixelOffset(R.dimen.news_list_title_3_line_padding_bottom));
            }
        }
    }

    /**
     * Returns a count from 1 to maxTitleLines. On API 16 and above it lays out the text with
     * StaticLayout using the title's paint, spacing, ellipsize and max lines; an older release, or
     * any exception or error there, falls through to the manual estimate.
     */
    private int countTitleLines(String text) {
        int count = 1;
        // measure with StaticLayout on API 16+, otherwise estimate from the character widths
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                StaticLayout layout = new StaticLayout(titleView.getText(), 0, text.length(),
                        titleView.getPaint(), titleMaxWidth,
                        Layout.Alignment.ALIGN_NORMAL, titleView.getLineSpacingMultiplier(),
                        titleView.getLineSpacingExtra(),
                        titleView.getIncludeFontPadding(), titleView.getEllipsize(), titleView.getMaxLines());
                count = layout.getLineCount();
                if (count > maxTitleLines) count = maxTitleLines;
                return count;
            }
        } catch (Exception | Error e) {}

        Paint p = titleView.getPaint();
        float[] chsWidth = new float[text.length()];
        p.getTextWidths(text, chsWidth);
        // Recomputes the title width so the estimate uses the current image mode.
        if(isNoImageMode()){
            titleMaxWidth = (int) (screenSize - paddingLeft * 2 - textMarginDp * density);
        }else {
            titleMaxWidth = (int) (screenSize - paddingLeft * 2 - smallImageWidth - textMarginDp * density);
        }

        float distance = 0;
        // Walks the text in units: a run of digits or a run of Latin letters counts as one unit
        // and is never split, and any other character stands alone. When the running width passes
        // titleMaxWidth, a new line starts and index does not advance, so that unit is measured
        // again on the new line.
        for (int index = 0; index < text.length(); ) {
            int next = index + 1;
            float length = chsWidth[index];

            if (String.valueOf(text.charAt(index)).matches("[0-9]")) {
                while (next < text.length() && String.valueOf(text.charAt(next)).matches("[0-9]")) {
                    length += chsWidth[next];
                    next += 1;
                }
            } else if (String.valueOf(text.charAt(index)).matches("[A-Z,a-z]")) {
                while (next < text.length() && String.valueOf(text.charAt(next)).matches("[A-Z,a-z]")) {
                    length += chsWidth[next];
                    next += 1;
                    continue;
                }
            }

            distance = distance + length;
            if (distance > titleMaxWidth) {
                distance = 0;
                count += 1;
                // Above API 20, the break point steps back over punctuation; older releases step
                // back until two CJK ideographs sit side by side, so the break falls between them.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    while (index > 0 && String.valueOf(text.charAt(index)).matches("\\p{P}")) {
                        index -= 1;
                    }
                } else {
                    while (index > 0) {
                        if (String.valueOf(text.charAt(index)).matches("^[\\u4E00-\\u9FA5]")) {
                            if (String.valueOf(text.charAt(index - 1)).matches("^[\\u4E00-\\u9FA5]")) {
                                break;
                            }
                        }
                        index -= 1;
                    }
                }

                // Stopping at the cap also ends the loop when a single unit is wider than a whole
                // line, since that unit would otherwise overflow every line.
                if (count == maxTitleLines) {
                    break;
                }
            } else {
                index = next;
            }
        }
        return count;
    }

    /**
     * The panel goes outside when the count reaches 3 or in no-image mode. Example: title 126
     * high, offset 63, thumbnail 324 wide: count 2 puts the panel inside with height max(189, 217)
     * = 217; count 3 puts it outside with max(126, 217) = 217, each plus the top padding.
     */
    private void applyLayoutHeight(int titleViewHeight, int count) {
        boolean bottomPanelOutSide = count > maxTitleLines - 1;
        // In no-image mode no thumbnail height is reserved.
        int bottomHeight = isNoImageMode() ? 0 : (int) (smallImageWidth * 0.67f);
        bottomPanelOutSide = isNoImageMode() ? true : bottomPanelOutSide;
        int imageHeight = smallImageHeight;
        View contentPanel = findView(R.id.content_panel);
        LinearLayout.LayoutParams panelParams = (LinearLayout.LayoutParams) contentPanel.getLayoutParams();
        int innerPanelVerticalOffset = bottomPanelOutSide ? 0 : innerPanelOffset;
        int height = Math.max(innerPanelVerticalOffset + titleViewHeight, bottomHeight);

        // request the height for panel content
        int expect = height + contentPanel.getPaddingTop();
        panelParams.height = expect;
        contentPanel.setLayoutParams(panelParams);


        // On first use the stub is inflated and the new view found by id; later calls only show
        // it.
        if (bottomPanelOutSide) {
            outerPanelShown = true;
            if (outerBottomPanelView != null) {
                outerBottomPanelView.setVisibility(View.VISIBLE);
            } else {
                ViewStub stub = (ViewStub) findView(R.id.outer_bottom_panel_stub);
                if (stub != null) {
                    stub.inflate();
                }
                outerBottomPanelView = findView(R.id.outer_bottom_panel);
            }

            // remove margins while the bottom panel is shown outside.
            if(this.contentPanel != null){
                LinearLayout.LayoutParams panelLP = (LinearLayout.LayoutParams) this.contentPanel.getLayoutParams();
                panelLP.setMargins(0, 0, 0, 0);
                this.contentPanel.setLayoutParams(panelLP);
            }

        } else {
            outerPanelShown = false;
            if (innerBottomPanelView != null) {
                innerBottomPanelView.setVisibility(View.VISIBLE);
            } else {
                ViewStub stub = (ViewStub) findView(R.id.inner_bottom_panel_stub);
                if (stub != null) {
                    stub.inflate();
                }
                innerBottomPanelView = findView(R.id.inner_bottom_panel);
            }
        }
        // Cleared before binding, because bindBottomPanel and setupBottomPanelCallback return
        // early while it is set.
        layoutPending = false;      //clean status

        ViewGroup actualPanel = bottomPanelOutSide ? (ViewGroup) outerBottomPanelView : (ViewGroup) innerBottomPanelView;
        bindBottomPanel(actualPanel);

        // Subclass hook first, then panel callbacks, then the bound hook, so subclasses see a
        // wired panel in onBottomPanelBound.
        onLayoutChanged();
        setupBottomPanelCallback();
        onBottomPanelBound();
    }

    /**
     * Called when final layout change happened, child can override.
     */
    protected void onLayoutChanged() {
    }

    protected void onBottomPanelBound() {
    }

    /**
     * With a URL, display type 20 gets the video placeholder and other cards get the day or night
     * article placeholder. With no URL, video cards show the placeholder image and other cards
     * hide the view.
     */
    protected void loadCardImage(YdNetworkImageView newsImage, String actualUrl, int width, boolean asap) {
        if (!TextUtils.isEmpty(actualUrl)) {
            newsImage.setVisibility(View.VISIBLE);
            if (card != null && card.displayType == 20) {
                newsImage.setDefaultImageResId(R.drawable.list_video_empty);
            } else if (isNightMode()) {
                newsImage.setDefaultImageResId(R.drawable.article_placeholder_nt);
            } else {
                newsImage.setDefaultImageResId(R.drawable.article_placeholder);
            }
            newsImage.setImageUrl(actualUrl, width, false);
        } else {
            if (card != null && card.displayType == 20) {
                newsImage.setVisibility(View.VISIBLE);
                newsImage.setImageResource(R.drawable.list_video_empty);
            } else {
                newsImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses one of four colors from the read flag and from night mode as it stands at call time.
     */
    public void applyTextColor(TextView textView, boolean readed) {
        if (textView == null) {
            return;
        }
        if (readed) {
            if (isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode()) {
                textView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (bottomPanel != null) bottomPanel.onItemClicked();
        onCardClicked();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void onCardClicked() {
        // A click within 1000 ms of the last is dropped. The title is marked read only when a
        // listener is set.
        if (ClickThrottle.isFastClick(1000L)) return;
        if (actionListener != null) {
            actionListener.onCardClick(card);
            actionListener.onCardAction(card);
            markTitleRead();
        }
    }

    /**
     * Passes the card, view and dislike reason to the listener, then reports the dislike.
     */
    public void onBottomPanelAction(View view, DislikePopup.DislikeReason reason) {
        if (actionListener != null) {
            actionListener.handleCardClick(card, view, reason);
            actionListener.onDislikeCard(card);
        }
    }

    public void markTitleRead() {
        applyTextColor(titleView, true);
    }

    @Override
    public void onFontSizeChange() {
        // Change font size
        titleView.setTextSize(DisplayUtil.getFontSize());
    }

    // used for update small image size
    protected void resizeImageView(YdNetworkImageView smallImage) {
        // Only the old style sizes thumbnails in code. The image must have FrameLayout params and
        // its parent LinearLayout params; both get the computed size.
        if(CardStyleManager.getInstance().isNewStyleSupported()) return;
        if (smallImage != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) smallImage.getLayoutParams();
            params.width = smallImageWidth;
            params.height = smallImageHeight;
            smallImage.setLayoutParams(params);
            View container = (View) smallImage.getParent();
            LinearLayout.LayoutParams contanerParams = (LinearLayout.LayoutParams) container.getLayoutParams();
            contanerParams.width = smallImageWidth;
            contanerParams.height = smallImageHeight;
            container.setLayoutParams(contanerParams);
        }
    }


    protected boolean isNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    /**
     * Images show only when the card has an image URL and the application allows image download; a
     * null card or an empty URL counts as no-image mode.
     */
    protected boolean isNoImageMode() {
        if (card != null && !TextUtils.isEmpty(card.imageUrl)) {
            HipuApplication.getInstance();
            if (HipuApplication.shouldDownloadImage()) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Base for theme cards built as a custom LinearLayout rather than as a recycled holder. A caller
 * first sets the click handler with setActionHelper and then passes data through setItemData,
 * which ignores anything that is not a DocumentCard2 with enough documents for its display type.
 * The first accepted bind finds the header and divider, creates the shared adapter and then calls
 * the subclass's initChildViews, so subclasses can rely on those being ready. Every accepted bind
 * then updates the divider and calls the subclass's bindData. Taps on the card open its first
 * document, and the header toggle opens a dislike popup whose choice goes back to the handler.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.DocumentCard2;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.StringUtils2;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeCardClickHandler;

@NBSInstrumented
public abstract class ThemeSpecialBaseCardView extends YdLinearLayout implements View.OnClickListener {

    protected Context context;
    protected ThemeSepcialHeaderView headerView;
    protected CardItem itemData = null;
    protected DocumentCard2 cardData;
    protected ThemeCardAdapter adapter;
    protected ThemeCardClickHandler actionHelper;
    /**
     * Read once at construction; this class does not refresh it afterwards.
     */
    protected boolean nightMode = false;
    private boolean initialized = false;
    protected View middleDivider = null;

    public ThemeSpecialBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeSpecialBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected ThemeSpecialBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: it stores the context, reads night mode and applies the
     * edge padding.
     */
    private void init(Context context) {
        this.context = context;
        nightMode = NightModeManager.getInstance().isNightMode();
        applyCardStyle();
    }

    abstract void initChildViews();

    abstract void bindData();

    private void applyCardStyle() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    public void setActionHelper(ThemeCardClickHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Rejected data leaves the previously bound card and views unchanged. actionHelper is
     * dereferenced here, so setActionHelper must have been called before the first accepted item.
     * The category argument is not used.
     */
    public void setItemData(CardItem itemData, int category) {
        if (itemData != null && itemData.data instanceof DocumentCard2) {
            DocumentCard2 cardModel = (DocumentCard2) itemData.data;
            if (!isCardIncomplete(cardModel)) {
                this.itemData = itemData;
                cardData = (DocumentCard2) this.itemData.data;
                actionHelper.setCardData(cardData);
                ensureInitialized();
                refreshView();
            }
        }
    }

    // True when the card lacks the number of documents its display type needs
    private boolean isCardIncomplete(DocumentCard2 cardModel) {
        // For example, display type 81 with one document passes, 87 with one document fails, and
        // any other type with three documents fails. Null docs always count as incomplete.
        if (cardModel.docs != null) {
            int size = cardModel.docs.size();
            if (cardModel.displayType == 81 || cardModel.displayType == 82) {
                return size < 1;
            } else if (cardModel.displayType == 87) {
                return size < 2;
            } else {
                return size < 4;
            }
        }

        return true;
    }

    /**
     * Its body runs only once per view. The adapter is created before initChildViews because
     * subclasses attach it to their lists there.
     */
    private void ensureInitialized() {
        if (!initialized) {
            initialized = true;

            headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
            middleDivider = findViewById(R.id.middleDivider);

            setOnClickListener(this);

            adapter = new ThemeCardAdapter(context);
            initChildViews();
        }
    }

    /**
     * The item's hideDivider flag sets the divider before the subclass fills in its content.
     */
    protected void refreshView() {
        if (middleDivider != null) {
            if (itemData.hideDivider) {
                middleDivider.setVisibility(GONE);
            } else {
                middleDivider.setVisibility(VISIBLE);
            }
        }

        bindData();
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Always opens the first document as position 0 of the card.
        actionHelper.onCardClicked(context, cardData.docs.get(0), null, 0, 300);
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Sets the given size, a centre-crop thumbnail and the URL on the GIF view, and starts loading
     * only when shouldPreloadImage allows it. When the URL is non-empty, it also points the cover
     * thumbnail at the same URL, shows it and hides the GIF image view. An empty URL leaves the
     * cover as it was.
     */
    protected void loadGifImage(YdGifView gifPlayView, String gifUrl, int gifWidth, int gifHeight) {
        gifPlayView.setImageSize(gifWidth, gifHeight);
        gifPlayView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
        gifPlayView.setUrl(gifUrl, 5, false);
        gifPlayView.loadCover(false);
        gifPlayView.setShowLoadingProcess(false);
        gifPlayView.setDelayDisposeImgContainer(true);
        if (shouldPreloadImage()) {
            gifPlayView.startLoad();
        }

        YdNetworkImageView coverImageView = gifPlayView.getGifThumb();
        if (StringUtils2.isNotEmpty((CharSequence) gifUrl)) {
            if (coverImageView != null) {
                coverImageView.setCustomizedImageSize(gifWidth, gifHeight);
                coverImageView.setImageUrl(gifUrl, 5, false);
                coverImageView.setVisibility(VISIBLE);
                if (gifPlayView.getGifImage() != null) {
                    gifPlayView.getGifImage().setVisibility(GONE);
                }
            }
        }
    }

    /**
     * True only when the network type name equals "wifi", ignoring case, and the application's
     * mLoadingImage is at most 1.
     */
    private boolean shouldPreloadImage() {
        return "wifi".equalsIgnoreCase(NetworkUtils.getNetworkTypeName()) &&
                HipuApplication.getInstance().mLoadingImage <= 1;
    }

    public ThemeSepcialHeaderView.OnToggleListener headerListener = new ThemeSepcialHeaderView.OnToggleListener() {
        @Override
        public void onToggle(View view) {
            showActionMenu(view);
        }
    };

    /**
     * A null anchor does nothing. The popup is shown over the anchor's root view. A chosen reason
     * is forwarded with this view and the card, and is dropped if no handler is set.
     */
    public void showActionMenu(View toggleView) {
        if (toggleView != null) {
            DislikePopup popup = new DislikePopup(getContext(), cardData);
            popup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    if (actionHelper != null) {
                        actionHelper.handleFeedback(ThemeSpecialBaseCardView.this, cardData, reason);
                    }
                }
            });
            popup.show(toggleView.getRootView(), toggleView);
        }
    }
}

/*
 * Base RecyclerView holder for theme cards, the recycled counterpart of the custom-view card base.
 * Its constructor inflates the given layout, stores the click handler, reads night mode, finds the
 * header and divider and creates the shared adapter, all before any subclass constructor body
 * runs. bind accepts only cards with enough documents for their display type, passes the card to
 * the handler and then calls the subclass's bindData. Item taps open the first document, and the
 * header toggle opens a dislike popup whose choice goes back to the handler.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.DislikePopup;
import unnamed.DocumentCard2;
import unnamed.ItemViewHolder3;
import unnamed.NetworkUtils;
import unnamed.NightModeManager;
import unnamed.StringUtils2;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeCardClickHandler;

@NBSInstrumented
public abstract class ThemeSpecialBaseViewHolder extends ItemViewHolder3<DocumentCard2> implements View.OnClickListener {

    protected ThemeSepcialHeaderView headerView;
    protected DocumentCard2 cardData;
    protected ThemeCardAdapter adapter;
    protected ThemeCardClickHandler actionHelper;
    protected View middleDivider;
    /**
     * Captured once at construction.
     */
    protected boolean nightMode;

    public ThemeSpecialBaseViewHolder(ViewGroup parent, int resId, ThemeCardClickHandler actionHelper) {
        super(parent, resId);
        this.actionHelper = actionHelper;
        this.nightMode = NightModeManager.getInstance().isNightMode();

        initViews();
    }

    /**
     * The item view itself is the click target, so taps that no child handles reach onClick.
     */
    private void initViews() {
        headerView = (ThemeSepcialHeaderView) findView(R.id.header);
        middleDivider = findView(R.id.middleDivider);
        itemView.setOnClickListener(this);
        adapter = new ThemeCardAdapter(getContext());
    }

    @Override
    public void bind(DocumentCard2 data) {
        if (isCardIncomplete(data)) {
            return;
        }
        this.cardData = data;
        actionHelper.setCardData(cardData);
        refreshView();
    }

    // True when the card lacks the number of documents its display type needs
    private boolean isCardIncomplete(DocumentCard2 card) {
        // These thresholds match the custom-view base: types 81 and 82 need one document, 87 needs
        // two and every other type needs four.
        if (card.docs != null) {
            int size = card.docs.size();
            if (card.displayType == 81 || card.displayType == 82) {
                return size < 1;
            } else if (card.displayType == 87) {
                return size < 2;
            } else {
                return size < 4;
            }
        }

        return true;
    }

    protected void refreshView() {
        if (middleDivider != null) {

        }

        bindData();
    }

    abstract void bindData();

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Guards against taps that arrive before any complete card has been bound.
        if (cardData != null) {
            actionHelper.onCardClicked(getContext(), cardData.docs.get(0), null, 0, 300);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Loading starts only when shouldPreloadImage passes. A non-empty URL also sets the cover
     * thumbnail to the same URL, shows it and hides the GIF image view.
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
                coverImageView.setVisibility(View.VISIBLE);
                if (gifPlayView.getGifImage() != null) {
                    gifPlayView.getGifImage().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True only on a network named "wifi", ignoring case, while the application's mLoadingImage is
     * at most 1.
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
     * A null anchor does nothing. Feedback is reported against the item view and ignored when
     * there is no handler.
     */
    public void showActionMenu(View toggleView) {
        if (toggleView != null) {
            DislikePopup popup = new DislikePopup(getContext(), cardData);
            popup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    if (actionHelper != null) {
                        actionHelper.handleFeedback(itemView, cardData, reason);
                    }
                }
            });
            popup.show(toggleView.getRootView(), toggleView);
        }
    }
}

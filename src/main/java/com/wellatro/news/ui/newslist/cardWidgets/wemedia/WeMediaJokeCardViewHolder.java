/*
 * Shows the same joke card as WeMediaJokeCardView, but as a list view holder typed to
 * WemediaGallery. The holder always inflates the new-style layout and builds its own
 * WeMediaCardPresenter from the card context in the constructor, so a presenter exists before any
 * bind. bind fills the title, the image and the bottom panel, and every click goes back to the
 * presenter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.ReadStatusManager;
import unnamed.ImageSize;
import unnamed.ItemViewHolder3;
import unnamed.NightModeManager;
import unnamed.Presenter;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.WeMediaCardPresenter;
import unnamed.WemediaGallery;

public class WeMediaJokeCardViewHolder extends ItemViewHolder3<WemediaGallery> implements View.OnClickListener,
        CardContract.CardView {
    private CardContract.CardPresenter presenter;

    protected TextView titleView = null;
    protected int screenWidth = 0;
    protected int horizontalPadding = 0;

    private ViewGroup pictureContainer;
    private YdNetworkImageView jokeImage;
    private TextView showFullButton;
    private WemediaGallery newsItem;
    private CardBottomPanelWrapper bottomPanel;

    /**
     * The cast requires a CardContract.CardPresenter; any other Presenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        bindPresenter((CardContract.CardPresenter) presenter);
    }

    public WeMediaJokeCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent,  R.layout.yidianhao_joke_card_view_ns);
        // The presenter is created with this holder as its view and with the channel view and card
        // info from the card context.
        presenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        horizontalPadding = (int) HipuApplication.getInstanceApplication().getApplicationContext()
                .getResources().getDimension(CardStyleManager.getInstance().isNewStyleSupported()
                        ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left);
        // Uses the smaller screen side, so a 1080x1920 screen gives 1080 in either orientation.
        screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        pictureContainer = (ViewGroup) findView(R.id.picture_joke);
        jokeImage = (YdNetworkImageView) findView(R.id.joke_img_view);
        showFullButton = (TextView) findView(R.id.click_to_show_full);
        titleView = (TextView) findView(R.id.news_title);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);

        View middleDivider = findView(R.id.middleDivider);
        // The divider may be absent from the layout, so it is hidden only when found.
        if (middleDivider != null) middleDivider.setVisibility(View.GONE);
        // itemView is the holder's root. bindBottomPanel uses it directly if it is the wrapper,
        // and otherwise looks the wrapper up by id.
        bindBottomPanel(itemView);
    }

    /**
     * For example, a 1080 width with 36 px padding gives 1080 - 72 = 1008.
     */
    private int getContentWidth() {
        return screenWidth - horizontalPadding * 2;
    }

    private void bindBottomPanel(View view) {
        if (view != null) {
            if (view instanceof CardBottomPanelWrapper) {
                bottomPanel = (CardBottomPanelWrapper) view;
            } else {
                bottomPanel = (CardBottomPanelWrapper) view.findViewById(R.id.buttom_panel_wrapper);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.channel_news_normal_item) {
            presenter.openDetail();
        }
    }

    @Override
    public void bind(WemediaGallery data) {
        newsItem = data;
        // The presenter is updated before the views, so later clicks and feedback refer to this
        // item.
        presenter.setData(newsItem);

        // bind title
        if (titleView != null) {
            if (!TextUtils.isEmpty(newsItem.title)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(newsItem.title);
                // Read state uses the original doc id when one exists, and the item's own docId
                // otherwise.
                boolean isRead = ReadStatusManager.getInstance().isRead(newsItem.hasOriginalDocId() ? newsItem.getOriginalDocId() : newsItem.docId);
                updateTitleColor(titleView, isRead);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }

        // bind image
        if (newsItem instanceof WemediaGallery) {
            WemediaGallery joke = newsItem;
            if (!TextUtils.isEmpty(joke.imageUrl)) {
                pictureContainer.setVisibility(View.VISIBLE);
                jokeImage.setVisibility(View.VISIBLE);
                // setup joke image
                ImageSize imageSize = joke.imageSizes.get(joke.imageUrl);
                loadJokeImage(joke.imageUrl, imageSize);
                pictureContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openImage();
                    }
                });
            } else {
                // Without an image, the "show full" prompt is hidden too, so a recycled holder
                // keeps no prompt from an earlier item.
                pictureContainer.setVisibility(View.GONE);
                jokeImage.setVisibility(View.GONE);
                showFullButton.setVisibility(View.GONE);
            }
        }

        //bind bottom panel and event listeners.
        bottomPanel.bind(newsItem, getContentWidth(), true);
        bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                // The dislike is reported with the holder's root view attached to the presenter.
                onBottomPanelAction(itemView, reason);
            }

            @Override
            public void onPanelClick() {
                presenter.openDetail();
            }
        });
    }

    /**
     * Long images get a 3:2 box and the "show full" prompt: width 1008 gives height 672. Other
     * images follow the source ratio, multiplying first to limit integer-division loss: 1008 * 600
     * / 800 = 756.
     */
    private void loadJokeImage(String imageUrl, ImageSize imageSize) {
        ViewGroup.LayoutParams params = jokeImage.getLayoutParams();
        params.width = screenWidth - horizontalPadding * 2;

        if (imageSize.isLongImage()) {
            params.height = (int) ((double) params.width / 1.5);
            jokeImage.setLayoutParams(params);
            jokeImage.setCustomizedImageSize(imageSize.width, (int) ((double) imageSize.width / 1.5));
            jokeImage.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(View.VISIBLE);
        } else {
            params.height = params.width * imageSize.height / imageSize.width;
            jokeImage.setLayoutParams(params);
            jokeImage.setCustomizedImageSize(imageSize.width, imageSize.height);
            jokeImage.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    public void bindPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshView() {
        // do nothing now.
    }

    /**
     * Chooses the read or unread title color, each with a night-mode variant. A null title is
     * ignored.
     */
    protected void updateTitleColor(TextView title, boolean isRead) {
        if (title != null) {
            if (isRead) {
                if (NightModeManager.getInstance().isNightMode()) {
                    title.setTextColor(ResourceUtil.getColor(R.color.content_text_readed_nt));
                }else {
                    title.setTextColor(ResourceUtil.getColor(R.color.content_text_readed));
                }
            } else {
                if (NightModeManager.getInstance().isNightMode()) {
                    title.setTextColor(ResourceUtil.getColor(R.color.title_text_nt));
                }else {
                    title.setTextColor(ResourceUtil.getColor(R.color.title_text));
                }
            }
        }
    }

    /**
     * Feedback is sent first and the view is attached afterwards. Neither happens without a
     * presenter.
     */
    private void onBottomPanelAction(View view, DislikePopup.DislikeReason reason) {
        if (presenter != null) {
            presenter.handleFeedback(reason);
            presenter.attachView(view);
        }
    }
}

/*
 * Renders a feed card for a WemediaGallery item: an optional title, an optional image scaled to
 * the list's content width, and a bottom panel. The constructors inflate the styled layout and
 * cache the child views. setItemData then gives the item to the card presenter and fills each
 * part. Taps on the card, the picture and the panel all go back to that presenter, so setPresenter
 * must run before the first setItemData or click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.CardBottomPanelWrapper;

import unnamed.CardContract;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.ReadStatusManager;
import unnamed.ImageSize;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.WemediaGallery;

public class WeMediaJokeCardView extends LinearLayout
        implements View.OnClickListener, CardStyleManager.StyleProvider, CardContract.CardView {
    private CardContract.CardPresenter presenter;

    protected TextView titleView = null;
    /**
     * Uses the smaller screen side so the width is the same in either orientation; on a 1080x1920
     * screen it is 1080.
     */
    protected int screenWidth = 0;
    /**
     * Taken from the new-style or the classic list padding dimension, and counted on both sides
     * when the content width is computed.
     */
    protected int horizontalPadding = 0;

    private ViewGroup pictureContainer;
    private YdNetworkImageView jokeImage;
    private TextView showFullButton;
    private WemediaGallery newsItem;
    private CardBottomPanelWrapper bottomPanel;
    private int itemPosition;

    public WeMediaJokeCardView(Context context) {
        super(context);
        initViews();
    }

    public WeMediaJokeCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WeMediaJokeCardView(Context context, @Nullable AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        horizontalPadding = (int) HipuApplication.getInstanceApplication().getApplicationContext()
                .getResources().getDimension(CardStyleManager.getInstance().isNewStyleSupported()
                        ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left);
        screenWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        // The lookups below search this view's children, so they run after inflateStyle has added
        // the layout.
        CardStyleManager.getInstance().inflateStyle((ViewGroup) this);

        pictureContainer = (ViewGroup) findViewById(R.id.picture_joke);
        jokeImage = (YdNetworkImageView) findViewById(R.id.joke_img_view);
        showFullButton = (TextView) findViewById(R.id.click_to_show_full);
        titleView = (TextView) findViewById(R.id.news_title);
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);

        View middleDivider = findViewById(R.id.middleDivider);
        // The middle divider is optional in the layout, so it is hidden only when it is found.
        if (middleDivider != null) middleDivider.setVisibility(GONE);
        bindBottomPanel(this);
    }

    /**
     * Gives the width left after padding on both sides: a 1080 screen with 36 px padding gives
     * 1080 - 72 = 1008.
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

    public void setItemData(NewsItem data, int position, boolean invalidateLayout /*unused here*/) {
        // Items of any other type are ignored, and the card keeps showing whatever it showed
        // before.
        if (!(data instanceof WemediaGallery)) return;
        itemPosition = position;
        newsItem = (WemediaGallery) data;
        // The presenter receives the item first, so open-detail, open-image and feedback all act
        // on this item.
        presenter.setData(newsItem);

        // bind title
        if (titleView != null) {
            if (!TextUtils.isEmpty(newsItem.title)) {
                titleView.setVisibility(VISIBLE);
                titleView.setText(newsItem.title);
                // Read state is keyed by the original doc id when the item has one, and by its own
                // docId otherwise.
                boolean isRead = ReadStatusManager.getInstance().isRead(newsItem.hasOriginalDocId() ? newsItem.getOriginalDocId() : newsItem.docId);
                updateTitleColor(titleView, isRead);
            } else {
                titleView.setVisibility(GONE);
            }
        }

        // bind image
        if (newsItem instanceof WemediaGallery) {
            WemediaGallery joke = newsItem;
            if (!TextUtils.isEmpty(joke.imageUrl)) {
                pictureContainer.setVisibility(VISIBLE);
                jokeImage.setVisibility(VISIBLE);
                // setup joke image
                ImageSize imageSize = joke.imageSizes.get(joke.imageUrl);
                loadJokeImage(joke.imageUrl, imageSize);
                pictureContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.openImage();
                    }
                });
            } else {
                // With no image, the "show full" prompt is hidden too, so nothing is left over
                // from a previous item.
                pictureContainer.setVisibility(GONE);
                jokeImage.setVisibility(GONE);
                showFullButton.setVisibility(GONE);
            }
        }

        //bind bottom panel and event listeners.
        bottomPanel.bind(newsItem, getContentWidth(), true);
        // A dislike goes through onBottomPanelAction with this card as the view, and a panel tap
        // opens the detail page, the same as a tap on the card.
        bottomPanel.setPanelDataListener(new CardBottomPanelWrapper.PanelDataListener() {
            @Override
            public void onDislike(DislikePopup.DislikeReason reason) {
                onBottomPanelAction(WeMediaJokeCardView.this, reason);
            }

            @Override
            public void onPanelClick() {
                presenter.openDetail();
            }
        });
    }

    /**
     * Long images are cropped to a 3:2 box and show the "show full" prompt: width 1008 gives
     * height 672, and an 800-wide source is requested at 800x533. Other images keep their source
     * ratio, multiplying before dividing so integer division loses less: 1008 * 600 / 800 = 756.
     */
    private void loadJokeImage(String imageUrl, ImageSize imageSize) {
        ViewGroup.LayoutParams params = jokeImage.getLayoutParams();
        params.width = screenWidth - horizontalPadding * 2;

        if (imageSize.isLongImage()) {
            params.height = (int) ((double) params.width / 1.5);
            jokeImage.setLayoutParams(params);
            jokeImage.setCustomizedImageSize(imageSize.width, (int) ((double) imageSize.width / 1.5));
            jokeImage.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(VISIBLE);
        } else {
            params.height = params.width * imageSize.height / imageSize.width;
            jokeImage.setLayoutParams(params);
            jokeImage.setCustomizedImageSize(imageSize.width, imageSize.height);
            jokeImage.setImageUrl(imageUrl, 5, false);
            showFullButton.setVisibility(GONE);
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshView() {
        // do nothing now.
    }

    public int getLayoutId() {
        return R.layout.yidianhao_joke_card_view;
    }

    /**
     * Returns the new-style counterpart of the layout from getLayoutId, exposed through the
     * StyleProvider interface.
     */
    @Override
    public int getNewStyleId() {
        return R.layout.yidianhao_joke_card_view_ns;
    }

    /**
     * Chooses one of four colors: read titles get the read color and unread titles get the title
     * color, each with a night-mode variant. A null title is ignored.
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
     * Passes the dislike reason to the presenter and then attaches the given view. Both steps are
     * skipped when no presenter is set.
     */
    private void onBottomPanelAction(View view, DislikePopup.DislikeReason reason) {
        if (presenter != null) {
            presenter.handleFeedback(reason);
            presenter.attachView(view);
        }
    }
}

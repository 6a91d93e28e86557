/*
 * Recycled-list version of the media-account header. The constructor inflates the header layout,
 * creates a card presenter from the card context and caches the avatar, verified icon, name and
 * subscribe button. bind stores the HeaderCardData as the model, gives its item to the presenter
 * and fills the views. The button appears only for a displayed account with a fromId, and a
 * book-state listener keeps it in step with the presenter. Taps on the card body and on the button
 * reach the presenter with the holder's adapter position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.CardContext;
import unnamed.CardContract;
import unnamed.Channel;
import unnamed.HeaderCardData;
import unnamed.ItemViewHolder3;
import unnamed.IconResolver;
import unnamed.Presenter;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;
import unnamed.WeMediaCardPresenter;
import unnamed.WemediaItem;

/**
 * WeMedia Card
 */
@NBSInstrumented
public class WeMediaHeaderCardViewHolder extends ItemViewHolder3<HeaderCardData> implements View.OnClickListener, CardContract.CardView {

    private WemediaItem cardModel;

    private CardContract.CardPresenter presenter;

    private YdRoundedImageView sourceImage;

    private YdNetworkImageView sourceIcon;

    private TextView sourceName;

    private YdProgressButton bookButton;

    @Override
    public void setPresenter(Presenter presenter) {
        // Casts to CardContract.CardPresenter, so any other Presenter type throws
        // ClassCastException.
        this.attachPresenter((CardContract.CardPresenter) presenter);
    }

    public WeMediaHeaderCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.yidianhao_header_layout);
        presenter = new WeMediaCardPresenter(this, cardContext.channelView, cardContext.cardInfo);
        initViews();
    }

    private void initViews() {
        sourceImage = (YdRoundedImageView) findView(R.id.source_image);
        sourceImage.setRoundAsCircle(true);
        sourceIcon = (YdNetworkImageView) findView(R.id.source_v_icon);
        sourceName = (TextView) findView(R.id.source_name);
        bookButton = (YdProgressButton) findView(R.id.book_wemedia);
        bookButton.setSelected(false);
        // Only the card body gets its listener here; the book button's listener is set in bindData
        // on every bind.
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
        applyCardStyle(bookButton);
    }


    @Override
    public void bind(HeaderCardData headerCardData) {
        // The whole HeaderCardData is kept as the WemediaItem model, while the presenter receives
        // only its item field.
        this.cardModel = headerCardData;
        this.presenter.setCard(headerCardData.item);
        bindData();
    }

    public void bindData() {
        Channel channel = cardModel.getMediaAccount();
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                this.sourceName.setVisibility(View.GONE);
            } else {
                this.sourceName.setVisibility(View.VISIBLE);
                this.sourceName.setText(channel.name);
            }
            this.sourceImage.setVisibility(View.VISIBLE);
            this.sourceImage.setImageUrl("no_such_url", 3, true);
            // With an image URL the avatar loads it; otherwise the placeholder drawable becomes
            // the default image.
            if (!TextUtils.isEmpty(channel.image)) {
                this.sourceImage.setImageUrl(channel.image, 8, true, true);
            } else {
                this.sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            this.sourceIcon.setImageResource(IconResolver.getVerifiedIcon(channel.plusVersion));
        }

        // This needs a displayed model, a non-null account and a non-empty fromId; a channelId
        // alone keeps the button hidden.
        if (cardModel.isDisplayed() && channel != null && !TextUtils.isEmpty(cardModel.getMediaAccount().fromId)) {
            bookButton.setVisibility(View.VISIBLE);
            // The presenter reports back through bookListener, which sets whether the button is
            // enabled and what progress it shows.
            this.presenter.checkBookState(bookListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }
        bookButton.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                // The position is read when the tap happens rather than stored at bind, so it
                // follows the holder if the item moves in the list.
                presenter.onCardClicked(getAdapterPosition());
                break;
            case R.id.book_wemedia:
                presenter.onBookClicked(getAdapterPosition(), bookListener);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private CardContract.CardPresenter.BookStateListener bookListener = new CardContract.CardPresenter.BookStateListener() {
        @Override
        public void onBookStateChanged(String itemId, boolean isBooking, boolean isBooked) {
            // With neither a fromId nor a channelId, the button is reset to enabled and unselected
            // whatever itemId is.
            if (TextUtils.isEmpty(cardModel.getMediaAccount().fromId) && TextUtils.isEmpty(cardModel.getMediaAccount().channelId)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.reset();
            } else if (TextUtils.equals(cardModel.getMediaAccount().fromId, itemId) || TextUtils.equals(cardModel.getMediaAccount().channelId, itemId)) {
                // isBooking is checked first, so (true, true) shows progress. Example: (false,
                // true) disables the button and finishes it, and (false, false) enables it and
                // resets it.
                if (isBooking) {
                    bookButton.setEnabled(false);
                    bookButton.start();
                } else if (isBooked) {
                    bookButton.setEnabled(false);
                    bookButton.setSelected(false);
                    bookButton.finish();
                } else {
                    bookButton.setEnabled(true);
                    bookButton.setSelected(false);
                    bookButton.reset();
                }
            }
        }

    };


    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    public void attachPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    // pads the view by 15 density-scaled pixels on every side
    private void applyCardStyle(View card) {
        // The density is multiplied before the cast, so 2.75 gives (int) 41.25 = 41 pixels.
        int padding = (int) (ScreenUtil.getDensity() * 15);
        ViewPaddingUtil.applyPadding(card, padding, padding, padding, padding);
        // Returning false leaves every touch unconsumed, so the click listener set in bindData
        // still fires.
        card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }
}

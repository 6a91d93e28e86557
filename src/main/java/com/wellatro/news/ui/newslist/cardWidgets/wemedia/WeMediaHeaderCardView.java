/*
 * Header of a media-account card, built as a LinearLayout whose style comes from CardStyleManager.
 * setItemData accepts a CardItem whose data is a WemediaItem, hands that item to the presenter,
 * looks up the child views once, fills in the name, avatar and verified icon, and shows a
 * subscribe button whose look follows book-state callbacks. While attached to a window, the view
 * is registered on the default EventBus, and each ChannelChangeEvent with a non-empty channel id
 * asks the presenter to recheck the book state. Taps on the card body or the button go to the
 * presenter with the stored position. The presenter must be set before setItemData runs or any
 * event arrives.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardContract;
import unnamed.CardItem;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.IconResolver;
import unnamed.NewsItem;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;
import unnamed.WemediaItem;

/**
 * WeMedia Card
 */
@NBSInstrumented
public class WeMediaHeaderCardView extends LinearLayout implements View.OnClickListener,
        CardStyleManager.StyleableGroup, CardContract.CardView {

    /**
     * Set only by setItemData; bindData and the book listener read its media account.
     */
    protected WemediaItem cardModel;

    protected CardItem cardItem;

    /**
     * The list position given to setItemData, passed back to the presenter on every click.
     */
    protected int position;

    /**
     * Guards initViews so that view lookup and listener wiring run once per view, even when
     * setItemData is called again.
     */
    protected boolean initialized = false;

    protected YdRoundedImageView sourceImage;

    protected YdNetworkImageView sourceIcon;

    protected TextView sourceName;

    protected YdProgressButton bookButton;

    protected View middleDivider;

    CardContract.CardPresenter presenter;

    public WeMediaHeaderCardView(Context context) {
        super(context);
        inflateStyle();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateStyle();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateStyle();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeMediaHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateStyle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids a second registration when the view is reattached, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is no longer in the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void inflateStyle() {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the book listener can touch the
     * button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangeEvent) {
            String cid = ((ChannelChangeEvent) event).getChannelId();
            // Events that carry an empty or null channel id are dropped without a state check.
            if (TextUtils.isEmpty(cid)) {
                return;
            }
            presenter.checkBookState(bookListener);
        }
    }

    /**
     * The same listener is shared by the channel event, bindData and the book click, so each path
     * updates the button in the same way.
     */
    private CardContract.CardPresenter.BookStateListener bookListener = new CardContract.CardPresenter.BookStateListener() {
        @Override
        public void onBookStateChanged(String itemId, boolean isBooking, boolean isBooked) {
            // When the account has neither a fromId nor a channelId, the button is reset to
            // enabled whatever itemId is; getMediaAccount must be non-null here.
            if (TextUtils.isEmpty(cardModel.getMediaAccount().fromId) && TextUtils.isEmpty(cardModel.getMediaAccount().channelId)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.reset();
            } else if (TextUtils.equals(cardModel.getMediaAccount().fromId, itemId) || TextUtils.equals(cardModel.getMediaAccount().channelId, itemId)) {
                // isBooking is tested first, so a callback with both flags true shows progress,
                // not the finished state.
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

    public void setItemData(CardItem cardItem, int position) {
        // A null CardItem, or one whose data is not a WemediaItem, leaves the view and all its
        // fields untouched.
        if (cardItem != null && (cardItem.data instanceof WemediaItem)) {
            this.cardItem = cardItem;
            this.cardModel = (WemediaItem) cardItem.data;
            this.position = position;
            // The presenter gets the card before bindData, because bindData may ask it to check
            // the book state.
            presenter.setCard((NewsItem) this.cardModel);
            // Order matters: initViews fills the view fields that bindData and
            // updateDividerVisibility then use.
            initViews();
            bindData();
            updateDividerVisibility();
        }

    }

    protected void initViews() {
        if (!initialized) {
            initialized = true;
            sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
            sourceImage.setRoundAsCircle(true);
            sourceIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
            sourceName = (TextView) findViewById(R.id.source_name);
            bookButton = (YdProgressButton) findViewById(R.id.book_wemedia);
            bookButton.setSelected(false);
            middleDivider = findViewById(R.id.middleDivider);
            findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
            applyCardStyle(bookButton);
        }

    }

    public void bindData() {
        Channel channel = cardModel.getMediaAccount();
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                this.sourceName.setVisibility(GONE);
            } else {
                this.sourceName.setVisibility(VISIBLE);
                this.sourceName.setText(channel.name);
            }
            this.sourceImage.setVisibility(VISIBLE);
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
        Log.e("WeMediaHeaderCard", cardModel.getMediaAccount() + "  show BookButton : " + cardModel.isDisplayed());
        // The button shows only for a displayed model whose account exists and has a non-empty
        // fromId; a channelId alone keeps it hidden.
        if (cardModel.isDisplayed() && channel != null && !TextUtils.isEmpty(channel.fromId)) {
            bookButton.setVisibility(View.VISIBLE);
            this.presenter.checkBookState(bookListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }
        // The click listener is set on every bind, including when the button is hidden.
        bookButton.setOnClickListener(this);
    }

    private void updateDividerVisibility() {
        if (middleDivider != null) {
            // The last item in its list hides the divider; a null cardItem shows it.
            if (cardItem != null && cardItem.isLast) {
                middleDivider.setVisibility(View.GONE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                // Passes the position stored by setItemData, not a position looked up at tap time.
                presenter.onCardClicked(position);
                break;
            case R.id.book_wemedia:
                presenter.onBookClicked(position, bookListener);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_header_layout;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }


    @Override
    public void setPresenter(CardContract.CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void refreshView() {

    }

    // pads the view by 15 density-scaled pixels on every side
    private void applyCardStyle(View card) {
        // The cast truncates after multiplying, so 2.75 gives 41 pixels.
        int padding = (int) (ScreenUtil.getDensity() * 15);
        ViewPaddingUtil.applyPadding(card, padding, padding, padding, padding);
        // The touch listener returns false, so it never consumes events and taps still reach the
        // button's click listener.
        card.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }
}

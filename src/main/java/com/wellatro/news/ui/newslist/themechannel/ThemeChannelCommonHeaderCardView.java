/*
 * Header row for a theme channel card in the card-view path. It shows the channel icon and name
 * and a book button that reflects subscription state. Tapping the header line opens the channel,
 * and the book action runs with progress feedback on the button. setThemeChannelHeaderActionHelper
 * should be called before setData, because the button state and every action go through that
 * helper and are hidden or skipped while it is null. When the book action succeeds, the returned
 * channel and share ids are copied into the bound item and a ChannelChangeEvent is posted on the
 * default EventBus.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.Channel;
import unnamed.CardStyleManager;
import unnamed.ChannelChangeEvent;
import unnamed.NewsItem;
import unnamed.FollowAction;
import unnamed.ThemeCard2;
import unnamed.ThemeChannelHandler;

/**
 * 定制频道头部
 * The theme channel header
 */
@NBSInstrumented
public class ThemeChannelCommonHeaderCardView extends YdRelativeLayout implements View.OnClickListener,
        CardStyleManager.StyleableGroup, YdProgressButton.OnButtonClickListener {

    /**
     * Makes initViews run once. attach is public, so a second call would otherwise find the views
     * again and reattach the listeners.
     */
    private boolean initialized = false;
    private Context context;
    private YdNetworkImageView iconView = null;
    private TextView nameView = null;
    private View headerLine;
    private YdProgressButton bookButton = null;

    private ThemeChannelHandler actionHelper;
    private NewsItem cardData;
    private int position;
    /**
     * The ThemeCard2 that the header and both actions work on; only setData assigns it.
     */
    private ThemeCard2 channelItem;

    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attach(context);
    }

    public ThemeChannelCommonHeaderCardView(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach(context);
    }

    public void attach(Context context) {
        this.context = context;
        // The style layout must be inflated into this view before initViews looks up its children.
        CardStyleManager.getInstance().inflateStyle(this);
        initViews();
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        iconView = (YdNetworkImageView) findViewById(R.id.header_icon);
        nameView = (TextView) findViewById(R.id.headerName);
        headerLine = findViewById(R.id.headerLine);
        headerLine.setOnClickListener(this);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        bookButton.setOnButtonClickListener(this);
    }

    public void setThemeChannelHeaderActionHelper(ThemeChannelHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * Only ThemeCard2 items are bound. Any other NewsItem leaves the earlier channel, data
     * and position untouched.
     */
    public void setData(NewsItem cardItem, int position) {
        if (cardItem instanceof ThemeCard2) {
            channelItem = (ThemeCard2) cardItem;
            this.cardData = cardItem;
            this.position = position;
            bindHeader();
        }
    }

    private void bindHeader() {
        // The icon is requested at a square 81x81 size before its URL is set.
        iconView.setCustomizedImageSize(81, 81);
        iconView.setImageUrl(channelItem.getChannel().image, 5, false);
        nameView.setText(channelItem.getChannel().name);
        updateBookButton();
    }

    private void updateBookButton() {
        // The button is visible and marked selected only when a helper exists and reports the
        // channel subscribed. Otherwise it is GONE and unselected.
        int visibility = actionHelper != null && actionHelper.isThemeChannelSubscribed(channelItem)
                ? VISIBLE : GONE;
        bookButton.setVisibility(visibility);
        bookButton.setSelected(visibility != GONE);
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls wrap the whole switch, so every click is bracketed,
        // including ids this switch ignores.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.headerLine:
                onHeaderLineClick();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onHeaderLineClick() {
        if (actionHelper != null) {
            actionHelper.openThemeChannel(channelItem);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_themechannel_item_common_header;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * The progress button click events  选中状态处理
     */
    @Override
    public void onClickInSelectedState(View view) {

    }

    /**
     * 未选中状态
     */
    @Override
    public void onClickInUnSelectedState(View view) {
        onBookButtonClick();
    }

    /**
     * The book button click handler
     */
    private void onBookButtonClick() {
        if (actionHelper != null) {
            // Passes progressListener so the helper can drive the button's start, success and
            // failure animations.
            actionHelper.handleThemeChannel(channelItem, progressListener);
        }
    }

    /**
     * Action when data update
     *
     * @param channel the channel data
     */
    private void onDataUpdated(Channel channel) {
        // Returns with nothing copied or posted when there is no context, no channel, or the
        // returned channel id is null or empty.
        if (context == null || channel == null || TextUtils.isEmpty(channel.channelId)) {
            return;
        }
        // The returned id always overwrites the local one. shareId is filled in only when the
        // local copy is null and the returned one is present.
        channelItem.getChannel().channelId = channel.channelId;
        if (channelItem.getChannel().shareId == null && channel.shareId != null) {
            channelItem.getChannel().shareId = channel.shareId;
        }
        // Posts the new channel id and name with the flag set to true for any EventBus
        // subscribers.
        EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
    }

    /**
     * This field initializer runs before the constructor body, but the callbacks touch bookButton
     * only when they are invoked, after attach has found it.
     */
    protected FollowAction.FollowCallback progressListener = new FollowAction.FollowCallback() {

        @Override
        public void onStart() {
            // The spinner starts only when the context is that activity type. Other contexts get
            // no start animation but still reach success or failure.
            if (context instanceof HipuBaseAppCompatActivity) {
                bookButton.start();
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
            }
        }

        @Override
        public void onSuccess(Channel channel) {
            // Success is shown on the button before onDataUpdated, which may return early without
            // changing the item.
            bookButton.showSuccess();
            onDataUpdated(channel);
        }

        @Override
        public void onFailure() {
            bookButton.showFailure();
        }
    };
}

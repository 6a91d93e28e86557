/*
 * Holder-based version of the theme channel header, with the same icon, name, book button and
 * header-tap behaviour as the card view. It is bound through bind(ThemeChannelHeaderItem), and its
 * helper is created from the CardContext in the constructor. Views and listeners are set up once
 * in the constructor, and bind stores the item and redraws the header. A successful book action
 * writes the returned channel id and share id into the item and posts a ChannelChangeEvent on the
 * default EventBus.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.FollowAction;
import unnamed.ItemViewHolder3;
import unnamed.ThemeChannelHandler;
import unnamed.ThemeChannelHeaderItem;

/**
 * 定制频道头部
 * The theme channel header
 */
@NBSInstrumented
public class ThemeChannelCommonHeaderViewHolder extends ItemViewHolder3<ThemeChannelHeaderItem>
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    private ThemeChannelHeaderItem item;
    private ThemeChannelHandler actionHelper;

    private YdNetworkImageView iconView;
    private TextView nameView;
    private YdProgressButton bookButton;

    public ThemeChannelCommonHeaderViewHolder(ViewGroup viewGroup, CardContext context) {
        super(viewGroup, R.layout.card_themechannel_item_common_header);
        // The helper is built per holder from the card context; the null checks below still guard
        // every use.
        actionHelper = ThemeChannelHandler.create(context);
        iconView = (YdNetworkImageView) findView(R.id.header_icon);
        nameView = (TextView) findView(R.id.headerName);
        View headerLine = findView(R.id.headerLine);
        // Both the whole item view and the header line send clicks to onClick, but only the header
        // line id opens the channel.
        itemView.setOnClickListener(this);
        headerLine.setOnClickListener(this);
        bookButton = (YdProgressButton) findView(R.id.channel_book);
        bookButton.setOnButtonClickListener(this);
    }

    @Override
    public void bind(final ThemeChannelHeaderItem item) {
        // The item must be stored before bindHeader, which reads its channel.
        this.item = item;
        bindHeader();
    }

    private void bindHeader() {
        // The icon is requested at a square 81x81 size before its URL is set.
        iconView.setCustomizedImageSize(81, 81);
        iconView.setImageUrl(item.getChannel().image, 5, false);

        nameView.setText(item.getChannel().name);
        updateBookButton();
    }

    private void updateBookButton() {
        // The button is visible and selected only when the helper reports the channel subscribed;
        // otherwise it is GONE and unselected.
        int visibility = actionHelper != null && actionHelper.isThemeChannelSubscribed(item)
                ? View.VISIBLE : View.GONE;
        bookButton.setVisibility(visibility);
        bookButton.setSelected(visibility != View.GONE);
    }

    @Override
    public void onClick(View view) {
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
            actionHelper.openThemeChannel(item);
        }
    }


    //**************** The progress button callbacks ****************************************************/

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
            // progressListener lets the helper report start, success and failure back to the
            // button.
            actionHelper.handleThemeChannel(item, progressListener);
        }
    }

    /**
     * Action when data update
     *
     * @param channel the channel data
     */
    private void onDataUpdated(Channel channel) {
        // Returns without changes when there is no context, no channel, or the returned channel id
        // is null or empty.
        if (getContext() == null || channel == null || TextUtils.isEmpty(channel.channelId)) {
            return;
        }
        // The returned id always replaces the item's id, while shareId is copied only into an
        // empty local slot.
        item.getChannel().channelId = channel.channelId;
        if (item.getChannel().shareId == null && channel.shareId != null) {
            item.getChannel().shareId = channel.shareId;
        }
        EventBus.getDefault().post(new ChannelChangeEvent(channel.channelId, channel.name, true));
    }

    /**
     * Initialized before the constructor body runs; the callbacks reach bookButton only when
     * invoked, after the constructor has found it.
     */
    protected FollowAction.FollowCallback progressListener = new FollowAction.FollowCallback() {

        @Override
        public void onStart() {
            // The start animation runs only for that activity type; success and failure are shown
            // for any context.
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                bookButton.start();
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
            }
        }

        @Override
        public void onSuccess(Channel channel) {
            bookButton.showSuccess();
            onDataUpdated(channel);
        }

        @Override
        public void onFailure() {
            bookButton.showFailure();
        }
    };
}

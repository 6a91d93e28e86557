/*
 * Shows one keyword channel as a card with its name, a share icon and a subscribe button, using
 * the channel, cardData and subscribe flow held by ChannelSubscribeBaseCardViewHolder. Before each
 * render and each button action, buildShareDialog sets the channel's name from the card data and
 * swaps in the stored channel of the same name, keeping the card's special and visible flags.
 * updateViews then resets visibility and share-icon layout and picks the button state. The start,
 * stop and reset progress hooks drive the button's spinner, and reset also re-syncs the channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;
import unnamed.ScreenUtil;

@NBSInstrumented
public class KeywordSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    private YdTextView nameView;
    private ImageView shareView;
    private YdProgressButton bookButton;
    private View rootContainer;
    private RelativeLayout.LayoutParams shareLayoutParams;

    public KeywordSubscribeCardViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_keyword_subscribe_ns, cardContext);
        nameView = (YdTextView) findView(R.id.channel_name);
        shareView = (ImageView) findView(R.id.channel_share);
        bookButton = (YdProgressButton) findView(R.id.channel_book);
        rootContainer = findView(R.id.channel_root_container);
        // A copy of the share icon's layout params as inflated, so each updateViews can start from
        // the original placement instead of the rules added for a visible channel on an earlier
        // bind of this recycled holder.
        shareLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) shareView.getLayoutParams());
        shareView.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);

    }

    @Override
    protected void updateViews() {
        if (channel == null) {
            return;
        }
        buildShareDialog();
        shareView.setVisibility(View.VISIBLE);
        bookButton.setVisibility(View.VISIBLE);
        // Restores the inflated placement before any rule is added below; the rules are then added
        // to this fresh copy, not to the saved one.
        shareView.setLayoutParams(new RelativeLayout.LayoutParams(shareLayoutParams));
        if (channel.special) {
            shareView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(channel.name)) {
            nameView.setText(channel.name);
        }
        // A channel that is not visible gets a button whose selected state mirrors the stored
        // subscription. A visible channel hides the button, and the share icon, if shown, moves to
        // the right edge with a 15dp margin in the button's place.
        if (!channel.visible) {
            if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            bookButton.setVisibility(View.GONE);
            // The share icon is invisible only for special channels, so this branch skips them and
            // leaves their layout as restored above.
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) shareView.getLayoutParams();
                ps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ps.addRule(RelativeLayout.CENTER_VERTICAL);
                ps.setMargins(0, 0, ScreenUtil.dipToPx(15f), 0);
            }
        }
    }

    @Override
    protected void stopProgress() {
        bookButton.stop();
    }

    @Override
    protected void startProgress() {
        bookButton.start();
    }

    @Override
    protected void resetProgress() {
        bookButton.reset();
        // Re-syncing after a reset makes the card hold the stored channel instance again once a
        // subscribe or unsubscribe attempt has finished.
        buildShareDialog();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the share icon is acted on here; button taps reach onClickInSelectedState or
        // onClickInUnSelectedState through the button's own listener.
        if (v == shareView) {
            showShareDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Selected means subscribed, so this tap removes the channel; syncing first makes the
        // removal act on the stored channel object rather than the card's copy.
        buildShareDialog();
        deleteChannelFromClick(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        buildShareDialog();
        createChannelFromClick(v);
    }

    private void buildShareDialog() {
        if (channel == null) {
            return;
        }
        // The lookup below matches on this name. For example, if the card's channelName is
        // "Football" and the stored list holds a "Football" channel, the card adopts that stored
        // object, but with this card's special and visible values written onto it.
        channel.name = cardData.channelName;
        // Replace the card's channel with the matching locally stored one, if any
        String sessionId = ClientInfoManager.getInstance().sessionId;
        List<Channel> channels = ChannelGroupManager.getInstance().getChannels(sessionId);
        if (channels != null) {
            for (Channel c : channels) {
                if (TextUtils.equals(c.name, channel.name)) {
                    c.special = channel.special;
                    c.visible = channel.visible;
                    channel = c;
                    break;
                }
            }
        }
        // When shown inside the search result page, that activity is kept pointing at the same
        // channel object as this card.
        if (getContext() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext()).setChannel(channel);
        }
    }
}

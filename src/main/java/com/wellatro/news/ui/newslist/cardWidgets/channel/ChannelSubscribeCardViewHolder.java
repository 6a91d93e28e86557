/*
 * View-holder form of the channel subscribe card, built on ChannelSubscribeBaseCardViewHolder. The
 * constructor inflates card_channel_subscribe and wires the click listeners, and the base bind
 * then triggers updateViews. Drawing and every click first call syncChannel, which prefers the
 * manager's channel object over the bound one. The subscribe button delegates to the base
 * subscribe and unsubscribe paths, and the share icon opens the base share sheet.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.CardContext;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.ScreenUtil;
import unnamed.SearchTraceUtil;

@NBSInstrumented
public class ChannelSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    private YdNetworkImageView channelImage;
    private YdTextView channelName;
    private YdTextView channelSubTab;
    private ImageView shareButton;
    private YdProgressButton bookButton;
    private View rootContainer;
    /**
     * Recomputed in updateSubTab from the current screen width minus 101dp.
     */
    private int maxWidth;
    private int separatorWidth;
    private String separator = "  |  ";

    /**
     * Widgets are looked up once here, so each later bind only changes their content.
     */
    public ChannelSubscribeCardViewHolder(ViewGroup parent, CardContext source) {
        super(parent, R.layout.card_channel_subscribe, source);

        channelImage = (YdNetworkImageView) findView(R.id.channel_image);
        channelName = (YdTextView) findView(R.id.channel_name);
        channelSubTab = (YdTextView) findView(R.id.channel_sub_tab);
        shareButton = (ImageView) findView(R.id.channel_share);
        bookButton = (YdProgressButton) findView(R.id.channel_book);
        rootContainer = findView(R.id.channel_root_container);

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    /**
     * Drawing follows the synced channel. When visible is false the subscribe button shows its
     * subscribed state. Otherwise the button is gone and a visible share icon is moved to the
     * right edge with 20dp top and 15dp right margins. Special channels keep the share icon's
     * space while hiding it.
     */
    @Override
    protected void updateViews() {
        if(channel!=null){
            syncChannel();
            if (channel.special) {
                shareButton.setVisibility(View.INVISIBLE);
            } else {
                shareButton.setVisibility(View.VISIBLE);
            }
            channelImage.setImageUrl(channel.image, 4, false);
            if (!TextUtils.isEmpty(channel.name)) {
                channelName.setText(channel.name);
            }
            updateSubTab();
            if (channel.visible == false) {
                bookButton.setVisibility(View.VISIBLE);
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    bookButton.setSelected(true);
                } else {
                    bookButton.setSelected(false);
                }
            } else {
                bookButton.setVisibility(View.GONE);
                if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.setMargins(0, ScreenUtil.dp2px(20), (ScreenUtil.dp2px(15)), 0);
                }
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

    /**
     * After a successful request the button finishes and the channel is re-read from the manager.
     */
    @Override
    protected void resetProgress() {
        bookButton.complete();
        syncChannel();
    }

    /**
     * The card body opens the channel page in the holder's own context and then sends the
     * subscribe-click stat.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == shareButton) {
            showShareDialog();
        } else {
            syncChannel();
            SearchTraceUtil.getInstance().createPendingEventId();
            SearchTraceUtil.getInstance().setCurSearchEntry("search_card_subscribe");
            ArticleNavigator.launchNormalChannel((Activity) getContext(), channel, "");
            reportSubscribeClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Tap on a subscribed channel: sync, then the base unsubscribe path.
     */
    @Override
    public void onClickInSelectedState(View clickView) {
        syncChannel();
        deleteChannelFromClick(clickView);
    }

    /**
     * Tap on an unsubscribed channel: sync, then the base subscribe path.
     */
    @Override
    public void onClickInUnSelectedState(View clickView) {
        syncChannel();
        createChannelFromClick(clickView);
    }

    /**
     * An empty or null column list clears the row. Example: with a 300px budget, a 30px separator
     * and names of 120 and 160px, the second would bring the total to 310px, so only the first
     * name shows.
     */
    private void updateSubTab() {
        if (cardData.columns == null || cardData.columns.isEmpty()) {
            channelSubTab.setText("");
            return;
        }

        maxWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(101);
        separatorWidth = measureTextWidth(channelSubTab, separator);
        String firstSubTab = cardData.columns.get(0);
        StringBuilder s = new StringBuilder(firstSubTab);
        int length = measureTextWidth(channelSubTab, firstSubTab);
        for (int i = 1; i < cardData.columns.size(); i++) {
            //如果长度超过，就忽略余下部分
            String subTab = cardData.columns.get(i);
            int newAdd = measureTextWidth(channelSubTab, subTab);
            if (length + separatorWidth + newAdd > maxWidth) {
                break;
            }
            s.append(separator + subTab);
            length += separatorWidth + newAdd;
        }
        channelSubTab.setText(s.toString());
    }

    /**
     * Returns 0 for a null paint or string; otherwise the measured width, cut to an int.
     */
    private static int measureTextWidth(TextView view, String str) {
        TextPaint paint = view.getPaint();
        return paint != null && str != null ? (int) paint.measureText(str) : 0;
    }

    /**
     * Prefers the manager's channel for cardData.channelId, keeping the bound special and visible
     * flags on it. Without a match the card's id, name, image and type are written back into the
     * bound channel, and fromId is set to the id as well. The result is passed to a
     * SearchResultPageActivity context.
     */
    private void syncChannel(){
        if(channel!=null){
            String cid = ClientInfoManager.getInstance().sessionId;
            Channel ch = ChannelGroupManager.getInstance().findChannel(cardData.channelId);
            if (ch != null){
                ch.special = channel.special;
                ch.visible = channel.visible;
                channel = ch;
            }else{
                channel.fromId = cardData.channelId;
                channel.channelId = cardData.channelId;
                channel.name = cardData.channelName;
                channel.image = cardData.channelImage;
                channel.type = cardData.channelType;
            }
            if(getContext() instanceof SearchResultPageActivity){
                ((SearchResultPageActivity) getContext()).setChannel(channel);
            }
        }
    }
}

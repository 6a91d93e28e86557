/*
 * Custom-view card for subscribing to a keyword channel, showing only a name, a share icon and a
 * subscribe button. syncChannel renames the bound channel from the card and swaps in the channel
 * with that name from the manager's list for the current session id. updateViews first restores
 * the share icon's inflated layout, because its own branch for visible channels edits those layout
 * rules in place. onClick handles only the share icon, and the subscribe button uses the base
 * create and delete paths.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelGroupManager;
import unnamed.ClientInfoManager;
import unnamed.ScreenUtil;

@NBSInstrumented
public class KeywordSubscribeCardView extends ChannelSubscribeBaseCardView
        implements CardStyleManager.StyleProvider, YdProgressButton.OnButtonClickListener {

    private YdTextView channelName;
    private ImageView shareButton;
    private YdProgressButton bookButton;
    private View rootContainer;
    /**
     * Copy of the share icon's inflated layout, reapplied on each update so rules added in an
     * earlier bind do not carry over.
     */
    private RelativeLayout.LayoutParams shareLayoutParams;

    public KeywordSubscribeCardView(Context context) {
        super(context);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initWidgets() {
        CardStyleManager.getInstance().applyEdgePadding((ViewGroup) this);
        channelName = (YdTextView) findViewById(R.id.channel_name);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        rootContainer = findViewById(R.id.channel_root_container);
        // A copy rather than the live params, which updateViews edits in place.
        shareLayoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) shareButton.getLayoutParams());

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    /**
     * Resets both buttons to visible and restores the saved share layout before applying
     * per-channel state. Special channels hide the share icon. A channel with visible false keeps
     * the button, selected when subscribed; otherwise the button is removed and a visible share
     * icon is pinned right, centered vertically, with a 15dp right margin.
     */
    @Override
    protected void updateViews() {
        if(channel!=null){
            syncChannel();
            shareButton.setVisibility(VISIBLE);
            bookButton.setVisibility(VISIBLE);
            shareButton.setLayoutParams(new RelativeLayout.LayoutParams(shareLayoutParams));

            if (channel.special) {
                shareButton.setVisibility(INVISIBLE);
            }
            if (!TextUtils.isEmpty(channel.name)) {
                channelName.setText(channel.name);
            }
            if (channel.visible == false) {
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    bookButton.setSelected(true);
                } else {
                    bookButton.setSelected(false);
                }
            } else {
                bookButton.setVisibility(GONE);
                if (shareButton != null && shareButton.getVisibility() == VISIBLE) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    lp.setMargins(0, 0, (ScreenUtil.dp2px(15)), 0);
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

    @Override
    protected void resetProgress() {
        bookButton.complete();
        syncChannel();
    }

    /**
     * Only the share icon is handled; taps on the card body do nothing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == shareButton) {
            showShareDialog();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onClickInSelectedState(View clickView) {
        syncChannel();
        deleteChannelFromClick(clickView);
    }

    @Override
    public void onClickInUnSelectedState(View clickView) {
        syncChannel();
        createChannelFromClick(clickView);
    }

    /**
     * The name from the card is written first, so matching uses it. The first manager channel with
     * an equal name takes over the bound channel's special and visible flags and replaces it.
     * TextUtils.equals treats two nulls as equal. Without a list or a match the bound channel
     * stays, renamed.
     */
    private void syncChannel(){
        if(channel!=null){
            channel.name = cardData.channelName;
            String cid = ClientInfoManager.getInstance().sessionId;
            List<Channel> chList = ChannelGroupManager.getInstance().getChannels(cid);
            if(chList!=null){
                for(Channel ch : chList){
                    if(TextUtils.equals(ch.name, channel.name)){
                        ch.special = channel.special;
                        ch.visible = channel.visible;
                        channel = ch;
                        break;
                    }
                }
            }
            if(source instanceof SearchResultPageActivity){
                ((SearchResultPageActivity) source).setChannel(channel);
            }
        }
    }

    /**
     * Layout id for this card; getNewStyleId returns card_keyword_subscribe_ns instead.
     */
    public int getLayoutId() {
        return R.layout.card_keyword_subscribe;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_keyword_subscribe_ns;
    }
}

/*
 * Custom-view form of the channel subscribe card. It shows the channel image, the name, a
 * width-limited row of column names and a subscribe button whose state comes from the channel
 * group manager. Before drawing, and before each click, syncChannel swaps in the manager's copy of
 * the channel when one exists. Taps on the share icon open the share sheet and other taps open the
 * channel page. The subscribe button calls createChannelFromClick or deleteChannelFromClick,
 * depending on its selected state.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
import unnamed.CardStyleManager;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.ScreenUtil;
import unnamed.SearchTraceUtil;

@NBSInstrumented
public class ChannelSubscribeCardView extends ChannelSubscribeBaseCardView
        implements CardStyleManager.StyleableGroup, YdProgressButton.OnButtonClickListener {
    private YdNetworkImageView channelImage;
    private YdTextView channelName;
    private YdTextView channelSubTab;
    private ImageView shareButton;
    private YdProgressButton bookButton;
    private View rootContainer;
    /**
     * Pixel budget for the column row, recomputed on each update as the screen width minus 101dp.
     */
    private int maxWidth;
    private int separatorWidth;
    /**
     * Placed between column names; its measured width counts against maxWidth.
     */
    private String separator = "  |  ";

    public ChannelSubscribeCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Binds the widgets of card_channel_subscribe. The share icon and the whole card go to
     * onClick, and the subscribe button goes to the selected and unselected callbacks.
     */
    @Override
    protected void initWidgets() {
        CardStyleManager.getInstance().applyEdgePadding(this);
        channelImage = (YdNetworkImageView) findViewById(R.id.channel_image);
        channelName = (YdTextView) findViewById(R.id.channel_name);
        channelSubTab = (YdTextView) findViewById(R.id.channel_sub_tab);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        rootContainer = findViewById(R.id.channel_root_container);

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    /**
     * Syncs first so the subscribe check runs against the manager's copy. Special channels hide
     * the share icon but keep its space. When visible is false the button shows, selected if
     * already subscribed. Otherwise the button is removed and a visible share icon is pinned right
     * with a 20dp top and 15dp right margin.
     */
    @Override
    protected void updateViews() {
        if(channel!=null){
            syncChannel();
            if (channel.special) {
                shareButton.setVisibility(INVISIBLE);
            } else {
                shareButton.setVisibility(VISIBLE);
            }
            channelImage.setImageUrl(channel.image, 4, false);
            if (!TextUtils.isEmpty(channel.name)) {
                channelName.setText(channel.name);
            }
            updateSubTab();
            if (channel.visible == false) {
                bookButton.setVisibility(VISIBLE);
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
     * Completes the button animation, then re-syncs so the card holds the channel the manager now
     * knows.
     */
    @Override
    protected void resetProgress() {
        bookButton.complete();
        syncChannel();
    }

    /**
     * Any tap other than the share icon opens the channel page; source is cast to Activity here,
     * so this path needs an Activity as source.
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
            ArticleNavigator.launchNormalChannel((Activity) source, channel, "");
            reportSubscribeClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * A selected button means subscribed, so this tap unsubscribes after syncing.
     */
    @Override
    public void onClickInSelectedState(View clickView) {
        syncChannel();
        deleteChannelFromClick(clickView);
    }

    /**
     * An unselected button means not subscribed, so this tap subscribes after syncing.
     */
    @Override
    public void onClickInUnSelectedState(View clickView) {
        syncChannel();
        createChannelFromClick(clickView);
    }

    /**
     * Joins column names until the next one would exceed the budget; later names are dropped
     * whole. Example: with a 500px budget, a 20px separator and names of 200, 200 and 100px, two
     * names fit at 420px, the third would need 540px, so the row ends there. The first name is
     * always kept, even when it alone is too wide.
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
     * Width is truncated to whole pixels; a null paint or string counts as 0.
     */
    private static int measureTextWidth(TextView view, String str) {
        TextPaint paint = view.getPaint();
        return paint != null && str != null ? (int) paint.measureText(str) : 0;
    }

    /**
     * Looks up the manager's channel by cardData.channelId and, if found, copies the bound
     * channel's special and visible flags onto it and binds it instead. Otherwise it refills the
     * bound channel from the card, with fromId and channelId both set to cardData.channelId. The
     * result is handed to the activity when source is a SearchResultPageActivity.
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
            if(source instanceof SearchResultPageActivity){
                ((SearchResultPageActivity) source).setChannel(channel);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_subscribe;
    }

    /**
     * Only reapplies the edge padding; content is drawn in updateViews.
     */
    @Override
    public void bindViews() {

        CardStyleManager.getInstance().applyEdgePadding((View) this);

    }
}

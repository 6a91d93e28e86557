/*
 * Binds one AudioListCard into a header plus three fixed item slots. bind stores the card, and
 * bindData then tints the title icon and runs updateItemVisibility. updateItemVisibility sets
 * visibleItemCount and shows or hides the slots. Each visible slot is filled through an
 * FmAlbumViewHolder that is cached in that slot's view tag. The title-bar listener is replaced on
 * every bind. On a tap it logs the click, reports stats and opens the channel built from the
 * card's banner fields. cardData and visibleItemCount are shared between these steps, so bind must
 * run before any slot binding or title tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AudioItem;
import unnamed.AudioListCard;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ArticleNavigator;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.FmAlbumViewHolder;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.StatsReporter2;

/**
 * Card that shows up to three audio items of an AudioListCard in three fixed item layouts, with a
 * title bar that opens the column's channel.
 */
public class ChargeAudioListCardViewHolder extends ItemViewHolder3<AudioListCard> {

    private View titleBar;
    private YdRelativeLayout itemLayout1;
    private YdRelativeLayout itemLayout2;
    private YdRelativeLayout itemLayout3;
    private TextView titleView;
    private ImageView titleIcon;

    /**
     * Kept between 0 and 3 by updateItemVisibility. It bounds the bind loop and decides which slot
     * is the last child, so it must be refreshed before the loop runs.
     */
    private int visibleItemCount = 0;
    private AudioListCard cardData;
    /**
     * Sent as the position argument of reportChannelClick when the title bar is tapped. It is
     * public, so the owner can change it.
     */
    public int clickPosition = 50;
    /**
     * Captured once at construction. It is used only to gate the stats report, while the click
     * handler reads getContext() again for navigation.
     */
    private Context context;

    public ChargeAudioListCardViewHolder(ViewGroup parent, CardContext context) {
        super(parent, R.layout.card_charge_audio_list);
        this.context = getContext();
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findView(R.id.titleText);
        // The 13.0f base size goes through DisplayUtil.getScaledTextSize before it is applied.
        titleView.setTextSize(DisplayUtil.getScaledTextSize(13.0f));
        titleBar = findView(R.id.title_bar);
        itemLayout1 = (YdRelativeLayout) findView(R.id.charge_list_item1);
        itemLayout2 = (YdRelativeLayout) findView(R.id.charge_list_item2);
        itemLayout3 = (YdRelativeLayout) findView(R.id.charge_list_item3);
        titleIcon = (ImageView) findView(R.id.titleImage);
    }

    private void bindData() {
        titleIcon.setImageDrawable(ColorUtils.tintDrawableRes(
                R.drawable.fm_list_icon, SkinResources.getInstance().getSecondaryColor()));
        // Must come before the loop, because the loop bound is the visibleItemCount this call
        // sets.
        updateItemVisibility();
        for (int i = 0; i < visibleItemCount; i++) {
            View layout = getItemLayout(i);
            bindItemView(layout, i);
        }
        titleView.setText(cardData.bannerName);
        // A new listener is set on every bind. It reads the cardData field when tapped, so it
        // always acts on the most recently bound card.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every exit path below calls onClickEventExit, so each enter is matched by one
                // exit.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Context context = getContext();
                if (context == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                // launchNormalChannel needs an Activity, so a tap from any other context does
                // nothing.
                if (!(context instanceof Activity)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }

                Activity activity = (Activity) context;
                // A tap that arrives while the activity is finishing is dropped before any logging
                // or navigation.
                if (activity.isFinishing()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The search entry is set before the pending event id is created, so that id
                // belongs to this entry.
                SearchTraceUtil.getInstance().setCurSearchEntry("channel_pay_fm");
                SearchTraceUtil.getInstance().createPendingEventId();

                Channel channel = new Channel();
                channel.name = cardData.bannerChannelName;
                channel.fromId = cardData.bannerFromId;
                // Both fromId and channelId take bannerFromId.
                channel.channelId = cardData.bannerFromId;
                // The channel is marked special exactly when the card is chargeable.
                channel.special = cardData.chargeable;
                // The card's doc, type, impression and page ids are queued on a fresh request, and
                // send() then dispatches them.
                RealtimeLogRequest realtimeLogRequest = new RealtimeLogRequest(null);
                realtimeLogRequest.logCardClick(
                        cardData.docId,
                        cardData.docType,
                        cardData.impId,
                        cardData.pageId
                );
                realtimeLogRequest.send();
                // getPageEnumId exists only on HipuBaseAppCompatActivity, so the stats report is
                // skipped for any other captured context.
                if (ChargeAudioListCardViewHolder.this.context != null) {
                    if (ChargeAudioListCardViewHolder.this.context instanceof HipuBaseAppCompatActivity) {
                        StatsReporter2.reportChannelClick(
                                ((HipuBaseAppCompatActivity) ChargeAudioListCardViewHolder.this.context).getPageEnumId(),
                                clickPosition,
                                channel,
                                cardData,
                                null,
                                null,
                                null);
                    }
                }
                ContentValues cValues = new ContentValues();
                cValues.put("chnId", channel.channelId);
                cValues.put("chnPos", "columnCard");
                ArticleNavigator.launchNormalChannel(activity, channel, "");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Maps the item count to visible slots. For example, 1 shows slot 1 only, 2 shows slots 1 and
     * 2, and 5 shows all three with visibleItemCount 3. An empty list hides all three and sets the
     * count to 0.
     */
    private void updateItemVisibility() {
        int count = cardData.getItems().size();
        if (count == 1) {
            visibleItemCount = 1;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
        } else if(count == 2) {
            visibleItemCount = 2;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.GONE);
        } else if (count >= 3) {
            visibleItemCount = 3;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.VISIBLE);
        } else {
            visibleItemCount = 0;
            itemLayout1.setVisibility(View.GONE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the FmAlbumViewHolder stored in the slot's tag. A layout therefore gets its holder
     * only on the first bind and keeps it after that.
     */
    private void bindItemView(View itemLayout, int itemPosition) {
        // getItemLayout returns null for any position outside 0 to 2, so such positions bind
        // nothing.
        if (itemLayout == null) return;

        FmAlbumViewHolder itemViewHolder = (FmAlbumViewHolder) itemLayout.getTag();
        if (itemViewHolder == null) {
            itemViewHolder = new FmAlbumViewHolder(itemLayout);
            itemLayout.setTag(itemViewHolder);
        }

        // With visibleItemCount 2, position 1 is the last child and position 0 is not.
        boolean isLastChild = (itemPosition == visibleItemCount - 1);
        try {
            // The cast assumes every item is an AudioItem. sourceId is set before bind so the
            // item carries its column's id.
            AudioItem item = (AudioItem) cardData.getItems().get(itemPosition);
            item.sourceId = cardData.bannerFromId;
            itemViewHolder.bind(item, isLastChild);
        } catch (IndexOutOfBoundsException e) {
            // If the list is shorter than the requested position, the whole card's root container
            // is hidden.
            findView(R.id.root_container).setVisibility(View.GONE);
        }
    }

    /**
     * Maps positions 0, 1 and 2 to the three slot layouts. Any other value yields null.
     */
    private View getItemLayout(int itemPosition) {
        View itemLayout = null;
        switch (itemPosition) {
            case 0:
                itemLayout = itemLayout1;
                break;
            case 1:
                itemLayout = itemLayout2;
                break;
            case 2:
                itemLayout = itemLayout3;
                break;
        }

        return itemLayout;
    }

    @Override
    public void bind(AudioListCard item) {
        this.cardData = item;
        bindData();
    }
}

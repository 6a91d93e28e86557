/*
 * Shows the related-channel card in a list view holder. The constructor inflates
 * card_related_channel_card_view through ItemViewHolder3 and caches its children. bind stores the
 * card, rebuilds one button per channel and sets the title and the fixed image. Each button's tag
 * is its index into the bound card's channels, which the shared click listener uses to build a
 * Channel, send a stat event and open the search result screen. Taps that arrive within one second
 * of the last accepted tap are dropped.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.Channel;
import unnamed.ChannelListCard3;
import unnamed.ArticleNavigator;
import unnamed.ItemViewHolder3;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.TraceLogger;

public class RelatedChannelCardViewHolder extends ItemViewHolder3<ChannelListCard3> {

    private String TAG = "RelatedChannelCardView";
    /**
     * Card from the latest bind; buttons are recreated on each bind, so their tags always index
     * this card's list.
     */
    private ChannelListCard3 data;
    private AutoLinearLayout contentLayout;
    private YdNetworkImageView imageView;
    private TextView titleView;
    private final String imageUrl = "http://img.example/get-image/0FtSey3H1qy";

    /**
     * Child views are looked up once here and reused across binds.
     */
    public RelatedChannelCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_related_channel_card_view);
        contentLayout = (AutoLinearLayout) findView(R.id.contentLayout);
        titleView = (TextView) findView(R.id.title);
        imageView = (YdNetworkImageView) findView(R.id.recommend_image);
    }

    /**
     * There is no type or null check here; data's fields are read directly, so it must not be
     * null.
     */
    @Override
    public void bind(ChannelListCard3 data) {
        TraceLogger.logInfo(TAG, "init--data");
        this.data = data;
        addChannelButtons(this.data.channels, contentLayout);
        titleView.setText(this.data.title);
        imageView.setImageUrl(imageUrl, 0, true);
    }


    /**
     * Clears the container, then adds one button per channel, tagged with its index. Example: two
     * channels give tags 0 and 1, and only the second button gets a 10dp left margin.
     */
    private void addChannelButtons(List<ChannelListCard3.ChannelItem> channels, AutoLinearLayout container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            YdTextView button = new YdTextView(getContext());
            String name = channels.get(i).getName();
            button.setText(getResources().getString(R.string.related_channel_content, name));
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            button.setBackgroundResource(R.drawable.shape_solid_lr_radius_15dp_0def522e);
            button.setPadding(ScreenUtil.dpToPx(10.0F), 0, ScreenUtil.dpToPx(10.0F), 0);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.red_ef522e));
            // Width wraps the label and height fills the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            container.addView(button);
            if (i != 0) {
                lp.leftMargin = ScreenUtil.dpToPx(10.0F);
            }
            button.setLayoutParams(lp);
            button.setTag(i);
            button.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Time of the last accepted tap in milliseconds; it starts at 0, so the first tap passes the
     * one-second check.
     */
    private long lastClickTime;
    /**
     * Assigned in the instance initializer below, which runs before the constructor body, so it is
     * set before any button can be created.
     */
    private View.OnClickListener itemClickListener;

    {
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                long currentTime = System.currentTimeMillis();
                // ignore repeated clicks within one second
                if (currentTime - lastClickTime > 1000) {
                    // Updated only for accepted taps. Example: with one tap accepted at 0 ms, a
                    // tap at 600 ms is dropped, and a tap at 1200 ms passes because 1200 - 0 >
                    // 1000.
                    lastClickTime = currentTime;
                    int tag = (int) view.getTag();
                    Channel channel = new Channel();
                    ChannelListCard3.ChannelItem channelItem = data.channels.get(tag);
                    if (channelItem != null) {
                        channel.fromId = channelItem.getFromId();
                        // fromId also serves as the channel id.
                        channel.channelId = channel.fromId;
                        channel.name = channelItem.getName();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("title", data.title);
                        // Reports the channel's fromId and name, the card's docId and its title
                        // before navigating.
                        new StatEvent.Builder(300).pageId(17)
                                .cardId(1021).channelFromId(channel.fromId)
                                .channelName(channel.name).extras(contentValues).itemId(data.docId)
                                .send();
                        // The holder's context is cast to Activity, so the list must be hosted in
                        // one.
                        ArticleNavigator.launchSearchResult((Activity) getContext(), channel);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
}

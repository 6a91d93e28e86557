/*
 * Renders a card with a title, a fixed image and one rounded text button per related channel, and
 * opens a search result screen for the channel a user taps. setItemData accepts only a
 * ChannelListCard3. It keeps the card in data, rebuilds the button row from its channels list and
 * fills in the title and image. Each button carries its list index as its tag. The shared click
 * listener reads that tag back to find the channel item in data, so data must be set before any
 * button can be clicked.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.customwidgets.layout.AutoLinearLayout;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelListCard3;
import unnamed.ArticleNavigator;
import unnamed.NewsItem;
import unnamed.ScreenUtil;
import unnamed.StatEvent;
import unnamed.TraceLogger;

/**
 * 相关频道小卡
 */
public class RelatedChannelCardView extends YdLinearLayout implements CardStyleManager.StyleableGroup {

    private String TAG = "RelatedChannelCardView";
    /**
     * Card from the last setItemData call; the click listener indexes its channels list by each
     * button's tag, so the buttons and this list must stay in step.
     */
    private ChannelListCard3 data;
    private AutoLinearLayout contentLayout;
    private YdNetworkImageView imageView;
    private TextView titleView;
    /**
     * Fixed image address loaded into imageView on every bind, whatever the card's content.
     */
    private final String imageUrl = "http://img.example/get-image/0FtSey3H1qy";

    public RelatedChannelCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RelatedChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RelatedChannelCardView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Common setup for all three constructors: registers this view with the CardStyleManager
     * singleton, then caches the child views by id.
     */
    private void init(Context context) {
        CardStyleManager.getInstance().register(this);
        findViews();
    }

    /**
     * findViewById returns null when an id is absent from this view's hierarchy; addChannelButtons
     * returns early in that case for the container.
     */
    private void findViews() {
        contentLayout = (AutoLinearLayout) findViewById(R.id.contentLayout);
        titleView = (TextView) findViewById(R.id.title);
        imageView = (YdNetworkImageView) findViewById(R.id.recommend_image);
    }

    /**
     * An item that is not a ChannelListCard3, including null, is ignored and leaves the previous
     * content in place.
     */
    public void setItemData(NewsItem item) {
        if (item instanceof ChannelListCard3) {
            TraceLogger.logInfo(TAG,"init--data");
            data = (ChannelListCard3) item;
            addChannelButtons(data.channels, contentLayout);
            titleView.setText(data.title);
            imageView.setImageUrl(imageUrl, 0, true);
        }
    }

    /**
     * Replaces all children of container with one button per channel, in list order; an empty list
     * leaves the container empty. Example: three channels give buttons tagged 0, 1 and 2, where
     * buttons 1 and 2 get a 10dp left margin and button 0 sits flush left, so gaps appear only
     * between buttons.
     */
    private void addChannelButtons(List<ChannelListCard3.ChannelItem> channels, AutoLinearLayout container) {
        if (container == null) {
            return;
        }
        // Clearing first keeps a rebound view from piling up buttons from earlier cards.
        container.removeAllViews();
        int size = channels.size();
        for (int i = 0; i < size; i++) {
            YdTextView button = new YdTextView(getContext());
            String name = channels.get(i).getName();
            // The channel name is inserted into the related_channel_content format string.
            button.setText(getResources().getString(R.string.related_channel_content, name));
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            button.setBackgroundResource(R.drawable.shape_solid_lr_radius_15dp_0def522e);
            button.setPadding(ScreenUtil.dpToPx(10.0F), 0, ScreenUtil.dpToPx(10.0F), 0);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.red_ef522e));
            // Width wraps the label and height fills the row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            container.addView(button);
            if (i != 0) {
                lp.leftMargin = ScreenUtil.dpToPx(10.0F);
            }
            button.setLayoutParams(lp);
            // This index is what the click listener uses to find the channel item in
            // data.channels.
            button.setTag(i);
            button.setOnClickListener(itemClickListener);
        }
    }

    /**
     * One listener shared by all buttons; each tap is bracketed by the trace engine's enter and
     * exit calls.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            int tag = (int) view.getTag();
            Channel channel = new Channel();
            ChannelListCard3.ChannelItem channelItem = data.channels.get(tag);
            if (channelItem != null) {
                channel.fromId = channelItem.getFromId();
                // fromId also serves as the channel id, so both fields hold the same value.
                channel.channelId = channel.fromId;
                channel.name = channelItem.getName();
                ContentValues contentValues = new ContentValues();
                contentValues.put("title", data.title);
                // Reports the tap with the channel's fromId and name, the card's docId and the
                // card title in extras, before navigating.
                new StatEvent.Builder(300).pageId(17)
                        .cardId(1021).channelFromId(channel.fromId)
                        .channelName(channel.name).extras(contentValues).itemId(data.docId)
                        .send();
                // The view's context is cast straight to Activity, so the card must be hosted in
                // one.
                ArticleNavigator.launchSearchResult((Activity) getContext(), channel);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.card_related_channel_card_view;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }
}

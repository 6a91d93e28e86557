/*
 * Shows the same search-result channel card as a reusable item view holder. The constructor
 * inflates card_search_channel, looks up the child views once and takes pageSource from the card
 * context's title. Each bind stores the ChannelInfo, derives page type and click source, and
 * rebinds text, icon and click handlers. Tapping the card logs a realtime click and stats, then
 * opens the matching subscribed channel or the channel page. The subscribe button subscribes
 * through ChannelGroupManager, and on a result of 0 marks itself booked and passes the returned
 * channel to FollowChecker.check.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.ChannelGroupManager;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelInfo;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.FollowChecker;
import unnamed.ItemViewHolder3;
import unnamed.RealtimeLogRequest;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.StatsReporter2;
import unnamed.Analytics;
import unnamed.NightModeManager;

public class CardSearchChannelViewHolder extends ItemViewHolder3<ChannelInfo> {

    private TextView categoryText;
    private TextView bookInfo;
    private View channelLayout;
    private ChannelInfo channelData = null;
    protected boolean enabled = false;
    private String clickSource = null;
    private String pageSource = null;
    private CenterIconTextView bookButton;
    private YdNetworkImageView icon;
    private TextView channelName;
    /**
     * Sent with each click and create stats report. bind sets 27 for "searchchannellist" and 37
     * for "anti_ambiguity"; any other doc type keeps the value from the previous bind.
     */
    public int pageType = 27;

    /**
     * Views are found once here, because the holder is reused across binds. pageSource stays fixed
     * for the holder's lifetime, and cardContext.cardInfo must be non-null.
     */
    public CardSearchChannelViewHolder(ViewGroup parent, CardContext cardContext) {
        super(parent, R.layout.card_search_channel);
        findViews();
        pageSource = cardContext.cardInfo.title;
    }

    /**
     * Example: a null category gives clickSource "CardSearchChannel", and a non-null category
     * gives "disambiguationCard". Unlike the view version, bind does not look the views up again.
     */
    @Override
    public void bind(ChannelInfo data) {
        channelData = data;
        if ("searchchannellist".equals(data.docType)) {
            pageType = 27;
        } else if ("anti_ambiguity".equals(data.docType)) {
            pageType = 37;
        }
        clickSource = channelData.category == null ? "CardSearchChannel" : "disambiguationCard";
        bindData();
    }


    /**
     * The placeholder icon is chosen once, at construction, from the night mode state at that
     * moment.
     */
    private void findViews() {
        icon = (YdNetworkImageView) findView(R.id.icon_1);
        bookButton = (CenterIconTextView) findView(R.id.book_channel_1);
        channelName = (TextView) findView(R.id.channel_name_1);
        bookInfo = (TextView) findView(R.id.book_info_1);
        channelLayout = findView(R.id.channel_1);
        categoryText = (TextView) findView(R.id.channel_category);
        if (NightModeManager.getInstance().isNightMode()) {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder_nt);
        } else {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder);
        }
    }

    private void bindData() {

        channelName.setText(channelData.name);
        icon.setImageUrl(channelData.imageUrl, 3, false);
        bookInfo.setText(channelData.bookCount);
        categoryText.setText(channelData.category);
        // The listener is replaced on every bind and reads channelData when tapped, so a recycled
        // holder acts on its current item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logCardClick(channelData.docId, channelData.docType, channelData.impId, channelData.pageId);
                request.send();
                //click stats
                reportChannelClick(channelData.entry);
                SearchTraceUtil.getInstance().setCurSearchEntry("channel_card_recommend");
                SearchTraceUtil.getInstance().createPendingEventId();
                // A subscribed channel with the same name opens inside the home navigation.
                // Otherwise the item's entry opens as a normal channel page, and only when the
                // context is an Activity.
                Channel channel = ChannelGroupManager.getInstance().findSubscribedChannel(channelData.name);
                if (channel == null) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ArticleNavigator.launchNormalChannel((Activity) context, channelData.entry, "");
                    }
                } else {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        NavibarHomeActivity.launchToChannel((Activity) context, channel.channelId, false);
                    }
                }
            }
        });

        // Subscription is checked against the entry Channel object rather than by name.
        boolean c_subscribed = ChannelGroupManager.getInstance().isSubscribed(channelData.entry);
        updateBookButton(bookButton, c_subscribed, channelData.entry);
    }

    /**
     * The booked state clears the listener so repeated taps do nothing. The book state subscribes
     * on tap, with source tag "channelsearchlist".
     */
    private void updateBookButton(final CenterIconTextView button,
                                  boolean subscribed,
                                  final Channel channel) {
        if (subscribed) {
            button.setText(R.string.booked);
            button.setTextColor(getResources().getColor(R.color.subscribed_text_color));
            button.setBackgroundResource(R.drawable.shape_stroke2_radius12_subscribed_text_color);
            button.setOnClickListener(null);
        } else {
            button.setText(R.string.book);
            button.setTextColor(getResources()
                    .getColor(R.color.unsubscribe_text_color));
            button.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelGroupManager.getInstance().subscribeChannel(ClientInfoManager.getInstance().sessionId,
                            channel, "channelsearchlist",
                            ChannelGroupManager.getInstance().getChannelStatus(ClientInfoManager.getInstance().userToken),
                            new ChannelGroupManager.ChannelResultListener() {
                                @Override
                                public void onResult(int result, Channel realChannel) {
                                    if (result == 0) {
                                        // The holder may have been rebound before the callback
                                        // arrives. The reference comparison keeps the booked state
                                        // from landing on a different channel.
                                        if (channelData != null && channelData.entry == channel) {
                                            updateBookButton(button, true, channel);
                                        }
                                        if (getContext() instanceof Activity) {
                                            // Receives the channel returned by the subscribe
                                            // callback, not the one that was requested.
                                            FollowChecker.check((Activity) getContext(), realChannel, null);
                                        }
                                    }
                                }
                            });
                    reportChannelCreate(channel);
                }
            });
        }
    }

    /**
     * Page stats need the icon's context to be a HipuBaseAppCompatActivity; the Analytics event is
     * logged regardless.
     */
    private void reportChannelClick(Channel channel) {
        if (icon != null) {
            Context context = icon.getContext();
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                StatsReporter2.reportClick(((HipuBaseAppCompatActivity) context).getPageEnumId(), pageType,
                        channel, channelData, pageSource, null);
            }
        }
        Analytics.logEvent(getContext(), "clickChannel", "actionSrc", clickSource);
    }

    private void reportChannelCreate(Channel channel) {
        if (icon != null) {
            Context context = icon.getContext();
            if (context != null && context instanceof HipuBaseAppCompatActivity) {
                StatsReporter2.reportCreate(((HipuBaseAppCompatActivity) context).getPageEnumId(), pageType,
                        channel, channelData, pageSource, null, null);
            }
        }
        Analytics.logEvent(getContext(), "createChannel");
    }

}

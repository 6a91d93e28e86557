/*
 * Renders one search-result channel card as an inflated layout view. setItemData casts the item to
 * ChannelInfo, derives a page type and click source from it, looks up the child views and then
 * binds text, icon and click handlers. Tapping the card logs a realtime card click and stats,
 * marks the search entry, and opens either the matching subscribed channel in the home navigation
 * or the channel page. The subscribe button subscribes through ChannelGroupManager; on a result of
 * 0 it switches itself to the booked state and hands the returned channel to
 * ArticleNavigator.launchSearchOrWeb. setItemData must run before any tap, because every handler
 * reads channelData.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.textview.CenterIconTextView;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ChannelGroupManager;
import unnamed.CardStyleManager;
import unnamed.Channel;
import unnamed.ChannelInfo;
import unnamed.ArticleNavigator;
import unnamed.ClientInfoManager;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.RealtimeLogRequest;
import unnamed.SearchTraceUtil;
import unnamed.SkinResources;
import unnamed.StatsReporter2;
import unnamed.Analytics;

@NBSInstrumented
public class CardSearchChannelView extends YdLinearLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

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
     * Sent as the page type with each click and create stats report. setItemData sets 27 for
     * "searchchannellist" and 37 for "anti_ambiguity"; any other doc type leaves the previous
     * value in place.
     */
    public int pageType = 27;

    public CardSearchChannelView(Context context) {
        this(context, null);
    }

    public CardSearchChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListener(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CardSearchChannelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListener(context);
    }

    /**
     * Both attribute constructors route here so CardStyleManager.inflateStyle receives this view
     * as a StyleableGroup.
     */
    private void registerListener(Context context) {
        CardStyleManager.getInstance().inflateStyle(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_search_channel;
    }

    @Override
    public void bindViews() {
    }

    /**
     * data must be a ChannelInfo, or the cast throws ClassCastException. Example: docType
     * "anti_ambiguity" with a non-null category gives pageType 37 and clickSource
     * "disambiguationCard"; a null category gives "CardSearchChannel" whatever the doc type.
     * findViews has to run before bindData, which writes into the fields findViews fills.
     */
    public void setItemData(NewsItem data, String pageSource) {
        channelData = (ChannelInfo) data;
        if ("searchchannellist".equals(data.docType)) {
            pageType = 27;
        } else if ("anti_ambiguity".equals(data.docType)) {
            pageType = 37;
        }
        clickSource = channelData.category == null ? "CardSearchChannel" : "disambiguationCard";
        this.pageSource = pageSource;
        findViews();
        bindData();
    }

    /**
     * Views are looked up again on every call. The placeholder icon follows the night mode state
     * at bind time, so a mode switch only shows after the next setItemData.
     */
    private void findViews() {

        icon = (YdNetworkImageView) findViewById(R.id.icon_1);
        bookButton = (CenterIconTextView) findViewById(R.id.book_channel_1);
        channelName = (TextView) findViewById(R.id.channel_name_1);
        bookInfo = (TextView) findViewById(R.id.book_info_1);
        channelLayout = findViewById(R.id.channel_1);
        categoryText = (TextView) findViewById(R.id.channel_category);
        if (NightModeManager.getInstance().isNightMode()) {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder_nt);
        } else {
            icon.setDefaultImageResId(R.drawable.explore_ch_placeholder);
        }
    }

    /**
     * Each bind replaces the card's click listener and resets the book button from the current
     * subscription state.
     */
    private void bindData() {

        channelName.setText(channelData.name);
        icon.setImageUrl(channelData.imageUrl, 3, false);
        bookInfo.setText(channelData.bookCount);
        categoryText.setText(channelData.category);
        // The handler reads channelData when tapped, so it always acts on the item from the latest
        // setItemData.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logCardClick(channelData.docId, channelData.docType, channelData.impId, channelData.pageId);
                request.send();
                //click stats
                reportChannelClick(channelData.entry);
                SearchTraceUtil.getInstance().setCurSearchEntry("channel_card_recommend");
                SearchTraceUtil.getInstance().createPendingEventId();
                // Looked up by channel name. A subscribed match opens inside the home navigation
                // by its id; with no match the item's entry opens as a normal channel page. A
                // context that is not an Activity gets no navigation, though the logging above has
                // already run.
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

        // Subscription is checked against the entry Channel object, while a tap looks the channel
        // up by name.
        boolean c_subscribed = ChannelGroupManager.getInstance().isSubscribed(channelData.entry);
        updateBookButton(bookButton, c_subscribed, channelData.entry);
    }

    /**
     * The subscribed state shows the booked label and clears the listener, so further taps do
     * nothing. The unsubscribed state shows the book label on the skin's secondary background and
     * subscribes on tap.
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
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the session id, the channel, the source tag
                    // "channelsearchlist" and the channel status for the current user token; the
                    // outcome arrives in onResult.
                    ChannelGroupManager.getInstance().subscribeChannel(ClientInfoManager.getInstance().sessionId,
                            channel, "channelsearchlist",
                            ChannelGroupManager.getInstance().getChannelStatus(ClientInfoManager.getInstance().userToken),
                            new ChannelGroupManager.ChannelResultListener() {

                                @Override
                                public void onResult(int result, Channel realChannel) {
                                    if (result == 0) {
                                        // The callback can arrive after the view has been rebound
                                        // to another item. Comparing the entry by reference lets
                                        // only a card still showing this channel switch to booked.
                                        if (channelData != null && channelData.entry == channel) {
                                            updateBookButton(button, true, channel);
                                        }
                                        if (getContext() instanceof Activity) {
                                            ArticleNavigator.launchSearchOrWeb((Activity) getContext(), realChannel, false, null);
                                        }
                                    }
                                }
                            });
                    // Runs as soon as the request is issued, without waiting for its result.
                    reportChannelCreate(channel);
                }
            });
        }
    }

    /**
     * Page stats are sent only when the icon's context is a HipuBaseAppCompatActivity; the
     * Analytics event is always logged, tagged with clickSource.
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

    /**
     * Returns at once if no item has been bound yet.
     */
    @Override
    public void onClick(View v) {
        if (channelData == null)
            return;
        Channel channel = ChannelGroupManager.getInstance().findSubscribedChannel(channelData.name);
        if (channel == null) {
            // An unsubscribed channel is rebuilt from the item: the document id as channel id,
            // plus source id, name and impression id, and then opened as a search result.
            Channel realChannel = new Channel();
            realChannel.channelId = channelData.docId;
            realChannel.fromId = channelData.sourceId;
            realChannel.name = channelData.name;
            realChannel.impressionId = channelData.impId;
            Context context = getContext();
            if (context instanceof Activity) {
                ArticleNavigator.launchSearchResult((Activity) context, realChannel);
            }
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                NavibarHomeActivity.launchToChannel((Activity) context, channel.channelId, false);
            }
        }
        ContentValues values = new ContentValues();
        values.put("logmeta", channelData.logMeta);
        values.put("impid", channelData.impId);
        values.put("impid", channelData.impId);
        values.put("logmeta", channelData.logMeta);
        values.put("itemid", channelData.docId);
        values.put("actionSrc", "newslistview");
        Analytics.logEvent(getContext(), "clickNewsRecChn");
    }


}

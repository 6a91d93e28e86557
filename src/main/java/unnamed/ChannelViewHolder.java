/*
 * Shows one related channel in a list row with its icon, name, count and a subscribe button, and
 * handles two kinds of click. Tapping the row reports the click and opens the channel through
 * ArticleNavigator. Tapping the button either redraws an already subscribed channel or asks
 * ChannelGroupManager to subscribe it, with a flag blocking repeat requests. The button is drawn
 * from the channel's pinnedFlag, which refreshSubscribeState, the subscribe click and the EventBus
 * handler for ChannelChangeEvent may set to true; this class never sets it back to false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.wellatro.ad.R;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public YdNetworkImageView iconView;
    public TextView nameView;
    public TextView countView;
    public TextView subscribeButton;
    public View channelView;
    public ImageView typeFlag;
    public View bottomDivider;
    public View itemDivider;
    public BookItem channel;
    public String fromPage;
    public int pageType = 105;
    /**
     * Set just before a subscribe request and cleared in its result callback, so taps while a
     * request is pending are ignored.
     */
    boolean isSubscribing = false;
    private HipuBasedCommentActivity activity;
    /**
     * Each path reaches exactly one onClickEventExit: either on the early return for an existing
     * subscription or at the end.
     */
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showTextToast(HipuApplication.getInstanceApplication().getString(R.string.network_disconnected), false);
            } else if (!ChannelViewHolder.this.isSubscribing) {
                boolean subscribed = false;
                // A channel counts as subscribed when it is pinned locally or the manager already
                // lists it. In that case no request is sent and only the button is redrawn.
                if (ChannelViewHolder.this.channel.pinnedFlag || ChannelGroupManager
                        .getInstance().isSubscribed(ChannelViewHolder.this.channel.toChannel())) {
                    subscribed = true;
                }
                if (subscribed) {
                    if (!ChannelViewHolder.this.channel.pinnedFlag) {
                        ChannelViewHolder.this.channel.pinnedFlag = true;
                    }
                    ChannelViewHolder.this.refreshSubscribeState();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Channel channelInfo = ChannelViewHolder.this.channel.toChannel();
                Context context = v.getContext();
                String currentGroupId;
                // The channel is subscribed into the NewsActivity's current group when the row
                // sits in one, otherwise into the session id from ClientInfoManager.
                if (context instanceof NewsActivity) {
                    currentGroupId = ((NewsActivity) context).currentGroupId;
                } else {
                    currentGroupId = ClientInfoManager.getInstance().sessionId;
                }
                ChannelViewHolder.this.isSubscribing = true;
                // The request carries the activity's action source and the manager's status for
                // that group. Nothing here redraws the button on success; it changes when a
                // matching ChannelChangeEvent reaches onEventMainThread or when the row is bound
                // again.
                ChannelGroupManager.getInstance().subscribeChannel(currentGroupId, channelInfo, ChannelViewHolder.this.activity.getActionSrc(), ChannelGroupManager.getInstance().getChannelStatus(currentGroupId), new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int status, Channel c) {
                        ChannelViewHolder.this.isSubscribing = false;
                        // The follow-up check runs only for status 0 with a returned channel that
                        // the row has not meanwhile marked as pinned.
                        if (status == 0 && c != null && !ChannelViewHolder.this.channel.pinnedFlag && (ChannelViewHolder.this.activity instanceof Activity)) {
                            FollowChecker.check(ChannelViewHolder.this.activity, c, null);
                        }
                    }
                });
                // The click is reported as soon as the request is issued, without waiting for its
                // result.
                ChannelViewHolder.this.reportCreateClick("docRelatedChannels");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    private View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showTextToast(HipuApplication.getInstanceApplication().getString(R.string.network_disconnected), false);
            } else if (ChannelViewHolder.this.channel != null && !TextUtils.isEmpty(ChannelViewHolder.this.channel.bookId)) {
                ChannelViewHolder.this.openChannel();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    public ChannelViewHolder(View itemView, HipuBasedCommentActivity hipubase) {
        super(itemView);
        this.activity = hipubase;
        this.iconView = (YdNetworkImageView) itemView.findViewById(com.wellatro.news.R.id.imgIcon);
        this.iconView.setDisposeImageOnDetach(false);
        this.nameView = (TextView) itemView.findViewById(com.wellatro.news.R.id.channelName);
        this.countView = (TextView) itemView.findViewById(com.wellatro.news.R.id.subscribeCount);
        this.subscribeButton = (TextView) itemView.findViewById(com.wellatro.news.R.id.subscribeBtn);
        this.subscribeButton.setOnClickListener(this.subscribeClickListener);
        this.channelView = itemView.findViewById(com.wellatro.news.R.id.channel);
        this.channelView.setOnClickListener(this.channelClickListener);
        this.typeFlag = (ImageView) itemView.findViewById(com.wellatro.news.R.id.typeFlag);
        // The type marker starts hidden, and bind shows it only for channels whose type is media.
        this.typeFlag.setVisibility(View.GONE);
        this.bottomDivider = itemView.findViewById(R.id.bottom_divider);
        this.itemDivider = itemView.findViewById(com.wellatro.news.R.id.item_divider);
    }

    public void bind(BookItem newsInfo, String fromPage, boolean isLastItem) {
        this.fromPage = fromPage;
        this.channel = newsInfo;
        this.iconView.setImageUrl(newsInfo.image, 4, false);
        this.nameView.setText(newsInfo.bookName);
        this.countView.setText(newsInfo.bookCount);
        // Without a document title, the bottom margin is set equal to the top margin by editing
        // the current layout params in place.
        if (TextUtils.isEmpty(newsInfo.docTitle)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.channelView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.topMargin);
        }
        if (this.channel.type.equals("media")) {
            this.typeFlag.setVisibility(View.VISIBLE);
        } else {
            this.typeFlag.setVisibility(View.GONE);
        }
        // The last row shows the bottom divider instead of the item divider.
        if (isLastItem) {
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.itemDivider.setVisibility(View.GONE);
        } else {
            this.bottomDivider.setVisibility(View.GONE);
            this.itemDivider.setVisibility(View.VISIBLE);
        }
        refreshSubscribeState();
    }

    /**
     * Builds a minimal Channel and a NewsItem carrying the session id and user token for the stats
     * call. That call is skipped without an activity, but the analytics event is recorded either
     * way.
     */
    private void reportCreateClick(String src) {
        Channel c = new Channel();
        c.channelId = this.channel.bookId;
        c.fromId = this.channel.fromId;
        c.name = this.channel.bookName;
        NewsItem news = new NewsItem();
        news.sessionId = ClientInfoManager.getInstance().sessionId;
        news.userToken = ClientInfoManager.getInstance().userToken;
        if (this.activity != null) {
            StatsReporter2.reportCreateAction(this.activity.getPageEnumId(), this.pageType, c, news, null, this.fromPage, null);
        }
        Analytics.recordEvent(this.activity, "createChannel", src);
    }

    private void refreshSubscribeState() {
        boolean subscribed = false;
        // Reads as: subscribed when the channel exists and is either pinned or known to the
        // manager. A subscription found in the manager is copied into pinnedFlag, so later checks
        // no longer need the manager.
        if (!(this.channel == null || !(this.channel.pinnedFlag || ChannelGroupManager.getInstance().isSubscribed(this.channel.toChannel())))) {
            subscribed = true;
        }
        if (subscribed) {
            this.channel.pinnedFlag = true;
        }
        if (this.channel.pinnedFlag) {
            this.subscribeButton.setText(com.wellatro.news.R.string.booked);
            this.subscribeButton.setTextColor(this.subscribeButton.getResources().getColor(com.wellatro.news.R.color.subscribed_text_color));
            this.subscribeButton.setBackgroundResource(com.wellatro.news.R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            this.subscribeButton.setText(com.wellatro.news.R.string.book);
            this.subscribeButton.setBackgroundResource(SkinResources.getInstance().getSolidSecondaryBackground());
            this.subscribeButton.setTextColor(ResourceUtil.getColor(com.wellatro.news.R.color.unsubscribe_text_color));
        }
        // Keeps the button's pressed state in step with the subscribed label.
        this.subscribeButton.setPressed(this.channel.pinnedFlag);
    }

    /**
     * Reports the click with the same Channel and NewsItem shape as reportCreateClick, then opens
     * the search-result screen for the channel.
     */
    public void openChannel() {
        Channel c = new Channel();
        c.channelId = this.channel.bookId;
        c.fromId = this.channel.fromId;
        c.name = this.channel.bookName;
        NewsItem news = new NewsItem();
        news.sessionId = ClientInfoManager.getInstance().sessionId;
        news.userToken = ClientInfoManager.getInstance().userToken;
        if (this.activity != null) {
            StatsReporter2.reportAction(this.activity.getPageEnumId(), this.pageType, c, news, null, this.fromPage, ClientInfoManager.getInstance().sessionId, ClientInfoManager.getInstance().userToken, null);
        }
        Analytics.recordEvent(this.activity, "clickChannel", "docRelatedChannels");
        ArticleNavigator.launchSearchResult(this.activity, this.channel.toChannel());
    }

    /**
     * EventBus delivers this on the main thread. Only subscribe events whose channel name equals
     * this row's bookName, compared null-safely by TextUtils.equals, mark the row pinned and
     * redraw the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangeEvent) {
            ChannelChangeEvent channelChangeEvent = (ChannelChangeEvent) event;
            if (channelChangeEvent.isSubscribeEvent() && TextUtils.equals(channelChangeEvent.getChannelName(), this.channel.bookName)) {
                this.channel.pinnedFlag = true;
                refreshSubscribeState();
            }
        }
    }
}

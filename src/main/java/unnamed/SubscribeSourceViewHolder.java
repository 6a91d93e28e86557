/*
 * Shows the source of an article card (name, avatar, badge) with a subscribe button, and handles
 * subscribing to that source. There are two paths. Cards carrying we-media info subscribe and
 * unsubscribe through NetworkGuardAdapter, which reports back to onResult. Other cards subscribe a
 * Channel built from the card's media fields through ChannelGroupManager, tracked by
 * channel.selected. onEventMainThread repaints the button when a matching channel is added. It
 * receives events only if the holder is registered with EventBus, which the class itself never
 * does.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class SubscribeSourceViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, ClickListener.ResultCallback {
    /**
     * Context captured at construction and passed to reportClick on a source tap.
     */
    private Context context;

    private YdNetworkImageView verifiedIcon;
    private YdRoundedImageView sourceImage;
    private TextView subscribeButton;
    private TextView sourceNameView;
    private View sourceContainer;
    /**
     * Called with the card when the source name or image is tapped from an Activity.
     */
    private CommentActionListener sourceNavigator;
    private ArticleCard2 item;
    /**
     * Runs we-media subscribe requests; this holder is passed as its ResultCallback, so results
     * arrive in onResult.
     */
    private NetworkGuardAdapter subscribeHandler;
    /**
     * Set only from onResult, and only when its networkReqSuccess argument is false.
     * toggleSubscribe reads it to choose between the handler's onLongClick and onClick.
     */
    private boolean subscribed = false;
    /**
     * Rebuilt from the card on each bind. toggleSubscribe, reportClick and onEventMainThread all
     * read it, so they assume bind has run.
     */
    private Channel channel;

    public SubscribeSourceViewHolder(View view) {
        super(view);
        context = view.getContext();
        sourceNameView = (TextView) view.findViewById(R.id.source_name);
        sourceImage = (YdRoundedImageView) view.findViewById(R.id.source_image);
        sourceImage.setRoundAsCircle(true);
        verifiedIcon = (YdNetworkImageView) view.findViewById(R.id.source_v_icon);
        subscribeButton = (TextView) view.findViewById(R.id.subscribeBtn);
        sourceContainer = view.findViewById(R.id.source);

        sourceNavigator = new MediaActionHandler(view.getContext());
        subscribeHandler = new NetworkGuardAdapter(view.getContext());
    }

    public void bind(ArticleCard2 item) {
        this.item = item;
        if (this.item != null) {
            // Whether we-media info is present decides the shown name, the avatar source and which
            // subscribe path is used.
            boolean isVerifiedSource = item.getWeMediaInfo() != null;
            if (isVerifiedSource) {
                sourceNameView.setText(item.getWeMediaInfo().name);
            } else if (!TextUtils.isEmpty(item.source)) {
                sourceNameView.setText(item.source);
                sourceNameView.setOnClickListener(this);
            }

            if (isVerifiedSource
                && !TextUtils.isEmpty(item.getWeMediaInfo().iconUrl)) {
                // The third argument is true when iconUrl starts with "http", which also matches
                // "https".
                boolean is4QStyle = item.getWeMediaInfo().iconUrl.startsWith("http");
                sourceImage.setImageUrl(item.getWeMediaInfo().iconUrl, 4, is4QStyle);
            } else {
                // Fallback avatar: the card's sourceIcon, made clickable, with the badge resource
                // chosen from verifiedType.
                sourceImage.setImageUrl(item.sourceIcon, 4, false);
                sourceImage.setOnClickListener(this);
                verifiedIcon.setImageResource(IconResolver.getVerifiedIconRes(item.verifiedType));
            }
            // channel must exist before refreshSubscribeState, which reads its media type and
            // writes its selected flag.
            channel = buildChannelInfo();
            subscribeButton.setOnClickListener(this);
            refreshSubscribeState(channel, subscribeButton);
            // refreshSubscribeState above reflects ChannelGroupManager only. For we-media cards
            // the handler is then also invoked with this holder as callback.
            if (isVerifiedSource) {
                subscribeHandler.onDoubleClick(this.item, this);
            }
            ChannelGroup2 currentGroup = DataCenter.getInstance()
                .getGroupStore()
                .findGroup(ClientInfoManager.getInstance().sessionId);
            // The source row is visible only when the session's group exists and is immersive.
            if (currentGroup != null && currentGroup.immersive) {
                this.sourceContainer.setVisibility(View.VISIBLE);
            } else {
                this.sourceContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 统一处理订阅按钮和来源的点击事件
     */
    @Override public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // source_name and source_image share one branch. bind wires them only in its non-we-media
        // branches.
        switch (v.getId()) {
            case R.id.subscribeBtn:
                toggleSubscribe();
                break;
            case R.id.source_name:
            case R.id.source_image:
                // Navigation and reporting need an Activity context; otherwise the tap does
                // nothing.
                if (itemView.getContext() instanceof Activity) {
                    sourceNavigator.onCommentLike(item);
                    reportClick(context);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void toggleSubscribe() {
        // We-media cards toggle through the handler: onLongClick when subscribed is true, onClick
        // otherwise.
        if (item.getWeMediaInfo() != null) {
            if (subscribed) {
                subscribeHandler.onLongClick(item, this);
            } else {
                subscribeHandler.onClick(item, this);
            }
        } else if (!channel.selected) {
            // The channel and button are marked subscribed before the request is sent, so repeated
            // taps fall through the check above.
            channel.selected = true;
            updateSubscribeButton(subscribeButton, true,
                Channel.isMediaChannel(channel));
            final Context ctx = itemView.getContext();
            String channelGroupId = null;
            // The group id comes only from a NewsActivity. In other contexts it stays null and is
            // passed on as null.
            if (ctx instanceof NewsActivity) {
                channelGroupId = ((NewsActivity) ctx).currentGroupId;
            }
            String actionSrc = "";
            if (ctx instanceof HipuBasedCommentActivity) {
                actionSrc = ((HipuBasedCommentActivity) ctx).getActionSrc();
            }
            final boolean isMedia = Channel.isMediaChannel(channel);
            // for vmedia channel, use mediaGroup(g181) as its group id
            ChannelGroup2 mediaChannelGroup =
                DataCenter.getInstance().getGroupStore().findGroup("g181");
            // A media channel is sent only if the looked-up group exists, and then uses that
            // group's id. A non-media channel always proceeds with channelGroupId.
            if (!isMedia || mediaChannelGroup != null) {
                ChannelGroupManager.getInstance()
                    .subscribeChannel(
                        isMedia ? mediaChannelGroup.groupId : channelGroupId,
                        channel, actionSrc, ChannelGroupManager.getInstance()
                            .getChannelStatus(channelGroupId),
                        new ChannelGroupManager.ChannelResultListener() {
                            @Override
                            public void onResult(int status, Channel channel) {
                                // Status 0 is success. A ChannelChangeEvent is posted, which can
                                // also reach onEventMainThread of holders showing the same channel
                                // name.
                                if (status == 0) {
                                    EventBus.getDefault()
                                        .post(new ChannelChangeEvent(
                                            channel.channelId, channel.name,
                                            true));
                                }
                                // Toasts and the follow check apply to non-media channels only. A
                                // status above 699, such as 700, shows an error toast with that
                                // code, while any other non-zero status, negatives included, shows
                                // the generic failure toast.
                                if (!isMedia) {
                                    if (status == 0) {
                                        if (ctx instanceof Activity) {
                                            FollowChecker.check(
                                                (Activity) ctx, channel,
                                                null);
                                        }
                                        ToastUtils.showStringResToast(
                                            R.string.book_channel_suc_tip,
                                            true);
                                    } else if (status > 699) {
                                        ToastUtils.showErrorToast(status);
                                    } else {
                                        ToastUtils.showStringResToast(
                                            R.string.create_channel_failed,
                                            false);
                                    }
                                }
                            }
                        });
                // The media subscribe is reported as soon as the request is issued, not when its
                // result arrives.
                if (isMedia) {
                    NewsItem info = new NewsItem();
                    info.userToken = ClientInfoManager.getInstance().userToken;
                    info.sessionId =
                        ClientInfoManager.getInstance().sessionId;
                    info.sourceType = "video_live";
                    StatsReporter2.reportSubscribe(34, 0, channel, info, null, null,
                        null);
                }
            }
        }
    }

    /**
     * Builds a fresh Channel from the card. The name prefers mediaName, then source, else the
     * empty string, and mediaType is stored in its String.valueOf form.
     */
    private Channel buildChannelInfo() {
        String sourceName = "";
        if (!TextUtils.isEmpty(item.mediaName)) {
            sourceName = item.mediaName;
        } else if (!TextUtils.isEmpty(item.source)) {
            sourceName = item.source;
        }
        Channel channel = new Channel();
        channel.name = sourceName;
        channel.image = item.sourceIcon;
        channel.channelId = item.mediaChannelId;
        channel.fromId = item.mediaFromId;
        channel.type = String.valueOf(item.mediaType);
        channel.summary = item.mediaSummary;
        return channel;
    }

    /**
     * Sets text, color and background together for the given state. Media sources use the wemedia
     * string variants.
     */
    private void updateSubscribeButton(TextView textView, boolean subscribed,
        boolean isMediaSource) {
        if (subscribed) {
            textView.setText(
                isMediaSource ? R.string.wemedia_booked : R.string.booked);
            textView.setTextColor(
                textView.getResources().getColor(R.color.subscribed_text_color));
            textView.setBackgroundResource(
                R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            textView.setText(isMediaSource ? R.string.wemedia_book : R.string.book);
            textView.setTextColor(
                textView.getResources().getColor(R.color.unsubscribe_text_color));
            textView.setBackgroundResource(
                SkinResources.getInstance().getSolidSecondaryBackground());
        }
    }

    private boolean isSubscribed(Channel channel) {
        return ChannelGroupManager.getInstance()
            .isSubscribed(channel);
    }

    /**
     * Delivered on the main thread. Only added-channel events whose name equals this channel's
     * name (TextUtils.equals, so two nulls match) trigger a refresh; removals are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(
        IBaseEvent event) {
        if (event instanceof ChannelChangeEvent) {
            ChannelChangeEvent changeEvent = (ChannelChangeEvent) event;
            if (changeEvent.isAdded()) {
                if (TextUtils.equals(changeEvent.getChannelName(), channel.name)) {
                    refreshSubscribeState(channel, subscribeButton);
                }
            }
        }
    }

    /**
     * 刷新订阅按钮状态，并同步channel的选中状态
     */
    private void refreshSubscribeState(Channel channel, TextView textView) {
        boolean isMediaChannel = Channel.isMediaChannel(channel);
        // This local shadows the field, so the refresh never changes the subscribed flag used for
        // we-media toggling.
        boolean subscribed = isSubscribed(channel);
        if (subscribed) {
            updateSubscribeButton(textView, true, isMediaChannel);
            channel.selected = true;
        } else {
            updateSubscribeButton(textView, false, isMediaChannel);
            channel.selected = false;
        }
    }

    /**
     * 只有媒体频道上报
     */
    public void reportClick(Context context) {
        boolean isMedia = Channel.isMediaChannel(channel);
        if (isMedia) { // 媒体
            ContentValues values = new ContentValues();
            // env_channel_id carries the channel's fromId. The context parameter is not read.
            values.put("env_channel_id", channel.fromId);
            NewsItem info = new NewsItem();
            info.sourceType = "video_live";
            info.userToken = ClientInfoManager.getInstance().userToken;
            info.sessionId = ClientInfoManager.getInstance().sessionId;
            StatsReporter2.reportSourceClick(34, 0, channel, info, null, null,
                    ClientInfoManager.getInstance().sessionId,
                    ClientInfoManager.getInstance().userToken, values);
        }
    }

    /**
     * Callback from subscribeHandler. The field changes only when networkReqSuccess is false, but
     * the button always follows the subscribed argument and always uses the wemedia strings.
     */
    @Override public void onResult(boolean subscribed, boolean networkReqSuccess) {
        if (!networkReqSuccess)
            this.subscribed = subscribed;
        if (subscribed) {
            subscribeButton.setText(R.string.wemedia_booked);
            subscribeButton.setTextColor(
                subscribeButton.getResources().getColor(
                    R.color.subscribed_text_color));
            subscribeButton.setBackgroundResource(
                R.drawable.shape_stroke2_radius12_subscribed_text_color);
        } else {
            subscribeButton.setText(R.string.wemedia_book);
            subscribeButton.setTextColor(
                subscribeButton.getResources().getColor(
                    R.color.unsubscribe_text_color));
            subscribeButton.setBackgroundResource(
                SkinResources.getInstance().getSolidSecondaryBackground());
        }
    }
}

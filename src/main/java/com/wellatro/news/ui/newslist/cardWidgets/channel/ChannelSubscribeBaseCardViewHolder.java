/*
 * Base view holder for a search-result card that lets the user subscribe to a channel, unsubscribe
 * from it, share it, and have these actions reported. bind stores the card and its channel, asks
 * the subclass to redraw through updateViews, and then posts a refresh event. Subclasses supply
 * the four progress-button hooks that the subscribe flow calls. Subscribe and unsubscribe requests
 * go through the channel group manager using the host activity's current group. Each request calls
 * startProgress first, then resetProgress or stopProgress when the result arrives. Most actions do
 * nothing unless the context is a SearchResultPageActivity and a channel is bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.ContentValues;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.Analytics;
import unnamed.BackgroundExecutor;
import unnamed.CardContext;
import unnamed.Channel;
import unnamed.ChannelChangeEvent;
import unnamed.ChannelGroupManager;
import unnamed.ChannelRefreshEvent;
import unnamed.ChannelSearchCard;
import unnamed.ClickThrottle;
import unnamed.ClientInfoManager;
import unnamed.FileCacheUtils;
import unnamed.ArticleNavigator;
import unnamed.ImageDownloader;
import unnamed.ItemViewHolder3;
import unnamed.NewsItem;
import unnamed.PushMeta;
import unnamed.RealtimeLogRequest;
import unnamed.ShareBottomSheetFragment;
import unnamed.ShareParams;
import unnamed.StatEvent;
import unnamed.StatsReporter2;
import unnamed.ToastUtils;

public abstract class ChannelSubscribeBaseCardViewHolder extends ItemViewHolder3<ChannelSearchCard>
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    public static final String TAG = ChannelSubscribeBaseCardView.class.getSimpleName();
    protected ChannelSearchCard cardData;
    /**
     * Channel shown by the card, taken from cardData.channelInfo in bind; subclasses may replace
     * it with the manager's own copy when they sync.
     */
    protected Channel channel;
    /**
     * Card context set by the public constructor; buildShareDialog and onChannelCreated read
     * source.cardInfo without a null check.
     */
    CardContext source;

    /**
     * Shared result handler for subscribe requests made by createChannel. Code 0 completes the
     * button, merges the returned channel through onChannelCreated and opens the channel page. A
     * code 0 with a null channel returns before any of that, so the button keeps spinning. Any
     * other code stops the progress: codes above 699 show the code's own error toast, 5 shows
     * nothing, and the rest show the generic create failure.
     */
    private final ChannelGroupManager.ChannelResultListener channelCallback = new ChannelGroupManager.ChannelResultListener() {
        @Override
        public void onResult(int code, Channel channel) {
            if (getContext() instanceof SearchResultPageActivity
                    && ChannelSubscribeBaseCardViewHolder.this.channel != null) {
                SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
                if (code == 0) {
                    if (channel == null) {
                        return;
                    }
                    resetProgress();
                    onChannelCreated(channel);
                    ArticleNavigator.launchSearchOrWeb(activity, channel, false, null);
                } else {
                    stopProgress();
                    if (code > 699) {
                        ToastUtils.showErrorToast(code);
                    } else if (code != 5) {
                        ToastUtils.showStringResToast(R.string.create_channel_failed, false);
                    }
                }
                if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                    // result is not used
                }
            }
        }
    };

    /**
     * Inflates layoutResId into parent through the superclass and keeps source for sharing and
     * push reporting.
     */
    public ChannelSubscribeBaseCardViewHolder(ViewGroup parent, int layoutResId,
                                              CardContext source) {
        super(parent, layoutResId);
        this.source = source;
    }

    /** Runs on a view that already holds the card's layout; the caller sets source before use. */
    ChannelSubscribeBaseCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null channelInfo leaves the views as they were and posts nothing; otherwise the
     * ChannelRefreshEvent with value 2 goes out after updateViews on every bind.
     */
    @Override
    public void bind(ChannelSearchCard data) {
        cardData = data;
        channel = cardData.channelInfo;
        if (channel != null) {
            updateViews();

            ChannelRefreshEvent event = new ChannelRefreshEvent(2);
            EventBus.getDefault().post(event);
        }
    }

    protected abstract void updateViews();

    protected abstract void stopProgress();

    protected abstract void startProgress();

    protected abstract void resetProgress();

    /**
     * Shows the sheet only in a FragmentActivity; buildShareDialog yields null outside the search
     * page or without a channel, and then nothing appears.
     */
    public void showShareDialog() {
        if (getContext() instanceof FragmentActivity) {
            ShareBottomSheetFragment f = buildShareDialog();
            if (f != null) {
                f.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Picks the share image, starts caching it, then builds the sheet from the channel and a push
     * flag. Example: a channel whose only image is "a/b.png", not accepted by isNewsImageHost,
     * keeps type 0, so url becomes the host prefix plus "a/b.png"; an image starting with "http"
     * is URL-encoded in UTF-8 first so the whole address fits after the prefix.
     */
    private ShareBottomSheetFragment buildShareDialog() {
        ShareBottomSheetFragment f = null;
        if (getContext() instanceof SearchResultPageActivity && channel != null) {
            // Image priority is bgImage, then adImage, then image. Only the plain image (type
            // 0) may be rewritten onto the image host.
            if (!TextUtils.isEmpty(channel.image) || !TextUtils.isEmpty(channel.adImage) || !TextUtils.isEmpty(channel.bgImage)) {
                String url = channel.image;
                int channelImageType = 0;
                String tmpPath = null;
                if (!TextUtils.isEmpty(channel.bgImage)) {
                    url = channel.bgImage;
                    channelImageType = 1;
                } else if (!TextUtils.isEmpty(channel.adImage)) {
                    url = channel.adImage;
                    channelImageType = 1;
                }
                // bgImage and adImage are used as given; only the plain image is rewritten, and
                // only when isNewsImageHost rejects it.
                if (!FileCacheUtils.isNewsImageHost(url) && channelImageType == 0) {
                    if (url.startsWith("http")) {
                        try {
                            url = "http://i3.news-images.example/image/" + URLEncoder.encode(url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // A failed encoding abandons the whole dialog, not just the image.
                            return null;
                        }
                    } else {
                        url = "http://i3.news-images.example/image/" + url;
                    }
                }

                // The cache path comes from the final url, so a rewritten image is cached under
                // its rewritten address.
                tmpPath = FileCacheUtils.getImagePath(url, 3, null);
                final String imgUrl = url;
                final String cachePath = tmpPath;
                // download the share image in the background if it is not cached yet
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!new File(cachePath).exists()) {
                            new ImageDownloader().download(imgUrl, cachePath, false);
                        }
                    }
                });
            }

            // source and its cardInfo are dereferenced without a check, so the holder needs a
            // CardContext that carries cardInfo.
            boolean isFromPush = (source.cardInfo.type == 26) ? true : false;

            // Card type 26 sets the fromPush flag on the share parameters.
            ShareParams shareParams = new ShareParams(channel);
            shareParams.setFromPush(isFromPush);
            f = ShareBottomSheetFragment.newInstance(new ShareBottomSheetFragment.ShareFragmentBuilder()
                    .setShareData(shareParams)
                    .setActionSrc("PageContentList"));
        }
        return f;

    }

    /**
     * Subscribes only a channel that is not yet subscribed, so a tap on an already subscribed
     * channel does nothing here. mShowBookShareDialogDone is cleared as soon as the request
     * starts, before its result arrives.
     */
    public void createChannelFromClick(View clickView) {
        if (getContext() instanceof SearchResultPageActivity && channel != null) {
            if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
                createChannel(channel);
                activity.mShowBookShareDialogDone = false;
            }
        }
    }

    /**
     * Unsubscribes only a channel the manager reports as subscribed; otherwise the tap is ignored.
     */
    public void deleteChannelFromClick(View clickView) {
        if (getContext() instanceof SearchResultPageActivity && channel != null) {
            if (ChannelGroupManager.getInstance().isSubscribed(channel)) {
                deleteChannel(channel);
            }
        }
    }

    /**
     * Callers have already checked that the context is a SearchResultPageActivity, so this cast
     * holds. Code 0 completes the button, calls onChannelDeleted and shows the success toast.
     * Codes above 699 show the code's error toast, 5 shows nothing, and other codes show the
     * delete failure message.
     */
    private void deleteChannel(final Channel channel) {
        SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
        startProgress();
        ChannelGroupManager.getInstance().unsubscribeChannel(activity.currentGroupId, channel, new ChannelGroupManager.ResultCodeListener() {
            @Override
            public void onResult(int code) {
                if (code == 0) {
                    resetProgress();
                    if (channel != null) {
                        onChannelDeleted(channel);
                        ToastUtils.showStringResToast(R.string.delete_channel_success, true);
                    }
                } else {
                    stopProgress();
                    if (code > 699) {
                        ToastUtils.showErrorToast(code);
                    } else if (code != 5) {
                        ToastUtils.showStringResToast(R.string.delete_channel_failed, false);
                    }
                }
            }
        });
    }

    /**
     * Subscribes in the activity's current group with the tag "channel_news_list" and the status
     * the manager gives for currentGroupFromId, forwarding the result to channelCallback. The
     * stats report below is sent as soon as the request is issued, whatever its later result.
     */
    private void createChannel(final Channel channel) {
        if (getContext() instanceof SearchResultPageActivity && this.channel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
            startProgress();
            ChannelGroupManager.getInstance().subscribeChannel(activity.currentGroupId, channel, "channel_news_list",
                    ChannelGroupManager.getInstance().getChannelStatus(activity.currentGroupFromId),
                    new ChannelGroupManager.ChannelResultListener() {
                        @Override
                        public void onResult(int code, Channel chl) {
                            channelCallback.onResult(code, chl);
                        }
                    });

            NewsItem reportItem = new NewsItem();
            reportItem.groupFromId = activity.currentGroupFromId;
            reportItem.groupId = activity.currentGroupId;
            ContentValues cv = new ContentValues();
            int actionID;
            // A web-view origin is reported as webViewDiscover with action 300, anything else as
            // searchResultView with action 1020. The same value goes both to the analytics event
            // and to the ContentValues passed to StatsReporter2.
            if (activity.mbFromWebView) {
                cv.put("actionSrc", "webViewDiscover");
                actionID = 300;
                Analytics.onEvent(getContext(), "createChannel", "actionSrc", "webViewDiscover");
            } else {
                cv.put("actionSrc", "searchResultView");
                actionID = 1020;
                Analytics.onEvent(getContext(), "createChannel", "actionSrc", "searchResultView");
            }
            StatsReporter2.reportChannelAction(activity.getPageEnumId(), actionID, channel, reportItem, null, null, cv);
        }
    }

    /**
     * Called after a successful unsubscribe; empty here, so subclasses may override it.
     */
    protected void onChannelDeleted(Channel channel) {
    }

    /**
     * Receives the channel returned by the manager after a successful subscribe. For card type 26
     * with push metadata, it sends a realtime log, a push-subscribe report stamped with the last
     * click time, and an analytics event. When the returned channel has an id, that id is copied
     * onto the bound channel and shareId is filled only if the bound one is null. It then posts a
     * ChannelChangeEvent flagged true.
     */
    protected void onChannelCreated(Channel channel) {
        if (getContext() instanceof SearchResultPageActivity && this.channel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
            PushMeta pushMeta = source.cardInfo.extra;
            boolean isFromPush = (source.cardInfo.type == 26) ? true : false;
            if (isFromPush && pushMeta != null) {
                RealtimeLogRequest request = new RealtimeLogRequest(null);
                request.logPushChannel(this.channel.channelId, pushMeta, this.channel.name);
                request.dispatch();
                StatsReporter2.reportPushSubscribe(activity.getPageEnumId(), this.channel, pushMeta, ClickThrottle.getLastClickTime());
                Analytics.onEvent(getContext(), "SubscribePushChannel");
            }

            if (!TextUtils.isEmpty(channel.channelId)) {
                this.channel.channelId = channel.channelId;
                if (this.channel.shareId == null && channel.shareId != null) {
                    this.channel.shareId = channel.shareId;
                }
                ChannelChangeEvent fEvent = new ChannelChangeEvent(channel.channelId, channel.name, true);
                EventBus.getDefault().post(fEvent);
            }
        }
    }

    /**
     * Sends stat event 801 with action type 38 and page 1020 for the bound channel. A null
     * cardData gives an empty docId, but channel is read unchecked, so a bound channel is
     * required.
     */
    protected void reportSubscribeClick() {
        String userToken = ClientInfoManager.getInstance().userToken;
        String sessionId = ClientInfoManager.getInstance().sessionId;
        String docId = cardData != null ? cardData.docId : "";
        new StatEvent.Builder(801)
                .setActionType(38)
                .setPage(1020)
                .setFromId(channel.fromId)
                .setChannelId(channel.channelId)
                .setChannelName(channel.name)
                .setUserToken(userToken)
                .setSessionId(sessionId)
                .setDocId(docId)
                .send();
    }
}

/*
 * A click handler for a media account's channel. A click subscribes the channel to the "g181"
 * group, a long click unsubscribes it, and a double click reports whether it is subscribed. Each
 * action casts the target to MediaInfoHolder and reports through the callback, which may be null.
 * Subscribe and unsubscribe call back twice: once right after the request is issued, with true as
 * the second argument, and once from the group manager's listener, with false.
 */
package unnamed;

import android.content.Context;

public class ChannelDownloadHandler implements ClickListener {
    private Context context;

    @Override
    public void onClick(ChannelActionTarget task, ResultCallback callback) {
        // The cast is unchecked, so a target of any other type throws ClassCastException.
        download((MediaInfoHolder) task, callback);
    }

    @Override
    public void onLongClick(ChannelActionTarget task, ResultCallback callback) {
        remove((MediaInfoHolder) task, callback);
    }

    public ChannelDownloadHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onDoubleClick(ChannelActionTarget task, ResultCallback callback) {
        queryStatus((MediaInfoHolder) task, callback);
    }

    public void queryStatus(MediaInfoHolder mediaInfoHolder, final ClickListener.ResultCallback callback) {
        // A null holder gets no callback at all.
        if (mediaInfoHolder != null) {
            Channel channelApi = mediaInfoHolder.getMediaAccount();
            boolean isSubscribed = ChannelGroupManager.getInstance().isSubscribed(channelApi);
            if (callback != null) {
               callback.onResult(isSubscribed, false);
            }
        }
    }

    public void download(MediaInfoHolder mediaInfoHolder, final ClickListener.ResultCallback callback) {
        if (mediaInfoHolder != null) {
            Channel channelApi = mediaInfoHolder.getMediaAccount();
            if (channelApi != null) {
                final Channel finalChannelApi = channelApi;
                ChannelGroupManager.getInstance().subscribeChannel("g181", finalChannelApi, "channel_news_list", 0, new ChannelGroupManager.ChannelResultListener() {
                    @Override
                    public void onResult(int requestId, Channel channel) {
                        if (callback != null) {
                            callback.onResult(ChannelGroupManager.getInstance().isSubscribed(finalChannelApi), false);
                        }
                    }
                });
                if (callback != null) {
                    // This reply is sent with true as soon as the subscribe request has been
                    // issued. The listener above replies again with false.
                    callback.onResult(ChannelGroupManager.getInstance().isSubscribed(finalChannelApi), true);
                }
            }
        }
    }

    public void remove(MediaInfoHolder mediaInfoHolder, final ClickListener.ResultCallback callback) {
        if (mediaInfoHolder != null && mediaInfoHolder.getMediaAccount() != null) {
            // Unsubscribes the group's own stored entry, found by the account's fromId, rather
            // than the holder's object. Nothing happens, and no callback is made, when the group
            // has no such entry.
            Channel channelApiFromDB = ChannelGroupManager.getInstance().findChannelInGroup(mediaInfoHolder.getMediaAccount().fromId, "g181");
            if (channelApiFromDB != null) {
                final Channel finalChannelApiFromDB = channelApiFromDB;
                ChannelGroupManager.getInstance().unsubscribeChannel("g181", channelApiFromDB, new ChannelGroupManager.ResultCodeListener() {
                    @Override
                    public void onResult(int result) {
                        if (callback != null) {
                            callback.onResult(ChannelGroupManager.getInstance().isSubscribed(finalChannelApiFromDB), false);
                        }
                    }
                });
                if (callback != null) {
                    callback.onResult(ChannelGroupManager.getInstance().isSubscribed(finalChannelApiFromDB), true);
                }
            }
        }
    }
}

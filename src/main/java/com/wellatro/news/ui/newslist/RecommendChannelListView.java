/*
 * Shows a short list of recommended channels. dataCallback receives the finished request and
 * passes its channels, or null on failure or cancel, to setNewsData. setNewsData reports to the
 * StatusListener that loading has ended and whether the result is empty. For a non-empty result it
 * takes a deduplicated slice of at most maxItems channels and hands it to an adapter that is
 * created once and then reused. An empty result leaves the adapter showing whatever it last
 * received.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Channel;
import unnamed.RecommendChannelAdapter;
import unnamed.RecommendChannelsRequest;
import unnamed.RequestListener;
import unnamed.RequestResult;

public class RecommendChannelListView extends ListView {
    /**
     * Public and static, so changing it changes the cap for every instance. The cap limits how
     * many input positions are scanned, not how many channels survive.
     */
    public static int maxItems = 3;
    private RecommendChannelAdapter adapter;
    /**
     * Set to true only when a successful response carries a non-null channel list.
     */
    private boolean hasLoaded = false;
    private StatusListener statusListener = null;
    private RequestListener dataCallback = new RequestListener() {
        @Override
        public void onFinished(RequestResult result) {
            // The cast expects this callback to be registered only on a RecommendChannelsRequest;
            // any other result type would throw ClassCastException.
            RecommendChannelsRequest response = (RecommendChannelsRequest) result;
            // Both the request result and the API result must report success; otherwise the list
            // is reported as empty.
            if (response.getRequestResult().isSuccessful() && response.getApiResult().isSuccessful()) {
                List<Channel> channels = response.getChannels();
                if (channels != null) {
                    RecommendChannelListView.this.hasLoaded = true;
                    RecommendChannelListView.this.setNewsData(channels);
                    return;
                }
                // A successful response with no channel list is reported as empty.
                RecommendChannelListView.this.setNewsData(null);
                return;
            }
            RecommendChannelListView.this.setNewsData(null);
        }

        @Override
        public void onCancel() {
            // A cancelled request is reported the same way as a failure: loading ends and the list
            // is reported as empty.
            RecommendChannelListView.this.setNewsData(null);
        }
    };

    public interface StatusListener {
        void onEmptyChanged(boolean empty);

        void onLoadingChanged(boolean loading);
    }

    public RecommendChannelListView(Context context) {
        super(context, null);
    }

    public RecommendChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendChannelListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void setNewsData(List<Channel> list) {
        if (this.statusListener != null) {
            // This fires first on every call, so the listener learns that loading has ended even
            // when the result is empty.
            this.statusListener.onLoadingChanged(false);
        }
        if (list == null || list.size() <= 0) {
            if (this.statusListener != null) {
                this.statusListener.onEmptyChanged(true);
            }
            return;
        }
        List<Channel> channelList = new ArrayList();
        Set<Object> channelIdSet = new HashSet<>();
        int i = 0;
        // For ids A, A, B, C with maxItems 3, positions 0 to 2 are scanned and A, B are shown; C
        // is never reached, because skipped duplicates do not extend the scan.
        while (i < maxItems && i < list.size()) {
            Channel channel = list.get(i);
            // Channels with a null id are never treated as duplicates, so several of them can all
            // be shown.
            if (channel.channelId == null || !channelIdSet.contains(channel.channelId)) {
                channelList.add(channel);
                channelIdSet.add(channel.channelId);
            }
            i++;
        }
        // The adapter is created on the first non-empty data and reused on later calls.
        if (this.adapter == null) {
            this.adapter = new RecommendChannelAdapter();
            setAdapter(this.adapter);
        }
        this.adapter.setChannels(channelList);
        this.adapter.notifyDataSetChanged();
        if (this.statusListener != null) {
            this.statusListener.onEmptyChanged(false);
        }
    }
}

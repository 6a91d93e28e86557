/*
 * Keeps the news items of one channel in a single shared instance and pages more of them in from
 * two sources: a list source that may answer from cached items and a paged source that fetches
 * item ranges from the server. The callbacks set up in the constructor update channel.items, the
 * page bounds, the counters, noMoreData and the loading flag, then report the page start to the
 * LoadListener. initChannel or updateChannelIfChanged binds both sources to the channel before any
 * fetch. refresh, restart and loadMore each return false while loading is true, and only the
 * callbacks clear that flag once a fetch is running.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@Deprecated
public class ChannelDataManager {
    private static final int PAGE_SIZE = 30;

    private Channel channel;
    private String channelId;
    private int pageStart = 0;
    private int pageEnd = 0;
    private int totalCount;
    private int addedCount;
    private boolean loading;
    private boolean noMoreData = false;
    private DataSourceContracts.PagedSource pagedSource = new ServerDataSource();
    private DataSourceContracts.ListSource listSource = new ListSourceImpl();
    private LoadListener listener;

    public static ChannelDataManager getInstance() {
        return Holder.instance;
    }

    private ChannelDataManager() {
        // The default channel may be null here; initChannel then creates a fallback channel.
        this.channel = ChannelGroupManager.getInstance().getDefaultChannel();
        pagedSource.setCallback(new DataSource.Callback() {

            @Override
            public void onSuccess(List<NewsItem> result) {
                // ServerDataSource stores its result count before it calls onSuccess, so this
                // value belongs to the page being delivered.
                totalCount = pagedSource.getResultCount();
                // A first page replaces the list. A later page has the items whose docId is
                // already listed removed from the result itself before it is appended.
                if (pageStart == 0) {
                    channel.items.clear();
                } else {
                    removeDuplicates(channel.items, result);
                }
                markChannel(result);
                // An empty page sets noMoreData, so canLoadMore returns false until refresh or
                // restart clears it.
                if (result == null || result.size() < 1) {
                    noMoreData = true;
                } else {
                    channel.items.addAll(result);
                    // pageEnd moves by the number of leading news-like items, not by the size of
                    // the result. Example: pageStart 30 and 20 counted items before a type-29 item
                    // give pageEnd 50, so the next loadMore asks for 50 to 80.
                    addedCount = FeedListBuilder.countLeadingNews(result);
                    pageEnd = addedCount + pageStart;
                }
                // The listener runs before loading is cleared, so a loadMore call made inside
                // onResult is refused.
                if (listener != null)
                    listener.onResult(pageStart, true, 0);
                loading = false;
            }

            @Override
            public void onError(int errorCode) {
                // The page bounds are left unchanged, so the next loadMore starts at the same
                // offset again.
                loading = false;
                if (listener != null) {
                    listener.onResult(pageStart, false, errorCode);
                }
            }
        });
        listSource.setCallback(new DataSource.Callback() {
            @Override
            public void onSuccess(List<NewsItem> result) {
                // Falls back to the server when the result is empty, or when ClickThrottle does
                // not report the last fetch time as throttled and the list source does not ask for
                // a refresh.
                boolean needPagedLoad = (result == null || result.size() < 1) ||
                        (!ClickThrottle.isThrottled(System.currentTimeMillis(), HipuApplication.getInstance().lastYidianhaoFetchContentApiTs) &&
                        !listSource.shouldRefresh());
                if (needPagedLoad) {
                    // loading stays true until the paged-source callback clears it.
                    pagedSource.fetchPage(0, PAGE_SIZE);
                } else {
                    // This branch only counts the result; it does not add the result to
                    // channel.items.
                    addedCount = FeedListBuilder.countLeadingNews(result);
                    pageEnd = addedCount + pageStart;
                    if (listener != null)
                        listener.onResult(pageStart, true, 0);
                    loading = false;
                }
            }

            @Override
            public void onError(int errorCode) {
                // A failure in the list source falls back to the server's first page.
                pagedSource.fetchPage(0, PAGE_SIZE);
            }
        });
    }

    public String getChannelId() {
        return channelId;
    }

    public void setLoadListener(LoadListener l) {
        this.listener = l;
    }

    /**
     * The sources are bound with the same fixed category before any fetch can run. channelId keeps
     * that value unless the group store has a group for it with a non-empty channelId.
     */
    public void initChannel() {
        if (channel == null) {
            channel = new Channel();
            channel.fromId = "-994";
            channel.channelId = "-994";
        }
        if (channel.items == null)
            channel.items = new ArrayList<NewsItem>();
        pagedSource.load(channel, null, "g181");
        listSource.load(channel, null, "g181");
        channelId = "g181";
        ChannelGroup2 cg = DataCenter.getInstance().getGroupStore().findGroup("g181");
        if (cg != null && !TextUtils.isEmpty(cg.channelId)) {
            channelId = cg.channelId;
        }
    }

    /**
     * Compares by channelId and, on a change, rebinds both sources and recomputes channelId just
     * as initChannel does. Items and page bounds are left as they are.
     */
    public boolean updateChannelIfChanged() {
        Channel newChannel = ChannelGroupManager.getInstance().getDefaultChannel();
        boolean channelChanged = false;
        if (newChannel != null &&
                !TextUtils.equals(newChannel.channelId, channel.channelId)) {
            this.channel = newChannel;
            pagedSource.load(channel, null, "g181");
            listSource.load(channel, null, "g181");
            channelId = "g181";
            ChannelGroup2 cg = DataCenter.getInstance().getGroupStore().findGroup("g181");
            if (cg != null && !TextUtils.isEmpty(cg.channelId)) {
                channelId = cg.channelId;
            }
            channelChanged = true;
        }
        return channelChanged;

    }

    public boolean canLoadMore() {
        return !noMoreData;
    }

    /**
     * Starts at the previous pageEnd and asks for the range [pageStart, pageStart + 30). The
     * counters read 0 until the callback fills them.
     */
    public boolean loadMore() {
        boolean loadAttempted = false;
        if (!loading) {
            loading = true;
            pageStart = pageEnd;
            totalCount = 0;
            addedCount = 0;
            pagedSource.fetchPage(pageStart, pageStart + PAGE_SIZE);
            loadAttempted = true;
        }
        return loadAttempted;
    }

    /**
     * Resets the paging state and issues no fetch here. loading stays set only when
     * listSource.canLoadMore() returns true.
     */
    public boolean refresh() {
        boolean started = false;
        if (!loading) {
            loading = true;
            pageStart = 0;
            pageEnd = 0;
            noMoreData = false;
            started = listSource.canLoadMore();
            if (!started) {
                loading = false;
            }
        }
        return started;
    }

    /**
     * Zeroes the shared fetch timestamp that the list-source callback passes to ClickThrottle,
     * then fetches the first page from the server. pageEnd is not reset here; the success callback
     * recomputes it.
     */
    public boolean restart() {
        boolean started = false;
        if (!loading) {
            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0L;
            totalCount = 0;
            addedCount = 0;
            this.noMoreData = false;
            pageStart = 0;
            pagedSource.fetchPage(0, PAGE_SIZE);
            loading = true;
            started = true;
        }
        return started;
    }

    public List<NewsItem> getItems() {
        return channel.items;
    }

    public int getAddedCount() {
        return addedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void clearData() {
        channel.markUpdated();
        listSource.reset();
    }

    public Channel getChannel() {
        return this.channel;
    }

    /**
     * Removes from second every item whose docId occurs in first. If either list is null or empty,
     * nothing changes. A ConcurrentModificationException is caught, and filtering stops at the
     * point reached.
     */
    private void removeDuplicates(List<NewsItem> first, List<NewsItem> second) {
        if (second == null || second.isEmpty()) {
            return;
        }

        if (first == null || first.isEmpty()) {
            return;
        }

        HashSet<String> itemIdSet = new HashSet<String>(first.size());
        try {
            for (NewsItem item : first) {
                itemIdSet.add(item.docId);
            }

            Iterator<NewsItem> it = second.iterator();
            while (it.hasNext()) {
                NewsItem item =  it.next();
                if (item != null && itemIdSet.contains(item.docId)) {
                    it.remove();
                }
            }
        } catch (ConcurrentModificationException exception) {

        }
    }

    /**
     * Stamps each item with the current channel's ids, the fixed channel tag and the client
     * session id before the items are stored.
     */
    private void markChannel(List<NewsItem> news) {
        if (news == null || news.size() < 1) {
            return;
        }

        for (NewsItem item: news) {
            item.channelId = channel.channelId;
            item.fromId = channel.fromId;
            item.channelTag = "g181";
            item.sessionId = ClientInfoManager.getInstance().sessionId;
        }
    }


    public boolean loadCache(String messages){
        return listSource.loadCache(messages);
    }


    /**
     * start is the pageStart of the load that finished. errorCode is 0 on success.
     */
    public static interface LoadListener {
        void onResult(int start, boolean result, int errorCode);
    }

    /**
     * The instance is created once, when getInstance first loads Holder.
     */
    static class Holder {
        private final static ChannelDataManager instance = new ChannelDataManager();
    }
}

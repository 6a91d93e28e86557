/*
 * Keeps a most-recent-first history of searched channels and opens a picked channel in the
 * matching screen. History type 1 uses one file and any other type a stock file, both under the
 * app files directory. save() loads the list, drops same-name duplicates and entries beyond the
 * cap, puts the channel first and writes the list back through FileCache. openChannel reports
 * through OpenCallback which channel name is waiting to be subscribed.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistory {
    public static interface OpenCallback {
        void onResult(String key, String value);
    }

    /**
     * Keys passed to OpenCallback.onResult to say which value is being reported.
     */
    public static String keyActionSource = "actionSource";
    public static String keyLastPendingChannelName = "lastPendingChannelName";

    public static void save(@NonNull Channel channel, int type) {
        if (channel == null) {
            return;
        }

        // Type 1 keeps at most 10 entries and every other type 20, the new one included.
        int savedSearchCount = type == 1 ? 10 : 20;

        // A named channel with no type is swapped for the subscribed channel of that name, unless
        // that one is a media or stock channel.
        if (!TextUtils.isEmpty(channel.name) && channel.type == null) {
            Channel subscribedChannel = ChannelGroupManager.getInstance().findSubscribedChannel(channel.name);
            if (subscribedChannel != null && !Channel.isMediaChannel(subscribedChannel)
                    && !Channel.isStockChannel(subscribedChannel)) {
                channel = subscribedChannel;
            }
        }

        List<Channel> lastSearch = load(type);

        // Only entries with another name count toward the cap. With a cap of 10, entries are kept
        // while the count is at most 8, so 9 survive and the new channel makes 10.
        int searchResultCount = 0;
        Channel preferred = channel;
        Iterator<Channel> iterator = lastSearch.iterator();
        while (iterator.hasNext()) {
            Channel eachHistoryItem = iterator.next();
            if (!(eachHistoryItem.name != null && eachHistoryItem.name.equals(preferred.name))) {
                //不包含该搜索词，如果已经到达limit，那么去掉，否则正常
                if (searchResultCount > savedSearchCount - 2) {
                    iterator.remove();
                } else {
                    searchResultCount++;
                }
            } else if (TextUtils.equals(preferred.type, eachHistoryItem.type)) {
                // Same name and type: the old entry goes, and the channel is put back at the
                // front.
                iterator.remove();
            } else if (!TextUtils.equals(preferred.type, "media")
                    && !TextUtils.equals(eachHistoryItem.type, "media")) {
                //如果type不同，且均不是媒体频道，那么认为这两个频道是一等的，清理历史记录中的另一个
                preferred = preferOne(eachHistoryItem, preferred);
                // preferOne keeps the history entry when it has a type, so an untyped search does
                // not replace a typed entry. A same-name entry is kept when either side is media.
                iterator.remove();
            }
        }
        lastSearch.add(0, preferred);
        FileCache.saveObject((Object) lastSearch, historyKey(type));
    }

    public static List<Channel> load(int type) {
        List<Channel> lastSearch = null;
        try {
            Object cache = FileCache.loadObject(historyKey(type));
            // Anything other than an ArrayList in the cache, or a failed read, yields an empty
            // list, so callers never get null.
            if (cache instanceof ArrayList<?>) {
                lastSearch = (ArrayList<Channel>) cache;
            }
        } catch (Exception ex) {
            lastSearch = new ArrayList<Channel>();
            ex.printStackTrace();
        }

        if (lastSearch == null) {
            lastSearch = new ArrayList<Channel>();
        }
        return lastSearch;
    }

    public static String historyKey(int type) {
        return FileCacheUtils.getFilesDirPath() + (type == 1 ? "/saved_search_history" : "/saved_search_stock");
    }

    public static Channel preferOne(@NonNull Channel first, @NonNull Channel second) {
        return TextUtils.equals(first.type, second.type) || first.type == null ? second : first;
    }

    public static void openChannel(@NonNull Channel channel, boolean isRelationChannel, @NonNull Activity activity, String keyword, OpenCallback callback) {
        if (channel == null) {
            return;
        }
        // The pending name is first reported as null, so branches that report no name leave it
        // cleared.
        if (callback != null) {
            callback.onResult(keyLastPendingChannelName, null);
        }
        if (channel.visible) {
        }

        // If the in-app open fails, the URL, media and search branches are tried in turn.
        if (Channel.hasThemeType(channel) && tryOpenInApp(activity, channel)) {
            // open by ContentTypeLauncher
        } else if ("url_channel".equalsIgnoreCase(channel.type) && !TextUtils.isEmpty(channel.url)) {
            String url = channel.url;

            String SHOW_HEADER = "header=2";

            // For example, a/b?x=1 becomes a/b?x=1&header=2, and a/b becomes a/b?header=2.
            if (channel.url.contains("?")) {
                url = channel.url + "&" + SHOW_HEADER;
            } else {
                url = channel.url + "?" + SHOW_HEADER;
            }

            activity.startActivity(ActivityLauncher.getInstance()
                    .from(activity)
                    .url(url)
                    .style("transparent")
                    .build());
        } else if (Channel.isMediaChannel(channel)) {
            boolean subChn = ChannelGroupManager.getInstance().isSubscribed(channel);
            // An unsubscribed media channel is reported as pending by name before its page opens.
            if (!subChn) {
                String channelName = channel.name;
                if (callback != null) {
                    callback.onResult(keyLastPendingChannelName, channelName);
                }
            }
            String channelUrl = ChannelNewsCache.buildChannelUrl(channel);
            if (!TextUtils.isEmpty(channelUrl)) {
                activity.startActivity(ActivityLauncher.getInstance()
                        .from(activity)
                        .url(channelUrl)
                        .style("transparent")
                        .build());
            }
        } else {
            String mLastPendingChannelName = null;
            boolean subChn = ChannelGroupManager.getInstance().isSubscribed(channel);
            if (!subChn) {
                mLastPendingChannelName = channel.name;
            }
            if (callback != null) {
                callback.onResult(keyLastPendingChannelName, mLastPendingChannelName);
            }
            // Without a channel id, a channel that isn't selectable opens a keyword page with any
            // typed keyword, and a selectable one opens search results. A non-empty keyword also
            // reports a null action source.
            if (TextUtils.isEmpty(channel.channelId)) {
                if (TextUtils.isEmpty(keyword)) {
                    if (!ChannelGroupManager.isSelectableChannel(channel)) {
                        ArticleNavigator.launchKeywordPage(activity, channel.name, "", "", "");
                    } else {
                        ArticleNavigator.launchSearchResult(activity, channel);
                    }
                } else {
                    if (!ChannelGroupManager.isSelectableChannel(channel)) {
                        ArticleNavigator.launchKeywordPage(activity, channel.name, "", keyword, "");
                    } else {
                        ArticleNavigator.launchSearchResult(activity, channel);
                    }
                    if (callback != null) {
                        callback.onResult(keyActionSource, null);
                    }
                }
            } else {
                ArticleNavigator.launchSearchResult(activity, channel);
            }
        }
    }

    private static boolean tryOpenInApp(@NonNull Activity activity, Channel channel) {
        ContentTypeLauncher contentTypeLauncher = new ContentTypeLauncher();
        return contentTypeLauncher.openByContentType(activity, channel);
    }
}

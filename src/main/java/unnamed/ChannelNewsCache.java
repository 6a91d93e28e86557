/*
 * Writes and reads channels' news item lists as files under the app's files directory, and builds
 * channel page URLs. channelNewsPath and offlineChannelNewsPath make the paths. Some result types
 * map to one fixed file each, and every other type gets a per-channel file in a directory created
 * on demand. Reads cast what FileCache returns to a list and fall back to an empty list when the
 * cast fails. findGroupByChannel and deleteChannelCache look channels up through the shared
 * channel stores.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelNewsCache {
    static String channelUrlPrefix = "http://m.news.example/hybrid/main/channel?id=";

    public static void saveChannelById(String channelId, boolean onlyNew, int resultType) {
        // An unknown id resolves to null, which saveChannel ignores.
        saveChannel(ChannelGroupManager.getInstance().findChannel(channelId), onlyNew, resultType);
    }

    public static void saveChannel(Channel channel, boolean onlyNew, int resultType) {
        // Only a channel flagged as updated is written, and the flag is cleared before the write.
        // Without onlyNew the channel must hold at least one item; with onlyNew, an empty or null
        // item list is written too.
        if(channel != null && (onlyNew || channel.items != null && channel.items.size() >= 1) && channel.updated) {
            channel.updated = false;
            String path = channelNewsPath(channel, resultType);
            // Type 33 uses the alternate writer and all other types use the plain one; in
            // channelNewsPath, 33 falls into the per-channel case.
            if(resultType == 33) {
                FileCache.writeAlternate(channel.items, path);
            } else {
                FileCache.write(channel.items, path);
            }
        }

    }

    public static ArrayList<NewsItem> loadChannelNews(Channel channel, int resultType) {
        // A null read casts fine, so null is returned as it is; only a stored object of another
        // type yields the empty list.
        Object obj = FileCache.read(channelNewsPath(channel, resultType));

        ArrayList result;
        try {
            result = (ArrayList)obj;
        } catch (ClassCastException e) {
            result = new ArrayList();
        }

        return result;
    }

    public static ArrayList<CommentItem4> loadUgcList() {
        // A fixed file directly in the files directory, not tied to any channel.
        Object obj = FileCache.read(FileCacheUtils.getFilesDirPath() + "/" + "ugcListv4");

        ArrayList result;
        try {
            result = (ArrayList)obj;
        } catch (ClassCastException e) {
            result = new ArrayList();
        }

        return result;
    }

    public static void saveOfflineChannel(Channel channel, int resultType) {
        // Offline copies need at least one item and ignore the updated flag, unlike saveChannel.
        if(channel != null && channel.items != null && channel.items.size() >= 1) {
            String path = offlineChannelNewsPath(channel, resultType);
            FileCache.write(channel.items, path);
        }

    }

    public static ArrayList<NewsItem> loadOfflineChannel(Channel channel, int resultType) {
        Object obj = FileCache.read(offlineChannelNewsPath(channel, resultType));

        ArrayList result;
        try {
            result = (ArrayList)obj;
        } catch (ClassCastException e) {
            result = new ArrayList();
        }

        // A null read is turned into an empty list, so this method always returns a list.
        return result == null?new ArrayList():result;
    }

    /**
     * Types 2, 5 and 14 map to fixed files shared by all channels. Any other type gives
     * channelsv4/<channelId>, so channel 'c1' with type 0 gives <filesDir>/channelsv4/c1. channel
     * is read only in that last case, so fixed-file types accept a null channel.
     */
    private static String channelNewsPath(Channel channel, int resultType) {
        String path;
        if(resultType == 2) {
            path = FileCacheUtils.getFilesDirPath() + "/" + "bestNewsListv4";
        } else if(resultType == 5) {
            path = FileCacheUtils.getFilesDirPath() + "/" + "hotNewsListv4";
        } else if(resultType == 14) {
            path = FileCacheUtils.getFilesDirPath() + "/" + "pushNewsListv4";
        } else {
            path = FileCacheUtils.getFilesDirPath() + "/" + "channelsv4";
            File fPath = new File(path);
            if(!fPath.exists()) {
                // mkdir creates just this one level, so the files directory itself must already
                // exist.
                fPath.mkdir();
            }

            path = path + "/" + channel.channelId;
        }

        return path;
    }

    /**
     * Same scheme for offline copies, but only types 2 and 5 have fixed files; type 14 lands in
     * the per-channel offline directory.
     */
    private static String offlineChannelNewsPath(Channel channel, int resultType) {
        String path;
        if(resultType == 2) {
            path = FileCacheUtils.getFilesDirPath() + "/" + "bestNewsList_offlinev4";
        } else if(resultType == 5) {
            path = FileCacheUtils.getFilesDirPath() + "/" + "hotNewsList_offlinev4";
        } else {
            path = FileCacheUtils.getFilesDirPath() + "/" + "channels_offlinev4";
            File fPath = new File(path);
            if(!fPath.exists()) {
                fPath.mkdir();
            }

            path = path + "/" + channel.channelId;
        }

        return path;
    }

    /**
     * Removes only the online per-channel file; fixed-type and offline files stay, and any
     * exception from the check or the delete is swallowed.
     */
    public static void deleteChannelCache(String channelId) {
        Channel channel = ChannelGroupManager.getInstance().findChannel(channelId);
        if(channel != null) {
            String path = FileCacheUtils.getFilesDirPath() + "/" + "channelsv4";
            path = path + "/" + channel.channelId;
            File file = new File(path);

            try {
                if(file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * The page of the channel that the info stands for.
     */
    public static String buildChannelUrl(@NonNull ChannelInfo info) {
        return buildChannelUrl(info.entry);
    }

    /**
     * Returns null when the channel has no fromId. Otherwise the URL id is the channelId the group
     * manager finds for that fromId, or the fromId itself. Non-empty name, image and summary are
     * UTF-8 URL-encoded, and null values are concatenated as text. Example: fromId 'f', name 'a
     * b', no image or summary gives ...id=f&name=a+b&cover=null&summary=null.
     */
    public static String buildChannelUrl(@NonNull Channel c) {
        String url = null;
        String title = c.name;
        String fId = c.fromId;
        String image = c.image;
        String summary = c.summary;
        if(!TextUtils.isEmpty(fId)) {
            Channel channel = ChannelGroupManager.getInstance().findChannel(fId);
            if(channel != null && !TextUtils.isEmpty(channel.channelId)) {
                fId = channel.channelId;
            }

            try {
                if(!TextUtils.isEmpty(title)) {
                    title = URLEncoder.encode(title, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                title = null;
            }

            try {
                if(!TextUtils.isEmpty(image)) {
                    image = URLEncoder.encode(image, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                image = null;
            }

            try {
                if(!TextUtils.isEmpty(summary)) {
                    summary = URLEncoder.encode(summary, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                summary = null;
            }

            url = channelUrlPrefix + fId + "&name=" + title + "&cover=" + image + "&summary=" + summary;
        }

        return url;
    }

    /**
     * Walks the store's groups in order and returns the first group with a non-null channel whose
     * channelId or fromId equals the id. Returns null when nothing matches or the store is empty.
     * TextUtils.equals treats two nulls as equal.
     */
    public static ChannelGroup2 findGroupByChannel(String channelId) {
        List groups = DataCenter.getInstance().getChannelStore().getChannels();
        if(groups != null && groups.size() != 0) {
            Iterator groupIterator = groups.iterator();

            while(groupIterator.hasNext()) {
                ChannelGroup2 group = (ChannelGroup2)groupIterator.next();
                if(group.channels != null && group.channels.size() != 0) {
                    Iterator channelIterator = group.channels.iterator();

                    while(channelIterator.hasNext()) {
                        Channel c = (Channel)channelIterator.next();
                        if(c != null && (TextUtils.equals(channelId, c.channelId) || TextUtils.equals(channelId, c.fromId))) {
                            return group;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }
}

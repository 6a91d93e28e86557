/*
 * Keeps three in-memory lists of channel groups, plus the raw JSON they were parsed from:
 * channels, a separate extraChannels list, and groups, which holds the channels whose kind is
 * "group". loadChannels and reloadChannels fill channels and groups through a ChannelLoader, while
 * the insert, put and remove methods edit them one item at a time. Group lookups match by key or
 * code. Entry lookups then walk a group's items and one level of ChannelGroup sub-channels,
 * comparing entries by name, by id, or by the layered rules of isSameEntry.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelStore implements Serializable {
    public long lastUpdate = -1L;
    /**
     * Raw channel JSON kept for reloadChannels; setJsonData only replaces it with bracketed array
     * text, and clearJsonData sets it to null.
     */
    public volatile String jsonData = "";

    /**
     * The three lists are transient, so after deserialization they are null; most methods recreate
     * an empty list before use, and reloadChannels rebuilds them from jsonData.
     */
    private transient CopyOnWriteArrayList<ChannelGroup2> channels = new CopyOnWriteArrayList<>();
    private transient CopyOnWriteArrayList<ChannelGroup2> extraChannels = new CopyOnWriteArrayList<>();
    /**
     * Holds the channels whose kind is "group", rebuilt by collectGroups whenever the channel list
     * is replaced and also changed directly by addGroup and removeGroup.
     */
    private transient CopyOnWriteArrayList<ChannelGroup2> groups = new CopyOnWriteArrayList<>();
    private ChannelProvider provider;
    private String cacheKey;

    public int channelCount() {
        return channels != null ? channels.size() : 0;
    }

    public CopyOnWriteArrayList<ChannelGroup2> getChannels() {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        return channels;
    }

    /**
     * Clears groups and refills it from the given list, skipping null elements; the parameter
     * shadows the channels field.
     */
    private void collectGroups(List<ChannelGroup2> channels) {
        groups.clear();
        for (ChannelGroup2 group : channels) {
            if (group != null && "group".equalsIgnoreCase(group.kind)) {
                groups.add(group);
            }
        }
    }

    public boolean loadChannels(String data) {
        // Both lists are replaced before parsing, so a missing loader or a failed parse leaves
        // them empty; extraChannels is kept, and the text is not stored in jsonData.
        channels = new CopyOnWriteArrayList<>();
        groups = new CopyOnWriteArrayList<>();
        // The loader comes from ClientInfoManager's session listener; when it is null the method
        // returns false.
        ChannelLoader parser = ClientInfoManager.getInstance().getSessionListener();
        if (parser != null) {
            LinkedList<ChannelGroup2> channelInfos = parser.parseChannels(data);
            if (channelInfos != null) {
                channels.addAll(channelInfos);
                collectGroups(channelInfos);
                return true;
            }
        }
        return false;
    }

    public void reloadChannels(ChannelLoader loader) {
        // Unlike loadChannels this also empties extraChannels and parses the stored jsonData; with
        // ChannelJsonParser a null or empty jsonData yields null and all lists stay empty.
        channels = new CopyOnWriteArrayList<>();
        extraChannels = new CopyOnWriteArrayList<>();
        groups = new CopyOnWriteArrayList<>();
        if (loader != null) {
            LinkedList<ChannelGroup2> channelInfos = loader.parseChannels(jsonData);
            if (channelInfos != null) {
                channels.addAll(channelInfos);
                collectGroups(channelInfos);
            }
        }
    }

    public void setChannels(List<ChannelGroup2> data) {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        if (groups == null) {
            groups = new CopyOnWriteArrayList<>();
        }
        // Null data leaves channels and groups unchanged; extraChannels is not touched here.
        if (data != null) {
            channels.clear();
            channels.addAll(data);
            collectGroups(data);
        }
    }

    public void setJsonData(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Only array-looking text longer than two characters is kept: "[]" and "{...}" are
            // ignored and the previous value remains.
            if (data.startsWith("[") && data.endsWith("]") && data.length() > 2) {
                jsonData = data;
            }
        }
    }

    public void clearJsonData() {
        jsonData = null;
    }

    public void insertChannel(ChannelGroup2 channel, int position) {
        if (channel == null) {
            return;
        }
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        ChannelGroup2 oldChannel;
        // Only the first channel matching by key or code is removed before inserting, so the new
        // object replaces it rather than adding a duplicate.
        for (int i = 0; i < channels.size(); i++) {
            oldChannel = channels.get(i);
            if (isSameChannel(oldChannel, channel)) {
                channels.remove(i);
                break;
            }
        }
        // The range check uses the size after removal: inserting B at 2 into [A, B, C] first gives
        // [A, C], and since 2 is not below size 2 it is appended, giving [A, C, B]; negative
        // positions also append.
        if (position >= 0 && position < channels.size()) {
            channels.add(position, channel);
        } else {
            channels.add(channel);
        }
    }

    /**
     * Appends without any duplicate check and returns the new size of groups, or 0 when channel is
     * null.
     */
    public int addGroup(ChannelGroup2 channel) {
        if (channel == null) {
            return 0;
        }
        if (groups == null) {
            groups = new CopyOnWriteArrayList<>();
        }
        groups.add(channel);
        return groups.size();
    }

    /**
     * Moves a channel into the main list: a matching entry is taken out of extraChannels and out
     * of channels, then the new one is appended at the end.
     */
    public void putChannel(ChannelGroup2 channel) {
        if (channel == null) {
            return;
        }
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        ChannelGroup2 oldChannel;
        if (extraChannels != null) {
            for (int i = 0; i < extraChannels.size(); i++) {
                oldChannel = extraChannels.get(i);
                if (isSameChannel(oldChannel, channel)) {
                    extraChannels.remove(i);
                    break;
                }
            }
        }
        for (int i = 0; i < channels.size(); i++) {
            oldChannel = channels.get(i);
            if (isSameChannel(oldChannel, channel)) {
                channels.remove(i);
                break;
            }
        }
        channels.add(channel);
    }

    /**
     * Replaces the first matching extra channel, or adds it, appending at the end.
     */
    public void putExtraChannel(ChannelGroup2 channel) {
        if (channel == null) {
            return;
        }
        if (extraChannels == null) {
            extraChannels = new CopyOnWriteArrayList<>();
        }
        ChannelGroup2 oldChannel;
        for (int i = 0; i < extraChannels.size(); i++) {
            oldChannel = extraChannels.get(i);
            if (isSameChannel(oldChannel, channel)) {
                extraChannels.remove(i);
                break;
            }
        }
        extraChannels.add(channel);
    }

    public void removeChannel(String key, String code) {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }

        // A probe holding only key and code is enough because isSameChannel compares nothing else.
        ChannelGroup2 channel = new ChannelGroup2();
        channel.key = key;
        channel.code = code;

        // Removing while iterating works because a CopyOnWriteArrayList iterator walks a snapshot;
        // the loop stops after the first match.
        for (ChannelGroup2 group : channels) {
            if (isSameChannel(channel, group)) {
                channels.remove(group);
                break;
            }
        }
    }

    /**
     * Returns the remaining number of groups, or -1 when groups was null, in which case an empty
     * list is created and nothing is removed.
     */
    public int removeGroup(String key, String code) {
        if (groups != null) {
            ChannelGroup2 channel = new ChannelGroup2();
            channel.key = key;
            channel.code = code;

            for (ChannelGroup2 group : groups) {
                if (isSameChannel(channel, group)) {
                    groups.remove(group);
                    break;
                }
            }
            return groups.size();
        } else {
            groups = new CopyOnWriteArrayList<>();
            return -1;
        }
    }

    /**
     * The key is compared with the entry's name, not with its id.
     */
    public boolean matchesKey(String key, Channel entry) {
        return entry != null && TextUtils.equals(key, entry.name);
    }

    public boolean matchesId(String id, Channel entry) {
        // An id matches when it equals the entry's channelId or fromId; the id "u8809" also
        // matches an entry whose fromId is "-998".
        return entry != null && (TextUtils.equals(id, entry.channelId) || TextUtils.equals(id, entry.fromId)) || "u8809".equals(id) && TextUtils.equals("-998", entry.fromId);
    }

    /**
     * Finds the named group, then scans its items; a ChannelGroup item is not matched itself, only
     * its sub-channels are, one level deep.
     */
    @Nullable
    public Channel findEntry(String key, String channelName) {
        ChannelGroup2 channeInfo = findChannel(channelName);
        if (channeInfo == null) {
            return null;
        }
        for (Channel entry : channeInfo.items) {
            if (entry instanceof ChannelGroup) {
                for (Channel sub : ((ChannelGroup) entry).subChannels) {
                    if (matchesKey(key, sub)) {
                        return sub;
                    }
                }
            } else if (matchesKey(key, entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Same search as findEntry, but stock channels as judged by Channel.isStockChannel are skipped
     * at both levels.
     */
    @Nullable
    public Channel findNonHeaderEntry(String key, String channelName) {
        ChannelGroup2 channeInfo = findChannel(channelName);
        if (channeInfo == null) {
            return null;
        }
        for (Channel entry : channeInfo.items) {
            if (entry instanceof ChannelGroup) {
                for (Channel sub : ((ChannelGroup) entry).subChannels) {
                    if (!Channel.isStockChannel(sub) && matchesKey(key, sub)) {
                        return sub;
                    }
                }
            } else if (!Channel.isStockChannel(entry) && matchesKey(key, entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * An empty key returns null at once; only media channels are considered, and they are matched
     * by id through matchesId, not by name.
     */
    @Nullable
    public Channel findGroupEntry(String key, String channelName) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ChannelGroup2 channeInfo = findChannel(channelName);
        if (channeInfo == null) {
            return null;
        }
        for (Channel entry : channeInfo.items) {
            if (entry instanceof ChannelGroup) {
                for (Channel sub : ((ChannelGroup) entry).subChannels) {
                    if (Channel.isMediaChannel(sub) && matchesId(key, sub)) {
                        return sub;
                    }
                }
            } else if (Channel.isMediaChannel(entry) && matchesId(key, entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Only top-level items are checked, returning the first whose channelId is "-994".
     */
    @Nullable
    public Channel findMoreEntry(String channelName) {
        ChannelGroup2 channeInfo = findChannel(channelName);
        if (channeInfo == null) {
            return null;
        }
        if (channeInfo.items.isEmpty()) {
            return null;
        }
        for (Channel entry : channeInfo.items) {
            if (TextUtils.equals(entry.channelId, "-994")) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Uses the full isSameEntry rules against top-level items and one level of ChannelGroup
     * sub-channels; a null entry or unknown group gives false.
     */
    public boolean containsEntry(Channel entry, String title) {
        if (entry == null) {
            return false;
        }
        ChannelGroup2 channeInfo = findChannel(title);
        if (channeInfo == null) {
            return false;
        }
        for (Channel sub : channeInfo.items) {
            if (sub instanceof ChannelGroup) {
                for (Channel inner : ((ChannelGroup) sub).subChannels) {
                    if (isSameEntry(entry, inner)) {
                        return true;
                    }
                }
            } else if (isSameEntry(entry, sub)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike containsEntry, only top-level items are checked, and only those that are stock
     * channels.
     */
    public boolean containsHeaderEntry(Channel entry, String title) {
        ChannelGroup2 channeInfo = findChannel(title);
        if (entry == null) {
            return false;
        }
        if (channeInfo == null) {
            return false;
        }
        for (Channel header : channeInfo.items) {
            if (Channel.isStockChannel(header) && isSameEntry(entry, header)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only top-level media channels with isSameEntry.
     */
    public boolean containsGroupEntry(Channel entry, String title) {
        ChannelGroup2 channeInfo = findChannel(title);
        if (channeInfo == null) {
            return false;
        }
        for (Channel header : channeInfo.items) {
            if (Channel.isMediaChannel(header) && isSameEntry(entry, header)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only top-level items for which Channel.hasThemeType is true.
     */
    public boolean containsKindEntry(Channel entry, String title) {
        ChannelGroup2 channeInfo = findChannel(title);
        if (channeInfo == null) {
            return false;
        }
        for (Channel header : channeInfo.items) {
            if (Channel.hasThemeType(header) && isSameEntry(entry, header)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A book without a name never matches; otherwise the book is converted with toChannel for each
     * comparison and checked with isSameEntry at both levels.
     */
    public boolean containsFilteredEntry(BookItem group, String title) {
        if (group == null) {
            return false;
        }

        if (TextUtils.isEmpty(group.bookName)) {
            return false;
        }

        ChannelGroup2 channeInfo = findChannel(title);

        if (channeInfo == null) {
            return false;
        }

        for (Channel entry : channeInfo.items) {
            if (entry instanceof ChannelGroup) {
                for (Channel sub : ((ChannelGroup) entry).subChannels) {
                    if (matchesFilter(group, sub)) {
                        return true;
                    }
                }
            } else if (matchesFilter(group, entry)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesFilter(BookItem group, Channel entry) {
        return isSameEntry(group.toChannel(), entry);
    }

    /**
     * Returns the first channel whose key or code equals the given key; an empty key returns null
     * through matchesChannel.
     */
    @Nullable
    public ChannelGroup2 findChannel(String key) {
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup2 channel : channels) {
            if (matchesChannel(key, channel)) {
                return channel;
            }
        }
        return null;

    }

    @Nullable
    public ChannelGroup2 findGroup(String key) {
        if (groups == null) {
            groups = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup2 channel : groups) {
            if (matchesChannel(key, channel)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Looks in the group named by group, matching entries by id, including ChannelGroup
     * sub-channels one level down.
     */
    @Nullable
    public Channel findEntryById(String channelId, String group) {
        ChannelGroup2 channel = findChannel(group);
        if (channel == null) {
            return null;
        }
        for (Channel entry : channel.items) {
            if (entry instanceof ChannelGroup) {
                for (Channel sub : ((ChannelGroup) entry).subChannels) {
                    if (matchesId(channelId, sub)) {
                        return sub;
                    }
                }
            } else if (matchesId(channelId, entry)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The second argument is the group key, passed through unchanged.
     */
    public Channel getEntry(String channelId, String channelKey) {
        return findEntryById(channelId, channelKey);
    }

    @Nullable
    public ChannelGroup2 findExtraChannel(String key) {
        if (extraChannels == null) {
            extraChannels = new CopyOnWriteArrayList<>();
            return null;
        }
        for (ChannelGroup2 extra : extraChannels) {
            // Compares directly instead of through matchesChannel, so an empty key is not
            // rejected: a null key matches an extra whose key or code is null.
            if (TextUtils.equals(extra.key, key) || TextUtils.equals(extra.code, key)) {
                return extra;
            }
        }
        return null;
    }

    /**
     * Main channels are searched first, so a key present in both lists returns the main one.
     */
    public ChannelGroup2 findAnyChannel(String key) {
        ChannelGroup2 group = findChannel(key);
        if (group == null) {
            group = findExtraChannel(key);
        }
        return group;
    }

    /**
     * Returns -1 when the list is null or nothing matches; unlike the finders it does not recreate
     * a null list.
     */
    public int indexOfChannel(String channelId) {
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                if (matchesChannel(channelId, channels.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public ChannelGroup2 getChannelAt(int position, String channelId) {
        ChannelGroup2 channel;
        try {
            // Any exception, such as position 5 in a three-item list or a null list, falls back to
            // a lookup by key; with a null list findChannel then recreates it and returns null.
            channel = channels.get(position);
        } catch (Exception e) {
            channel = findChannel(channelId);
        }
        return channel;
    }

    /**
     * Exact, untrimmed title match; an empty title returns null without searching.
     */
    @Nullable
    public ChannelGroup2 findChannelByTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (channels == null) {
                channels = new CopyOnWriteArrayList<>();
                return null;
            }
            for (ChannelGroup2 channel : channels) {
                if (TextUtils.equals(channel.title, title)) {
                    return channel;
                }
            }
        }
        return null;
    }

    public boolean hasChannel(String title, String key) {
        boolean hasChannel = false;
        if (channels == null) {
            channels = new CopyOnWriteArrayList<>();
        }
        for (ChannelGroup2 channel : channels) {
            if (channel == null) {
                continue;
            }
            // A code equal to key is enough; a null key also matches a channel whose code is null.
            if (TextUtils.equals(channel.code, key)) {
                hasChannel = true;
                break;
            }
            // Only the stored title is trimmed, so the title argument must already be trimmed to
            // match; an empty stored title becomes null.
            String channelName = TextUtils.isEmpty(channel.title) ? null : channel.title.trim();
            String temptitle = channelName;
            if (TextUtils.equals(temptitle, title)) {
                hasChannel = true;
                break;
            }
        }
        return hasChannel;
    }

    public boolean hasGroup(String title) {
        boolean hasGroup = false;
        if (groups == null) {
            groups = new CopyOnWriteArrayList<>();
        }
        for (ChannelGroup2 group : groups) {
            // Matches the trimmed stored title against title, as hasChannel does.
            String groupName = TextUtils.isEmpty(group.title) ? null : group.title.trim();
            String temptitle = groupName;
            if (TextUtils.equals(temptitle, title)) {
                hasGroup = true;
                break;
            }
        }
        return hasGroup;
    }

    @Nullable
    public String findChannelName(@Deprecated String name, String channelId) {
        // Looks up by code only and returns that channel's key; an empty channelId returns null.
        if (!TextUtils.isEmpty(channelId)) {
            if (channels == null) {
                channels = new CopyOnWriteArrayList<>();
                return null;
            }
            for (ChannelGroup2 channel : channels) {
                if (channel != null && TextUtils.equals(channel.code, channelId)) {
                    return channel.key;
                }
            }
        }
        return null;
    }

    public boolean containsInFirstTwo(@NonNull String name, @NonNull String code) {
        if (channels != null) {
            ChannelGroup2 targetChannel = new ChannelGroup2();
            targetChannel.key = name;
            targetChannel.code = code;
            // With fewer than two channels this returns false even when the only channel matches;
            // otherwise the probe is compared with positions 0 and 1 by key or code.
            if (channels.size() >= 2) {
                boolean inFirst = isSameChannel(channels.get(0), targetChannel);
                return inFirst || isSameChannel(channels.get(1), targetChannel);
            }
        }
        return false;
    }

    public boolean matchesChannel(String key, ChannelGroup2 channel) {
        // An empty or null key never matches, nor does a null channel.
        return !TextUtils.isEmpty(key) && (channel != null && (key.equals(channel.key) || key.equals(channel.code)));
    }

    /**
     * Two nulls are equal; otherwise channel1's key or code must equal channel2's key or code,
     * e.g. {key "x", code "c1"} and {key "y", code "x"} match through "x".
     */
    public boolean isSameChannel(ChannelGroup2 channel1, ChannelGroup2 channel2) {
        if (channel1 == null && channel2 == null) {
            return true;
        }
        return channel1 != null && channel2 != null && (matchesChannel(channel1.key, channel2) || matchesChannel(channel1.code, channel2));
    }

    /**
     * Only the first item is checked, via its isSuperDisplay flag; an empty group gives false.
     */
    public boolean hasActiveFirstEntry(ChannelGroup2 group) {
        if (group == null) {
            return false;
        }
        if (!group.items.isEmpty()) {
            Channel first = group.items.get(0);
            return first.isSuperDisplay();
        }
        return false;
    }

    /**
     * The provider and cache key are only stored and returned here.
     */
    public ChannelProvider getProvider() {
        return provider;
    }

    public void setProvider(ChannelProvider provider) {
        this.provider = provider;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * After the gate below, tests run in order: equal non-empty channelIds; then second.fromId
     * equal to a non-empty first.channelId; then, if first has a fromId, equal fromIds, with
     * "u8809" also accepting "-998"; otherwise names and types via matchesCategory.
     */
    public boolean isSameEntry(Channel first, Channel second) {
        // The gate fails only when second is local, its channelId or its fromId equals first's,
        // and the names differ; matched then stays false.
        boolean matched = false;
        // 本地频道 ID 相同但名称不同时不算匹配
        if (!Channel.isLocal(second) || !TextUtils.equals(first.channelId, second.channelId) && !TextUtils.equals(first.fromId, second.fromId)
                || TextUtils.equals(first.name, second.name)) {
            // For first {channelId "", fromId "f1"} and a non-local second {channelId "c2", fromId
            // "f1"}, the first two tests fail on the empty channelId and the fromId comparison
            // returns true.
            if (!(TextUtils.isEmpty(second.channelId) && TextUtils.isEmpty(first.channelId)) && TextUtils.equals(second.channelId, first.channelId)) {
                matched = true;
            } else if (!(TextUtils.isEmpty(second.fromId) && TextUtils.isEmpty(first.channelId)) && TextUtils.equals(second.fromId, first.channelId)) {
                matched = true;
            } else if (!TextUtils.isEmpty(first.fromId)) {
                if ("u8809".equals(first.fromId)) {
                    matched = TextUtils.equals(second.fromId, first.fromId) || TextUtils.equals(second.fromId, "-998");
                } else {
                    matched = TextUtils.equals(second.fromId, first.fromId);
                }
            } else {
                matched = matchesCategory(first, second);
            }
        }
        return matched;
    }

    /**
     * Names must be equal and non-empty; then a first type that is empty, "category", "keyword" or
     * "sugkwd" matches any second type, and any other type must equal second's type.
     */
    private boolean matchesCategory(Channel first, Channel second) {
        boolean matched = false;
        String thisName = first.name;
        String targetName = second.name;
        if (!TextUtils.isEmpty(thisName) && TextUtils.equals(thisName, targetName)) {
            String thisType = first.type;
            matched = TextUtils.isEmpty(thisType) || thisType.equals("category") || thisType.equals("keyword") || thisType.equals("sugkwd") || thisType.equals(second.type);
        }
        return matched;
    }

    /**
     * Implemented by ChannelJsonParser; loadChannels and reloadChannels treat a null result as a
     * failed parse.
     */
    public interface ChannelLoader {
        LinkedList<ChannelGroup2> parseChannels(String data);
    }
}

package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One channel group (a home tab such as "g181" or "g184") with its channels. The callers reach the
 * same values under several names: channels, items and subChannels are one list; parse fills id,
 * groupId and channelId alike, fromId, groupFromId and code alike, and key with the name.
 */
public class ChannelGroup2 implements Serializable {
    public static final String VIDEO_GROUP_ID = "g184";
    public static final String videoChannelId = VIDEO_GROUP_ID;
    public static final String SHORT_VIDEO_GROUP_ID = "g186";
    public static final String SHORT_VIDEO_CHANNEL_ID = SHORT_VIDEO_GROUP_ID;
    public static final String PROFILE_SEARCH_TOKEN = "g187";
    public static final String TYPE_PRIMARY = "g182";
    public static final String TYPE_SECONDARY = "g183";
    public static final String TYPE_MEDIA = "g188";
    public static final String TYPE_1 = "g189";
    public static final String TYPE_2 = "g190";
    public static final String TYPE_3 = "g191";
    public static final String KIND_STOCK = "stock";
    public static final String FAKE_ID = "group_fake";
    public static final String SHOWCASE_SOURCE_ID = "showcase";
    public static final String SINGLE_CHANNEL_SOURCE_ID = "single_channel";

    public String id;
    public String groupId;
    public String channelId;
    public String fromId;
    public String groupFromId;
    public String code;
    public String key;
    public String name;
    public String title;
    public String type;
    public String groupType;
    public String kind;
    public String subKind;
    public String category;
    public String appType;
    public String image;
    public String imageUrl;
    public String logoUrl;
    public String icon;
    public String iconSelected;
    public String color;
    public String bgColor;
    public String tabColor;
    public String colorString;
    public String description;
    public String summary;
    public String docId;
    public String sourceId;
    public String source;
    public String sourceName;
    public String shareId;
    public String shareKey;
    public String shareTag;
    public String bookCount;
    public String url;
    public String meta;
    public String impressionId;
    public boolean bookable;
    public boolean docBookable;
    public boolean immersive;
    public boolean expandable;
    public boolean searchable;
    public boolean openBySearch;

    public final ArrayList<Channel> channels = new ArrayList<>();
    public final ArrayList<Channel> items = channels;
    public final ArrayList<Channel> subChannels = channels;

    public static ChannelGroup2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChannelGroup2 group = new ChannelGroup2();
        group.id = json.optString("group_id", json.optString("id", null));
        group.groupId = group.id;
        group.channelId = group.id;
        group.fromId = json.optString("group_fromid", json.optString("fromId", group.id));
        group.groupFromId = group.fromId;
        group.code = group.fromId;
        group.name = json.optString("name", null);
        group.key = group.name;
        group.title = json.optString("title", group.name);
        group.type = json.optString("type", null);
        group.groupType = group.type;
        group.kind = json.optString("kind", null);
        group.subKind = json.optString("sub_kind", null);
        group.category = json.optString("category", null);
        group.appType = json.optString("app_type", null);
        group.image = json.optString("image", null);
        group.imageUrl = group.image;
        group.logoUrl = json.optString("logo", null);
        group.icon = json.optString("icon", null);
        group.iconSelected = json.optString("icon_selected", null);
        group.color = json.optString("color", null);
        group.colorString = group.color;
        group.bgColor = json.optString("bg_color", null);
        group.tabColor = json.optString("tab_color", null);
        group.summary = json.optString("summary", null);
        group.description = group.summary;
        group.source = json.optString("source", null);
        group.sourceId = json.optString("source_id", null);
        group.shareId = json.optString("share_id", null);
        group.bookCount = json.optString("bookcount", null);
        group.url = json.optString("url", null);
        group.meta = json.optString("meta", null);
        group.impressionId = json.optString("impid", null);
        group.bookable = json.optBoolean("bookable", false);
        group.docBookable = json.optBoolean("doc_bookable", false);
        group.immersive = json.optBoolean("immersive", false);
        group.expandable = json.optBoolean("expandable", true);
        group.searchable = json.optBoolean("searchable", false);
        group.openBySearch = json.optBoolean("open_by_search", false);
        JSONArray array = json.optJSONArray("channels");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    group.channels.add(Channel.parse(item));
                }
            }
        }
        return group;
    }

    public JSONObject toJson(boolean includeChannels) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("group_id", id);
        json.put("group_fromid", fromId);
        json.put("name", name);
        json.put("title", title);
        json.put("type", type);
        if (includeChannels) {
            JSONArray array = new JSONArray();
            for (Channel channel : channels) {
                // A group entry (a group of kind "group" that the home group holds) is a group of
                // its own, listed beside this one, and no channel of this group.
                if (!(channel instanceof ChannelGroup)) {
                    array.put(channel.toJson());
                }
            }
            json.put("channels", array);
        }
        return json;
    }

    /**
     * The home group "g181" is the user's interest group: its first channel stays in place and
     * the user's channels follow it.
     */
    public static boolean isInterestGroup(ChannelGroup2 group) {
        return group != null && ("g181".equals(group.fromId) || "g181".equals(group.id));
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Channel> getChannelsCopy() {
        return new ArrayList<>(channels);
    }

    public boolean hasChannel(String channelFromId) {
        for (Channel channel : channels) {
            if (channel != null && TextUtils.equals(channel.fromId, channelFromId)) {
                return true;
            }
        }
        return false;
    }

    public void insertChannel(int position, Channel channel) {
        if (position >= 0 && position < channels.size()) {
            channels.add(position, channel);
        } else {
            channels.add(channel);
        }
    }

    public void insertChannels(int position, List<Channel> list) {
        if (position >= 0 && position < channels.size()) {
            channels.addAll(position, list);
        } else {
            channels.addAll(list);
        }
    }

    public void removeChannel(String removedId) {
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channel != null && TextUtils.equals(channel.channelId, removedId)) {
                channels.remove(i);
                return;
            }
        }
    }

    public void removeChannels(List<String> removedIds) {
        for (String removedId : removedIds) {
            removeChannel(removedId);
        }
    }

    /**
     * A group of kind "group" joins this group's channels; the group's own entry (the home group
     * is of that kind too) does not.
     */
    public void addChannelGroup(ChannelGroup group) {
        if (!TextUtils.equals(group.channelId, id)) {
            channels.add(group);
        }
    }

    /**
     * Replaces the entry with the group's channelId. A new group joins with the channel list that
     * the manager fetches next, which then differs from this one and so rebuilds the tabs.
     */
    public void applyGroupInfo(ChannelGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = channels.get(i);
            if (channel != null && TextUtils.equals(channel.channelId, group.channelId)) {
                channels.set(i, group);
                return;
            }
        }
    }
}

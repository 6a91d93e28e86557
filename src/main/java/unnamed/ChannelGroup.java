/*
 * Models a channel that holds other channels. parseGroup builds a group from JSON: it keeps the
 * group kind from "type" in groupType, always sets the inherited type to "group", and fills
 * subChannels from channel objects and channelIds from a separate id array. fromGroupInfo builds
 * the same shape from a ChannelGroup2. Equality adds an ordered comparison of subChannels to the
 * inherited check, and toJson writes only the name and the sub channel ids.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroup extends Channel implements Serializable {
    private static final String TAG3 = ChannelGroup.class.getSimpleName();
    /**
     * parseGroup sets one of "group", "groupext" or "groupext2"; fromGroupInfo copies whatever the
     * source holds.
     */
    String groupType = "group";
    public ArrayList<Channel> subChannels = new ArrayList<Channel>(5);
    /**
     * Stays null until parseGroup finds a "channel_ids" array, even an empty one, or fromGroupInfo
     * finds at least one sub channel.
     */
    public ArrayList<String> channelIds;

    public ChannelGroup() {
        this.type = "group";
    }

    public static ChannelGroup parseGroup(JSONObject json) {
        ChannelGroup group = new ChannelGroup();
        String typeString = json.optString("type");
        // Matching is case-sensitive; any other value, including a missing key, falls back to
        // "group".
        if (TextUtils.equals("groupext", typeString)) {
            group.groupType = "groupext";
        } else if (TextUtils.equals("groupext2", typeString)) {
            group.groupType = "groupext2";
        } else {
            group.groupType = "group";
        }
        group.type = "group";
        group.channelId = json.optString("group_id");
        if (TextUtils.isEmpty(group.channelId)) {
            group.channelId = json.optString("channel_id");
        }
        group.name = json.optString("name");
        group.image = json.optString("image");
        group.selected = json.optBoolean("selected", false);
        // Unlike Channel.parse, these use a null default, so absent keys leave the fields null
        // rather than "".
        group.bookCount = json.optString("bookcount", null);
        group.tag = json.optString("tag", null);
        group.summary = json.optString("summary", null);
        group.url = json.optString("url", null);
        group.source = json.optString("source", null);
        group.categoryId = json.optString("category", null);
        group.meta = json.optString("meta", null);
        group.impressionId = json.optString("impid");
        group.fromId = json.optString("fromId");
        group.shareId = json.optString("share_id");
        group.image = json.optString("image");
        JSONArray contentArray2 = json.optJSONArray("channels");
        if (contentArray2 != null) {
            // Entries that are not objects are skipped; each object becomes a channel through
            // Channel.parse, which never returns null.
            for (int j = 0; j < contentArray2.length(); j++) {
                JSONObject jsonObj = contentArray2.optJSONObject(j);
                if (jsonObj != null) {
                    Channel channel = Channel.parse(jsonObj);
                    group.subChannels.add(channel);
                }
            }
        }
        JSONArray contentArray3 = json.optJSONArray("channel_ids");
        if (contentArray3 != null) {
            group.channelIds = new ArrayList<String>();
            for (int i = 0; i < contentArray3.length(); i++) {
                String cid_str = contentArray3.optString(i);
                // Blank ids are dropped, while duplicates are kept.
                if (!"".equals(cid_str)) {
                    group.channelIds.add(cid_str);
                }
            }
        }

        return group;
    }

    /**
     * When there are sub channels, their ids go under "channels" as plain strings, not channel
     * objects. A JSONException is printed and the partly filled object is still returned.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            if (subChannels.size() > 0) {
                JSONArray subChannelArray = new JSONArray();
                for (Channel channel : subChannels) {
                    subChannelArray.put(channel.channelId);
                }
                json.put("channels", subChannelArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The inherited id, name and type must match, and then the sub channel lists must be equal
        // element by element, in order, using Channel.equals; the same channels in another order
        // make the groups unequal.
        if (o instanceof ChannelGroup && super.equals(o)) {
            ChannelGroup other = (ChannelGroup) o;
            return this.subChannels.equals(other.subChannels);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + subChannels.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // With sub channels a and b, the output is the inherited text followed by "[" + a + "," +
        // b + ",]", with a trailing comma.
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString());
        if (this.subChannels != null && subChannels.size() > 0) {
            builder.append("[");
            for (Channel item : subChannels) {
                builder.append(item);
                builder.append(",");
            }
            builder.append("]");
        }
        return builder.toString();
    }

    /**
     * 将ChannelGroup2对象转换成ChannelGroup对象
     */
    public static ChannelGroup fromGroupInfo(ChannelGroup2 groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        ChannelGroup group = new ChannelGroup();
        group.type = "group";
        group.groupType = groupInfo.groupType;
        group.channelId = groupInfo.channelId;
        group.name = groupInfo.name;
        group.image = groupInfo.image;
        group.bookCount = groupInfo.bookCount;
        group.summary = groupInfo.summary;
        group.url = groupInfo.url;
        group.source = groupInfo.source;
        group.meta = groupInfo.meta;
        group.impressionId = groupInfo.impressionId;
        group.fromId = groupInfo.fromId;
        group.shareId = groupInfo.shareId;

        // The list is shared, not copied, so changes through either object show in the other. A
        // null list leaves the group's own empty list in place.
        if (groupInfo.subChannels != null) {
            group.subChannels = groupInfo.subChannels;
        }
        // channelIds is built once from the list as it stands now; channels added later through
        // the shared list do not appear in it. Null entries and entries with empty ids are
        // skipped.
        int subSize = groupInfo.subChannels == null ? 0
                : groupInfo.subChannels.size();
        if (subSize > 0) {
            group.channelIds = new ArrayList<String>(subSize);
            for (int i = 0; i < subSize; i++) {
                if (groupInfo.subChannels.get(i) != null && !TextUtils.isEmpty(groupInfo.subChannels.get(i).channelId)) {
                    group.channelIds.add(groupInfo.subChannels.get(i).channelId);
                }
            }
        }
        return group;
    }
}

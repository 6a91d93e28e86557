/*
 * Converts a channel JSON object into a ChannelInfo whose values also feed an embedded Channel
 * entry. fromJson returns null for null input; otherwise it copies the parsed values into entry
 * and then lets NewsItem.parseFields read the object's common fields.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 书籍频道 数据模型
 *
 */
public class ChannelInfo extends NewsItem implements Serializable {

    /**
     * 频道名称
     */
    public String name = null;

    /**
     * 小说本数
     */
    public String bookCount = null;

    public String category = null;
    public String description = null;

    public static ChannelInfo fromJson(JSONObject jsonObject) {
        ChannelInfo channelInfo = null;

        if (jsonObject != null) {
            channelInfo = new ChannelInfo();

            channelInfo.imageUrl = JsonUtil.getString(jsonObject, "image");
            channelInfo.entry.channelId = JsonUtil.getString(jsonObject, "id");
            // Copied before NewsItem.parseFields runs at the end, so any fromId that call sets is
            // not carried into entry.
            channelInfo.entry.fromId = channelInfo.fromId;
            channelInfo.name = JsonUtil.getString(jsonObject, "name");
            channelInfo.bookCount = JsonUtil.getString(jsonObject, "bookcount");
            // When bookcount is missing or empty, the description text is stored in bookCount
            // instead.
            if (TextUtils.isEmpty(channelInfo.bookCount)) {
                channelInfo.bookCount = JsonUtil.getString(jsonObject, "description");
            }
            channelInfo.entry.type = JsonUtil.getString(jsonObject, "type");
            channelInfo.logMeta = JsonUtil.getString(jsonObject, "meta");
            channelInfo.impId = JsonUtil.getString(jsonObject, "impid");
            // optString with a null fallback leaves category and tag null when the key is absent.
            channelInfo.category = jsonObject.optString("category", null);
            channelInfo.tag = jsonObject.optString("tag", null);
            //赋初始值
            channelInfo.entry.image = channelInfo.imageUrl;
            channelInfo.entry.name = channelInfo.name;
            channelInfo.entry.meta = channelInfo.logMeta;
            channelInfo.entry.impressionId = channelInfo.impId;
            NewsItem.parseFields(channelInfo, jsonObject);

        }

        return channelInfo;
    }

    public String tag = null;
    public Channel entry = new Channel();
}

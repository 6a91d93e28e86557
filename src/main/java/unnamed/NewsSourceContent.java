/*
 * A news source as parsed from JSON. toChannelInfo turns it into a Channel for subscribing and for
 * the followed check. The presenter updates followed and channelId after follow requests.
 */
package unnamed;

import org.json.JSONObject;

public class NewsSourceContent implements Content {
    public String id;
    public String fromId;
    public String channelId;
    public String mediaPic;
    public String mediaName;
    public String mediaSummary;
    public String mediaDomain;
    public String slogan;
    public int sourceType;
    public String type;
    public boolean canReward;
    /**
     * Not read from JSON, so it starts false after fromJson.
     */
    public boolean followed;
    public int plusV = 0;

    /**
     * Builds a new Channel on each call from the current fields, so a change to channelId takes
     * effect on the next call.
     */
    public Channel toChannelInfo() {
        Channel channelInfo = new Channel();
        channelInfo.channelId = this.channelId;
        channelInfo.fromId = this.fromId;
        channelInfo.name = this.mediaName;
        channelInfo.image = this.mediaPic;
        channelInfo.summary = this.mediaSummary;
        channelInfo.type = this.type;
        channelInfo.plusVersion = this.plusV;
        return channelInfo;
    }

    /**
     * A null object gives null. Missing keys become empty strings via optString, 0 via optInt and
     * false via optBoolean, and plus_v defaults to 0 explicitly.
     */
    public static NewsSourceContent fromJson(JSONObject object) {
        if (object == null) {
            return null;
        } else {
            NewsSourceContent content = new NewsSourceContent();
            content.id = object.optString("id");
            content.fromId = object.optString("fromId");
            content.channelId = object.optString("channel_id");
            content.mediaPic = object.optString("media_pic");
            content.mediaName = object.optString("media_name");
            content.mediaSummary = object.optString("media_summary");
            content.mediaDomain = object.optString("media_domain");
            content.slogan = object.optString("slogan");
            content.sourceType = object.optInt("source_type");
            content.type = object.optString("type");
            content.canReward = object.optBoolean("can_reward");
            content.plusV = object.optInt("plus_v", 0);
            return content;
        }
    }
}

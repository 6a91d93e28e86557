package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * What the header of a theme channel page shows: its picture, description and source, how many
 * documents it holds and how often they were read, and whether the user follows it.
 */
public class ThemeChannelHeaderData implements Serializable {
    private String imageUrl;
    private String description;
    private String source;
    private int docCount;
    private int readCount;
    private int subscribeState;
    private Channel channel;

    public static ThemeChannelHeaderData parse(JSONObject json) {
        ThemeChannelHeaderData data = new ThemeChannelHeaderData();
        if (json == null) {
            return data;
        }
        data.imageUrl = json.optString("image");
        data.description = json.optString("description");
        data.source = json.optString("source");
        data.docCount = json.optInt("docCount");
        data.readCount = json.optInt("readCount");
        data.subscribeState = json.optInt("subscribeState");
        JSONObject channel = json.optJSONObject("channel");
        if (channel != null) {
            data.channel = Channel.parse(channel);
        }
        return data;
    }

    public ThemeChannelHeaderData setImage(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ThemeChannelHeaderData setDescription(String description) {
        this.description = description;
        return this;
    }

    public ThemeChannelHeaderData setSource(String source) {
        this.source = source;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDocCount() {
        return docCount;
    }

    public int getReadCount() {
        return readCount;
    }

    /** 0 when the user does not follow the channel. */
    public int getSubscribeState() {
        return subscribeState;
    }

    public Channel getChannel() {
        return channel;
    }
}

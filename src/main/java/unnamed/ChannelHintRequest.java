package unnamed;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Asks for channels of one kind ("search" for a keyword, "navigator" for a group, or a feed type
 * for the hints over a channel): the channels, and for hints how to show them (the separator and
 * how many go into one hint).
 */
public class ChannelHintRequest extends ApiRequestTask {
    private LinkedList<Channel> channels;
    private String separator;
    private int itemsPerHint;

    public ChannelHintRequest(RequestListener listener, int start, String type, String word, String fromId,
                              String channelId, String channelName) {
        super(listener);
        apiRequest = new ApiRequest("channel/channel-hint");
        name = "channel-hint";
        apiRequest.addParam("cstart", start);
        addParam("type", type);
        addParam("word", word);
        addParam("from_id", fromId);
        addParam("channel_id", channelId);
        addParam("channel_name", channelName);
    }

    private void addParam(String key, String value) {
        if (value != null) {
            apiRequest.addParam(key, value);
        }
    }

    public void setPageSize(int count) {
        apiRequest.addParam("count", count);
    }

    @Override
    protected void handleResult(JSONObject json) {
        channels = ChannelsByIdRequest.parseChannels(json.optJSONArray("channels"));
        separator = json.optString("separator", " ");
        itemsPerHint = json.optInt("items_per_hint", 1);
    }

    public LinkedList<Channel> getChannels() {
        return channels;
    }

    public LinkedList<Channel> getHintChannels() {
        return channels;
    }

    public String getSeparator() {
        return separator;
    }

    public int getItemsPerHint() {
        return itemsPerHint;
    }
}

package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the theme channels the user has subscribed to, all in one page.
 */
public class MyThemesRequest extends ApiRequestTask implements PageableListApi<ChannelItem> {
    private final List<Channel> channels = new ArrayList<>();
    private final List<ChannelItem> items = new ArrayList<>();

    public MyThemesRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/my-themes");
        name = "my-themes";
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray list = json.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                Channel channel = Channel.parse(item);
                ChannelItem channelItem = new ChannelItem();
                channelItem.setChannel(channel);
                channelItem.setSubscribed(true);
                channels.add(channel);
                items.add(channelItem);
            }
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<ChannelItem> getItems() {
        return items;
    }

    @Override
    public ApiRequestTask getStatus() {
        return this;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public List<ChannelItem> getCards() {
        return items;
    }
}

package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a list of theme channels, all in one page.
 */
public class ThemesRequest extends ApiRequestTask {
    private final List<Channel> channels = new ArrayList<>();

    protected ThemesRequest(RequestListener listener, String path, String name) {
        super(listener);
        apiRequest = new ApiRequest(path);
        this.name = name;
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray list = json.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                addChannel(Channel.parse(item));
            }
        }
    }

    protected void addChannel(Channel channel) {
        channels.add(channel);
    }

    public List<Channel> getChannels() {
        return channels;
    }
}

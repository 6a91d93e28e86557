package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the hot theme channels, all in one page.
 */
public class HotThemesRequest extends ApiRequestTask {
    private final List<Channel> channels = new ArrayList<>();

    public HotThemesRequest(RequestListener listener) {
        super(listener);
        apiRequest = new ApiRequest("channel/hot-themes");
        name = "hot-themes";
    }

    @Override
    protected void handleResult(JSONObject json) {
        JSONArray list = json.optJSONArray("channels");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                channels.add(Channel.parse(item));
            }
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }
}

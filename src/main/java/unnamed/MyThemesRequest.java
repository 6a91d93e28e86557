package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the theme channels the user has subscribed to, all in one page.
 */
public class MyThemesRequest extends ThemesRequest implements PageableListApi<ChannelItem> {
    private final List<ChannelItem> items = new ArrayList<>();

    public MyThemesRequest(RequestListener listener) {
        super(listener, "channel/my-themes", "my-themes");
    }

    @Override
    protected void addChannel(Channel channel) {
        ChannelItem channelItem = new ChannelItem();
        channelItem.setChannel(channel);
        channelItem.setSubscribed(true);
        super.addChannel(channel);
        items.add(channelItem);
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

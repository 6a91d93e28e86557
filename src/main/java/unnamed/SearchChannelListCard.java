package unnamed;

import java.util.ArrayList;

/**
 * A list of channels found for a search; a foldable list shows three channels until it is
 * expanded.
 */
public class SearchChannelListCard extends BaseCardList<ChannelInfo> {
    public boolean foldable;
    public boolean expanded;

    /** An id for a list the server sent without one: the ids of its channels, joined. */
    protected String buildId() {
        StringBuilder id = new StringBuilder();
        for (ChannelInfo channel : items) {
            if (id.length() > 0) {
                id.append('_');
            }
            id.append(channel.entry.channelId);
        }
        return id.toString();
    }

    public ArrayList<ChannelInfo> getChannels() {
        return items;
    }
}

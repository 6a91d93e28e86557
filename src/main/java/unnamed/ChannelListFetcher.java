package unnamed;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.LinkedList;

/**
 * A Fetcher to fetch channel list.
 */
public class ChannelListFetcher {

    private SearchRepository api;

    ChannelListFetcher(SearchRepository api) {
        this.api = api;
    }

    /**
     * Fetches the channels for the request's sourceId, category and channel.
     * @return the channel list, trimmed to an even size; fails if it has fewer than two entries.
     */
    public Observable<LinkedList<Channel>> fetchChannels(ChannelRequest request) {
        // The repository's list is checked, trimmed in place and emitted as the same list object.
        return api.search(request.sourceId, request.category, request.channel)
                .map(new Function<LinkedList<Channel>, LinkedList<Channel>>() {
                    @Override
                    public LinkedList<Channel> apply(LinkedList<Channel> channels) throws Exception {
                        // A null list or a list with one entry fails the stream with
                        // ServerException and emits nothing.
                        if (channels == null || channels.size() < 2) {
                            throw new ServerException("channel list is null");
                        }
                        // An odd-sized list loses its last entry, so 5 channels become 4.
                        if (channels.size() % 2 != 0) {
                            channels.removeLast();
                        }
                        return channels;
                    }
                });
    }
}

/*
 * Use case that answers a ChannelRequest with the channel list from ChannelListFetcher. The io and
 * dispatcher schedulers are passed on to RxUseCase.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.LinkedList;

public class ChannelListUseCase extends RxUseCase<ChannelRequest, LinkedList<Channel>> {

    private ChannelListFetcher fetcher;

    ChannelListUseCase(ChannelListFetcher fetcher, Scheduler ioScheduler, Scheduler dispatcher) {
        super(ioScheduler, dispatcher);
        this.fetcher = fetcher;
    }

    @Override
    public Observable<LinkedList<Channel>> buildObservable(ChannelRequest params) {
        // Inherits the rules of fetchChannels: fewer than two channels fails, and an odd count
        // loses its last channel.
        return fetcher.fetchChannels(params);
    }
}

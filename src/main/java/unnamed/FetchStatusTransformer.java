/*
 * Reports a per-channel event for each response and resets a fetch timestamp on failure, passing
 * items and errors through unchanged.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class FetchStatusTransformer<Response extends ItemResponse> implements ObservableTransformer<Response, Response> {

    private String channelKey;
    private Channel channel;

    public FetchStatusTransformer(Channel channel, String channelKey) {
        this.channel = channel;
        this.channelKey = channelKey;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream
                .doOnNext(new Consumer<Response>() {
                    @Override
                    public void accept(Response response) throws Exception {
                        // The checks run in order: the all-channel check wins over the recommend
                        // check, and any other channel reports its own channelId.
                        if (Channel.isAllChannel(channel)) {
                            ChannelUtils.reportEvent(ChannelUtils.EventType.POPULAR_NEWS);
                        } else if (Channel.isRecommendChannel(channel)) {
                            ChannelUtils.reportEvent(ChannelUtils.EventType.HOT_NEWS);
                        } else {
                            ChannelUtils.reportEvent(channel.channelId);
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Uses hasAllChannelId, a different test from the isAllChannel check
                        // above; when it passes, the application's last-fetch timestamp is set to
                        // 0. The error is not consumed and still reaches downstream.
                        if (Channel.hasAllChannelId(channel)) {
                            HipuApplication.getInstance().lastYidianhaoFetchContentApiTs = 0;
                        }
                    }
                });
    }
}

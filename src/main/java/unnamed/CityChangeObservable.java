/*
 * Turns a channel change request into an Observable that emits the changed channel id. Each
 * subscription builds a ChannelChangeRequest, sets it to subscribe the channel with its name and
 * city or to unsubscribe it, depending on params.isCityChanged(), and then executes it. On a
 * successful result the listener updates the matching channel in the group held by
 * ChannelGroupManager, empties its items and cache, notifies group listeners and emits the id.
 * Failed or skipped cases end in onError, and a cancel emits nothing.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CityChangeObservable {
    /**
     * Package-private; CityChangeObservableFactory creates the instances.
     */
    CityChangeObservable() {
    }

    public Observable<String> changeCity(final CityResetUseCase.CityResetParams params) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                final ChannelChangeRequest r = new ChannelChangeRequest(new RequestListener() {
                    @Override
                    public void onResult(RequestResult result) {
                        // Once the subscriber has disposed, the result is ignored, so neither
                        // group state nor the emitter is touched.
                        if (!emitter.isDisposed()){
                            // On the unsubscribe path the request has already run, yet the
                            // subscriber always receives this error rather than a value.
                            if (!params.isCityChanged()) {
                                emitter.onError(new ServerException("no need to change city"));
                            } else {
                                // The cast holds because the result delivered here is the
                                // ChannelChangeRequest built below.
                                ChannelChangeResponse response = ((ChannelChangeRequest) result).getResponse();
                                if (response.isSuccess()) {
                                    ChannelGroup2 channelGroup2 = ChannelGroupManager.getInstance().getGroup(params.getGroupId());
                                    List<Channel> channels = null;
                                    if (channelGroup2!=null){
                                        channels = channelGroup2.channels;
                                    }
                                    // A missing group and a group without a channel list both lead
                                    // to the IllegalArgumentException branch.
                                    if (channels!=null) {
                                        for (int i = 0; i < channels.size(); i++) {
                                            Channel channel = channels.get(i);
                                            // Only the first channel with the requested id is
                                            // rewritten, and then the scan stops; if none matches,
                                            // the group is left unchanged but the id is still
                                            // emitted.
                                            if (channel.channelId.equals(params.getChannelId())) {
                                                channel.name = params.getName();
                                                channel.fromId = String.valueOf(AccountManager.getInstance().getCurrentUser().userId);
                                                channel.items.clear();
                                                channel.timestamp = 2;
                                                // The cache is deleted under the fromId just
                                                // assigned, which is the current user's id as text,
                                                // not under the channel id.
                                                ChannelNewsCache.deleteChannelCache(channel.fromId);
                                                ChannelUtils.onChannelChanged(params.getChannelId());
                                                // Notify and refresh run after the fields change, so
                                                // group listeners see the new name and the empty
                                                // item list.
                                                ChannelGroupManager.getInstance().notifyGroupChanged(0, channelGroup2);
                                                ChannelGroupManager.getInstance().refreshGroups(false);
                                                break;
                                            }
                                        }
                                        emitter.onNext(params.getChannelId());
                                        emitter.onComplete();
                                    }else {
                                        emitter.onError(new IllegalArgumentException("channels in group is null"));
                                    }
                                } else {
                                    // A failed response becomes an IndexedItem error carrying the
                                    // result's error code.
                                    emitter.onError(new IndexedItem(result.getError()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                if (params.isCityChanged()) {
                    r.subscribeChannel(params.getChannelId(), params.getName(), params.getCityId(), false);
                } else {
                    r.unsubscribeChannel(params.getChannelId());
                }
                // The request is configured by the branch above before it is executed.
                r.execute();
            }
        });
    }
}

/*
 * Wraps a network request for a group's channel list in an RxJava Single that ends in onSuccess
 * with a ChannelListResult holding a status code and an optional list. It reports NO_NETWORK
 * without a request when offline, REQUEST_FAILED on a failed or cancelled request, and code 0
 * otherwise. Successful results keep only channels that are not yet subscribed and have a non-zero
 * bookable value. When the application's new-channel flag is set, one of them may be marked as
 * selected. The request is registered with the activity before it is executed.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity.ChannelListResult;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Iterator;
import java.util.LinkedList;

public class ChannelListLoader {
    public static Single<ChannelListResult> loadChannelList(final HipuBaseAppCompatActivity activity, final String groupId, final String channelCnt) {
        return Single.create(new SingleOnSubscribe<ChannelListResult>() {
            @Override
            public void subscribe(SingleEmitter<ChannelListResult> emitter) throws Exception {
                // The connectivity check runs at subscription time, not when the Single is
                // created.
                if (!NetworkUtils.isNetworkConnected()) {
                    emitter.onSuccess(new ChannelListResult(ChannelListResult.NO_NETWORK, null));
                } else {
                    ChannelHintRequest channelHintRequest = new ChannelHintRequest(new RequestListener() {
                        @Override
                        public void onTaskComplete(RequestResult requestResult) {
                            ChannelHintRequest channelHintRequest = (ChannelHintRequest) requestResult;
                            if (!channelHintRequest.getTaskResult().isSuccessful() || !channelHintRequest.getApiResult().isSuccessful()) {
                                emitter.onSuccess(new ChannelListResult(ChannelListResult.REQUEST_FAILED, null));
                                return;
                            }
                            LinkedList<Channel> linkedList = channelHintRequest.getChannels();
                            // A missing or empty server list yields code 0 with a null list, while
                            // a list that becomes empty after filtering yields code 0 with an
                            // empty list, so callers can tell the two apart.
                            if (linkedList == null || linkedList.size() <= 0) {
                                emitter.onSuccess(new ChannelListResult(0, null));
                                return;
                            }
                            LinkedList<Channel> linkedList2 = new LinkedList<>();
                            // Draining with removeFirst empties the request's list as it copies
                            // the kept channels.
                            while (linkedList.size() > 0) {
                                Channel channel = linkedList.removeFirst();
                                if (!ChannelGroupManager.getInstance().isSubscribed(channel)) {
                                    if (channel.bookable != 0) {
                                        linkedList2.add(channel);
                                    }
                                }
                            }
                            if (linkedList2.size() == 0) {
                                emitter.onSuccess(new ChannelListResult(0, new LinkedList<>()));
                            } else {
                                int i = -1;
                                if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                                    Channel findChannel = ChannelGroupManager.getInstance().findChannel(AppSettings.getInstance().getCurrentChannelId());
                                    if (findChannel != null && ChannelGroupManager.getInstance().isSubscribed(findChannel)) {
                                        // Math.random() * 5 + 1 lies in [1, 6), so the cast gives
                                        // 1 to 5. This pick happens only when the flag is set and
                                        // the current channel is found and subscribed; otherwise i
                                        // stays -1.
                                        i = (int) ((Math.random() * 5.0d) + 1.0d);
                                    }
                                }
                                // The pick is used only if the list has more than i + 1 items, so
                                // i = 3 needs at least five items and the last index is never
                                // chosen here.
                                if (i > 0 && linkedList2.size() > i + 1) {
                                    linkedList2.get(i).selected = true;
                                }
                                // If the flag is set and no kept channel is marked selected, one
                                // is forced at index (1 to 5) modulo the list size; for example,
                                // size 3 and a draw of 4 give index 1. The flag is cleared only in
                                // this forced branch, so an earlier pick or a channel already
                                // marked leaves it set.
                                if (HipuApplication.getInstance().mbHasNewUpdatedChannelFlag) {
                                    Iterator<Channel> it = linkedList2.iterator();
                                    boolean z = false;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            break;
                                        } else if (it.next().selected) {
                                            z = true;
                                            break;
                                        }
                                    }
                                    if (!z) {
                                        linkedList2.get(((int) ((Math.random() * 5.0d) + 1.0d)) % linkedList2.size()).selected = true;
                                        HipuApplication.getInstance().mbHasNewUpdatedChannelFlag = false;
                                    }
                                }
                                emitter.onSuccess(new ChannelListResult(0, linkedList2));
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancellation reports REQUEST_FAILED, so the Single still completes
                            // with a result.
                            emitter.onSuccess(new ChannelListResult(ChannelListResult.REQUEST_FAILED, null));
                        }
                    }, 0, "navigator", groupId, channelCnt, null, null);
                    activity.addTaskToList(channelHintRequest);
                    channelHintRequest.execute();
                }
            }
        });
    }
}

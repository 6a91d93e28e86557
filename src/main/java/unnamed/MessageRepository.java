/*
 * Keeps the message list and paging cursors in one process-wide instance and merges network pages
 * into the cache. refresh zips the cached list with a fetch from the top cursors and puts new
 * items first. loadMore zips it with a fetch from the end cursors and appends. Each then writes
 * the merged list back to the cache. The four public cursor fields are read when each observable
 * is built and updated inside the zip functions, and clear resets them together with the cache.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository
        implements MessageDataSource {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile MessageRepository instance = null;

    private MessageCache messageCache;
    private MessageRemoteSource remoteSource;

    public String topMsgId;
    public String topNtfId;
    public String endMsgId;
    public String endNtfId;

    public static MessageRepository getInstance() {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository();
                }
            }
        }
        return instance;
    }

    private MessageRepository() {
        messageCache = new MessageCache();
        remoteSource = new MessageRemoteSource();
    }

    @Override
    public Observable<MessageListResult> refresh() {
        // topMsgId and topNtfId are read when refresh is called and passed by value into the
        // fetch.
        return Observable.zip(messageCache.observeMessages(), remoteSource.fetchLatestMessages(topMsgId, topNtfId),
                new BiFunction<List<BaseItem>, MessageListRequest, MessageListResult>() {
                    @Override
                    public MessageListResult apply(List<BaseItem> baseItems, MessageListRequest messageListRequest) throws Exception {
                        List<BaseItem> messages = new ArrayList<BaseItem>();
                        // A failed request still yields the cached list, with hasMore true and an
                        // unread count of 0.
                        boolean hasMore = true;
                        int unreadCount = 0;
                        if (messageListRequest != null && messageListRequest.getStatus().isSuccess() && messageListRequest.getResult().isSuccess()) {
                            messages.addAll(messageListRequest.messages);
                            if (!TextUtils.isEmpty(messageListRequest.topMsgId)) {
                                topMsgId = messageListRequest.topMsgId;
                            }
                            if (!TextUtils.isEmpty(messageListRequest.topNtfId)) {
                                topNtfId = messageListRequest.topNtfId;
                            }
                            // End cursors are set only while empty, so the first response seeds
                            // them and later refreshes leave the loadMore position alone; top
                            // cursors advance whenever the response has them.
                            if (TextUtils.isEmpty(endMsgId)) {
                                endMsgId = messageListRequest.endMsgId;
                            }
                            if (TextUtils.isEmpty(endNtfId)) {
                                endNtfId = messageListRequest.endNtfId;
                            }
                            hasMore = messageListRequest.hasMore;
                            unreadCount = messageListRequest.messageCount;
                        }
                        // New items come first, then the cache: a cache of A, B plus a fetched C
                        // gives C, A, B.
                        messages.addAll(baseItems);

                        return MessageListResult.of(messages, hasMore, unreadCount);
                    }
                }).doOnNext(new Consumer<MessageListResult>() {
            @Override
            public void accept(MessageListResult messageListResult) throws Exception {
                // The merged list is a new ArrayList, so updateMessages can clear the cache list
                // and copy from the merge without losing items.
                messageCache.updateMessages(messageListResult.messages);
            }
        });
    }

    @Override
    public Observable<MessageListResult> loadMore() {
        return Observable.zip(messageCache.observeMessages(), remoteSource.fetchOlderMessages(endMsgId, endNtfId),
                new BiFunction<List<BaseItem>, MessageListRequest, MessageListResult>() {
                    @Override
                    public MessageListResult apply(List<BaseItem> baseItems, MessageListRequest messageListRequest) throws Exception {
                        List<BaseItem> messages = new ArrayList<>();
                        // Cache first, then the fetched page: a cache of C, A, B plus a fetched D
                        // gives C, A, B, D. On failure only the cache is returned, with hasMore
                        // true.
                        messages.addAll(baseItems);
                        boolean hasMore = true;
                        if (messageListRequest != null &&
                                messageListRequest.getStatus().isSuccess() && messageListRequest.getResult().isSuccess()) {
                            messages.addAll(messageListRequest.messages);
                            if (!TextUtils.isEmpty(messageListRequest.endMsgId)) {
                                endMsgId = messageListRequest.endMsgId;
                            }
                            if (!TextUtils.isEmpty(messageListRequest.endNtfId)) {
                                endNtfId = messageListRequest.endNtfId;
                            }
                            // Top cursors are filled only when empty, which matters when loadMore
                            // runs before any refresh has seeded them.
                            if (TextUtils.isEmpty(topMsgId)) {
                                topMsgId = messageListRequest.topMsgId;
                            }
                            if (TextUtils.isEmpty(topNtfId)) {
                                topNtfId = messageListRequest.topNtfId;
                            }
                            hasMore = messageListRequest.hasMore;
                        }
                        // The count here is 0; only refresh and getUnreadCount report one.
                        return MessageListResult.of(messages, hasMore, 0);
                    }
                }).doOnNext(new Consumer<MessageListResult>() {
            @Override
            public void accept(MessageListResult messageListResult) throws Exception {
                messageCache.updateMessages(messageListResult.messages);
            }
        });
    }

    @Override
    public Observable<MessageListResult> getUnreadCount() {
        return remoteSource.fetchUnreadCount().flatMap(new Function<MessageListRequest, ObservableSource<MessageListResult>>() {
            @Override
            public ObservableSource<MessageListResult> apply(MessageListRequest messageListRequest) throws Exception {
                // Failure gives a count of 0 and empty tips instead of an error.
                int count = 0;
                String tips = "";
                if (messageListRequest != null &&
                        messageListRequest.getStatus().isSuccess() && messageListRequest.getResult().isSuccess()) {
                    count = messageListRequest.messageCount;
                    tips = messageListRequest.tips;
                }
                return Observable.just(MessageListResult.ofTips(count, tips));
            }
        });
    }

    @Override
    public void clear() {
        topMsgId = "";
        topNtfId = "";
        endMsgId = "";
        endNtfId = "";
        messageCache.clear();
    }

}

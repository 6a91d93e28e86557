/*
 * Builds a pipeline that adds new feed items to a list the caller owns. Each FeedResponse is
 * status-checked, stripped of invalid items, and stripped of items whose docId is already in the
 * cache list. Its remaining items are then appended to that cache. Every response that passes
 * through grows the same shared list. Unlike the replace pipeline, an empty result is not an error
 * here.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class ListMergeTransformer implements ObservableTransformer<FeedResponse, FeedResponse> {
    /**
     * This is the caller's list, not a copy. It is read while removing duplicates and appended to
     * afterwards, so it must be non-null and mutable.
     */
    private List<NewsItem> cachedItems;

    public ListMergeTransformer(List<NewsItem> cachedItems) {
        this.cachedItems = cachedItems;
    }

    @Override
    public ObservableSource<FeedResponse> apply(final Observable<FeedResponse> upstream) {
        // The order matters. A status error throws before any filtering. The duplicate removal
        // must run before addToCache, otherwise each new item would match itself and be dropped.
        return upstream
                .doOnNext(new VideoStatusChecker())
                .doOnNext(new InvalidItemFilter())
                .doOnNext(new Consumer<FeedResponse>() {
                    @Override
                    public void accept(FeedResponse feedResponse) throws Exception {
                        removeCached(feedResponse);
                    }

                    public void removeCached(FeedResponse feedResponse) throws Exception {
                        if (feedResponse.getItems() != null) {
                            // The iterator's remove lets the response list shrink during the walk.
                            // Each item is compared with every cached item.
                            Iterator<NewsItem> iterator = feedResponse.getItems().iterator();
                            while (iterator.hasNext()) {
                                NewsItem item = iterator.next();
                                // Null cache entries are skipped. TextUtils.equals treats two null
                                // docIds as equal.
                                if (item != null) {
                                    boolean removed = false;
                                    for (NewsItem news : cachedItems) {
                                        if (news != null && TextUtils.equals(news.docId, item.docId)) {
                                            removed = true;
                                            break;
                                        }
                                    }
                                    if (removed) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                })
                .doOnNext(new Consumer<FeedResponse>() {
                    @Override
                    public void accept(FeedResponse feedResponse) throws Exception {
                        addToCache(feedResponse);
                    }

                    public void addToCache(FeedResponse feedResponse) throws Exception {
                        if (feedResponse.getItems() != null) {
                            // The filtered items join the cache, so the next response is checked
                            // against them too.
                            cachedItems.addAll(feedResponse.getItems());
                        }
                    }
                });
    }
}

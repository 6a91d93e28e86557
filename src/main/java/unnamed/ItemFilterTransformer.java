/*
 * Filters each news-list response in place before it reaches the list. For each response, the
 * consumer resets the per-type counters and walks the items with an iterator so that removals are
 * safe. It clears each item's state, removes the ones shouldKeep rejects, and prepares comments
 * for kept items of type 33. A response left with no items becomes an error. The counters live in
 * static fields of ItemTypeCounter, so every instance of this transformer shares them.
 */
package unnamed;

import android.util.SparseIntArray;

import com.qihoo360.replugin.RePlugin;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemFilterTransformer<Response extends ItemList<NewsItem>> implements ObservableTransformer<Response,Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                ItemTypeCounter.resetRecorded();
                for (Iterator<NewsItem> iterator = response.items.iterator(); iterator.hasNext();) {
                    NewsItem newsItem = iterator.next();
                    newsItem.resetState();
                    if (!shouldKeep(newsItem)) {
                        iterator.remove();
                    } else {
                        notifyVideo(newsItem);
                    }
                }
                // Throwing inside doOnNext makes the stream signal onError with this exception
                // instead of delivering an empty list.
                if (response.items.size() == 0) {
                    throw new ServerException("empty list");
                }
            }
        });
    }

    /**
     * The subscribability check comes first, then the one-per-response limit for counted types,
     * then the type-specific rules. The casts assume each itemType matches its class; for example,
     * a type-8 item must be an AdvertisementCard or a ClassCastException is thrown. Unlisted types
     * that are not card lists are kept.
     */
    private boolean shouldKeep(NewsItem newsItem) {
        if (!isAllowed(newsItem)) {
            return false;
        }
        int itemType = newsItem.itemType;
        if (ItemTypeCounter.isCounted(newsItem)) {
            return !ItemTypeCounter.tryCount(newsItem);
        }
        switch (itemType) {
            case 8:
                return isAvailable((AdvertisementCard) newsItem);
            case 103:
                return isPluginInstalled((LiveCard) newsItem);
            case 40:
                return isTypeEnabled((WeatherCard3) newsItem);
            case 57:
                return hasSubscription((SubscribeGroup) newsItem);
            case 89:
                return isNotBlocked((CategoryList) newsItem);
            case 99:
                return isNotLocked((DescriptionCard) newsItem);
            default:
                if (newsItem instanceof BaseCardList) {
                    return hasContent((BaseCardList) newsItem);
                }
        }
        return true;
    }

    private boolean isAllowed(NewsItem newsItem) {
        return SubscribeManager.getInstance().isSubscribable(newsItem);
    }

    private boolean isAvailable(AdvertisementCard newsItem) {
        return AdConfigManager2.getInstance().isAdAllowed(newsItem.getAdId());
    }

    private boolean isPluginInstalled(LiveCard newsItem) {
        return RePlugin.isPluginInstalled("zhiboplug");
    }

    private boolean hasContent(BaseCardList baseCardList) {
        return baseCardList.hasItems();
    }

    private boolean isTypeEnabled(WeatherCard3 newsItem) {
        return UserStateManager.getInstance().matchesAny(new int[]{3});
    }

    private boolean hasSubscription(SubscribeGroup newsItem) {
        return SubscribeManager.getInstance().getSubscribeCache().findGroup(newsItem.groupId) != null;
    }

    private boolean isNotBlocked(CategoryList newsItem) {
        return !InterestSplashManager.getInstance().isInterestSelected();
    }

    private boolean isNotLocked(DescriptionCard newsItem) {
        return !ExperimentConfig.getInstance().isApiHotNone();
    }

    private void notifyVideo(NewsItem newsItem) {
        if (newsItem.itemType == 33) {
            NewsArticle newsArticle = (NewsArticle) newsItem;
            CommentTextBuilder.prepareComments(newsArticle.amazingComments);
        }
    }

    static class ItemTypeCounter {
        /**
         * counts maps each limited type to how many of it have been kept in the current response;
         * recordedTypes lists the types that were incremented, so resetRecorded zeroes only those.
         */
        private static SparseIntArray counts = new SparseIntArray(8);
        private static List<Integer> recordedTypes = new ArrayList<>(8);

        static {
            // Only these six types are limited; isCounted tests membership by key, so a value of 0
            // still counts as present.
            counts.put(15, 0);
            counts.put(17, 0);
            counts.put(18, 0);
            counts.put(25, 0);
            counts.put(26, 0);
            counts.put(29, 0);
        }

        private static void resetRecorded() {
            for (Integer each : recordedTypes) {
                counts.put(each, 0);
            }
            recordedTypes.clear();
        }

        private static boolean isCounted(NewsItem item) {
            return counts.indexOfKey(item.itemType) >= 0;
        }

        // returns true when an item of this type has already been kept
        private static boolean tryCount(NewsItem newsItem) {
            boolean canSkip = false;
            int itemType = newsItem.itemType;
            if (isCounted(newsItem)) {
                int count = counts.get(itemType);
                if (count == 1) {
                    canSkip = true;
                } else {
                    // Types 25 and 26 share one slot. Example: the first type-25 item sees count
                    // 0, sets both 25 and 26 to 1, records both types and is kept; a later type-26
                    // item in the same response sees 1 and is skipped.
                    if (itemType == 25 || itemType == 26) {
                        counts.put(25, count + 1);
                        counts.put(26, count + 1);
                        recordedTypes.add(itemType == 25 ? 26 : 25);
                    } else {
                        counts.put(itemType, count + 1);
                    }
                    recordedTypes.add(itemType);
                }
            }
            return canSkip;
        }
    }
}

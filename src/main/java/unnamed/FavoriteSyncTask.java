/*
 * Downloads favorites for one favorite type page by page and saves them locally. Each request
 * starts from the timestamp stored after the previous page, and a pass stops when a page comes
 * back empty, a request fails, or cancel() is called. Callback notices are posted through
 * BackgroundExecutor. After a pass, an id not yet in the shared checked array has its server count
 * compared with the local count. If the server holds more than 5 extra items, the timestamp goes
 * back to 0 and a second full pass runs.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.LinkedList;

public class FavoriteSyncTask implements Runnable {

    /**
     * Each pass starts with onStart and ends with onCancel or onFinished, so a restarted sync
     * delivers two such pairs.
     */
    public interface SyncCallback {
        void onFinished();

        void onCancel();

        void onStart();
    }

    private final SyncCallback callback;
    private final int channelId;
    /**
     * Volatile because cancel() may come from another thread; syncNextPage also sets it on any
     * failure.
     */
    private volatile boolean cancelled;
    private boolean hasMore = true;

    /**
     * Owned by the caller and written here: an id is added before its count check, so tasks
     * sharing the array verify each id at most once.
     */
    private final SparseBooleanArray checkedChannels;

    public FavoriteSyncTask(SyncCallback callback, int channelId, SparseBooleanArray checkedChannels) {
        this.callback = callback;
        this.channelId = channelId;
        this.checkedChannels = checkedChannels;
    }

    /**
     * Zero makes the next successful page clear local favorites of that kind before saving.
     */
    public static long getLastSyncTime(int channelId) {
        return UserPrefs.getInstance().getSyncTimeStamp(channelId);
    }

    public static void setLastSyncTime(long timestamp, int favoriteType) {
        UserPrefs.getInstance().setSyncTimeStamp(timestamp, favoriteType);
    }

    public static void resetLastSyncTime(int favoriteType) {
        setLastSyncTime(0, favoriteType);
    }

    public void cancel() {
        cancelled = true;
    }

    private void reset() {
        hasMore = true;
        cancelled = false;
    }

    @Override
    public void run() {
        if (callback != null) {
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }

        // Runs at most twice: verifyFavorites marks the id as checked, so after the second pass
        // the check is skipped and the loop returns.
        while (true) {
            // sync all pages
            while (hasMore && !cancelled) {
                syncNextPage();
            }

            if (callback != null) {
                if (cancelled) {
                    BackgroundExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCancel();
                        }
                    });
                } else {
                    BackgroundExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinished();
                        }
                    });
                }
            }

            // check for it's channelId
            boolean channelFinished = true;
            // The count check is skipped after a cancellation, and a restart clears the cancel flag
            // through reset().
            if (!cancelled && !isChannelChecked(channelId)) {
                channelFinished = verifyFavorites(channelId);
                if (!channelFinished) {
                    reset();
                    if (callback != null) {
                        BackgroundExecutor.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                    }
                }
            }

            if (channelFinished) {
                return;
            }
        }
    }

    private boolean isChannelChecked(int type) {
        return checkedChannels.get(type, false);
    }

    /**
     * Compare the fav item count in db with the server api's response. If more items are
     * found on server side, reset the sync time to re-sync from the beginning.
     */
    private boolean verifyFavorites(int channelId) {
        boolean finished = true;
        // Marked before the request, so a failed count request is not retried either.
        checkedChannels.append(channelId, true);

        FavoriteCountTask request = new FavoriteCountTask(null);
        try {
            request.setFavoriteType(channelId);
            request.execute();
            int serverCount = request.getCount();
            int dbCount = ArticleHelper.getFavoriteCount(channelId);
            // allow 5 diff
            if (serverCount - dbCount > 5) {
                // For example, 120 on the server against 110 locally differs by 10 and forces a
                // full re-sync; 113 against 110 does not.
                resetLastSyncTime(channelId);
                finished = false;
            } else {
                Logger2.e("Favorite", "Favorite count in server: " + serverCount + ", count in db: " + dbCount);
            }
        } catch (TaskException e) {
            // A failed count leaves finished true, so no restart happens.
            e.printStackTrace();
        }
        return finished;
    }

    private void syncNextPage() {
        FavoriteListTask request = new FavoriteListTask(null);
        // Each page request uses the stored timestamp and a page size of 100.
        request.setParams(getLastSyncTime(channelId), 100, "news", false, channelId);
        try {
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends the pass as a cancellation, so the callback gets onCancel and the
            // count check is skipped.
            cancelled = true;
            return;
        }

        if (request.getResult().isSuccessful()) {
            // On the first page of a full sync, local favorites are cleared so the saved set
            // matches the server; media types use clearMediaFavorites instead.
            if (getLastSyncTime(channelId) == 0) {
                if (NewsItem.isMediaType(channelId)) {
                    ArticleHelper.clearMediaFavorites();
                } else {
                    ArticleHelper.clearFavorites();
                }
            }

            // The timestamp advances before the items are saved, so the next loop iteration asks
            // for the following page.
            setLastSyncTime(request.getLastTimestamp(), channelId);

            LinkedList<FavoriteItem> items = request.getItems();
            if (items != null && !items.isEmpty()) {
                LinkedList<FavoriteItem> news = new LinkedList<FavoriteItem>();
                for (FavoriteItem item : items) {
                    // Items with an attachment are saved one by one with a media flag; the rest
                    // are saved together in one batch.
                    if (item.attachment != null) {
                        boolean favMedia = NewsItem.isMediaType(channelId) || item.isMediaItem();
                        ArticleHelper.saveFavorite(item.content, favMedia);
                    } else {
                        news.add(item);
                    }
                }
                ArticleHelper.saveFavorites(news);
            } else {
                // An empty or missing page is the normal end of a pass.
                hasMore = false;
            }
        } else {
            // A response that isn't successful ends the pass the same way as a cancel.
            cancelled = true;
        }
    }
}
